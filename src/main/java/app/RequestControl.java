package app;

/**
 * Lets the owner of a running RequestTask cancel or pause it.
 */
public interface RequestControl {

    /**
     * Cancelled and paused are separate flags, so a task may report both at once.
     */
    boolean isCancelled();

    boolean isPaused();
}
