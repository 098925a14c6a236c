package support.view.delay;

/**
 * Holds the delay, in milliseconds, to wait before a delayed view action.
 */
public class DelayHelper {
    /**
     * Milliseconds, stored as given: zero or negative values are not checked.
     */
    public long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
