package ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast backed by the system Toast.
 */
public class SystemToast
        implements ToastApi {

    public Toast toast;

    /**
     * Default constructor.
     *
     * @param context the context to use. Usually your Application or Activity object.
     */
    public SystemToast(final Context context) {
        // Created with empty text so setText and setDuration can update this same Toast later.
        this.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {
        if (this.toast != null) this.toast.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ToastApi setDuration(long duration) {
        // Narrowed to int, since the system Toast takes LENGTH_SHORT or LENGTH_LONG.
        this.toast.setDuration((int) duration);
        return this;
    }

    /**
     * Set the text to be displayed.
     *
     * @param text The text to show.
     */
    public ToastApi setText(String text) {
        this.toast.setText(text);
        return this;
    }
}
