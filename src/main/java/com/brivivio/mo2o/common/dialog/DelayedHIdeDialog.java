/*
 * Dialog that can delay its appearance and keep itself visible for a minimum time before hiding.
 * time holds the moment it first appeared since the last dismissal. dismiss(delayed) measures
 * elapsed time against it and defers the hide for the remainder. It registers itself as its own
 * dismiss listener to reset time, and forwards the event to the listener given through
 * setOnDismissListener.
 */
package com.brivivio.mo2o.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 本类中show和dismiss方法已重写,不具备原有功能,只能使用本类方法
 */

public class DelayedHIdeDialog extends EasyDialog implements DialogInterface.OnDismissListener {
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero means the dialog has not been shown since it was last dismissed.
     */
    long time = 0l;
    DialogInterface.OnDismissListener onDismissListener;
    Runnable runnableShow = new Runnable() {
        @Override
        public void run() {
            showTask();
        }
    };

    Runnable runnableHide = new Runnable() {
        @Override
        public void run() {
            // Goes to the parent dismiss directly, skipping this class's dismiss, which would
            // cancel callbacks again.
            DelayedHIdeDialog.super.dismiss();
        }
    };

    public DelayedHIdeDialog(Context context) {
        super(context);
        init();
    }

    public DelayedHIdeDialog(Context context, int style) {
        super(context, style);
        init();
    }

    protected DelayedHIdeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Registers this object through super, because the override below only stores an outside
        // listener.
        super.setOnDismissListener(this);
    }

    private void showTask() {
        handler.removeCallbacks(runnableHide);
        // Keeps the first show time across repeated shows, so the minimum visible time is counted
        // from the first appearance.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        super.show();
    }

    /**
     * A new call replaces any pending delayed show.
     */
    public void showDelayed(int delayed) {
        handler.removeCallbacks(runnableShow);
        handler.postDelayed(runnableShow, delayed);
    }

    @Override
    public void show() {
        handler.removeCallbacks(runnableShow);
        showTask();
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(runnableShow);
        handler.removeCallbacks(runnableHide);
        super.dismiss();
    }

    /**
     * Example: shown at t=1000 and dismiss(500) called at t=1200 gives an elapsed time of 200, so
     * the hide is posted 300 ms later. If the dialog was never shown, time is 0, elapsed exceeds
     * delayed, and it hides at once.
     */
    public void dismiss(int delayed) {
        handler.removeCallbacks(runnableShow);
        handler.removeCallbacks(runnableHide);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed < delayed) {
            handler.postDelayed(runnableHide, delayed - elapsed);
        } else {
            runnableHide.run();
        }
    }

    public void onDismiss(DialogInterface dialog) {
        // Resets the show time so the next show starts a new minimum-visible window.
        time = 0l;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }
}
