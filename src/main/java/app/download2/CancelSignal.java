/*
 * Holds cancel and pause flags shared by a controller and running requests; every access in this
 * class goes through lock, so a flag set on one thread is seen on others. Nothing in this class
 * clears cancelled once set.
 */
package app.download2;

import app.RequestControl;

public class CancelSignal implements RequestControl {
    public final Object lock = new Object();
    public boolean cancelled = false;
    public boolean paused = false;

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public boolean isPaused() {
        synchronized (lock) {
            return paused;
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }

    public void setPaused(boolean paused) {
        synchronized (lock) {
            this.paused = paused;
        }
    }
}
