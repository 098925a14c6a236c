package ui.toast;

/**
 * Common operations of the toast implementations.
 */
public interface ToastApi {

    /**
     * Show the view for the specified duration.
     */
    void show();

    /**
     * Set how long to show the view for.
     *
     * @param duration Toast.LENGTH_SHORT, Toast.LENGTH_LONG or a timeout in milliseconds
     */
    ToastApi setDuration(long duration);
}
