/*
 * Delays and pads a dialog's visibility so that brief work does not flash it on screen.
 * showWithDelay queues showTask on the main-thread handler, and dismissWithDelay keeps an
 * already-shown dialog up for a minimum time before dismissTask closes it. showTime records the
 * first real show and is reset in onDismiss, so the minimum is measured for each showing. Every
 * entry point first removes the pending tasks, so the latest call wins.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 描述：延时显示/隐藏
 * 在显示和隐藏前, 先计算已经显示的时间.
 * 当显示之间短于某个值时, 延迟某个值再显示, 或者压根不显示了
 * 【常用于进度条】不封闭,不限制修改show/dismiss方法
 */
public class DelayDialog extends SafeDialog implements DialogInterface.OnDismissListener {

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero means not shown since the last dismiss; showNow sets it only when it is zero, so
     * repeated shows keep the first timestamp.
     */
    public long showTime = 0;
    public boolean showPending = false;

    public Runnable showTask = new Runnable() {
        @Override
        public void run() {
            showNow();
        }
    };
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // Calls SafeDialog.dismiss directly, skipping this class's override and its task
            // cleanup.
            DelayDialog.super.dismiss();
        }
    };


    public DelayDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        showPending = false;
        handler.removeCallbacks(showTask);
        handler.removeCallbacks(dismissTask);
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        // A queued delayed show also counts as showing, so callers treat a pending dialog as
        // visible.
        return super.isShowing() || showPending;
    }

    /**
     * 取消显示, 保持至少显示时间后再隐藏
     *
     * @param minTime 至少显示时间
     */
    public void dismissWithDelay(int minTime) {
        showPending = false;
        handler.removeCallbacks(showTask);
        handler.removeCallbacks(dismissTask);
        //保持至少显示时间
        long staytime = System.currentTimeMillis() - showTime;
        // If showTime is 0 the elapsed time is huge, so dismissal is immediate. Example: with
        // minTime 500 and the dialog shown 200 ms ago, dismissTask is posted 300 ms later.
        if (staytime < minTime) {
            handler.postDelayed(dismissTask, minTime - staytime);
        } else {
            dismissTask.run();
        }
    }

    /**
     * 延时显示, 不一定显示了
     *
     * @param waitTime 延迟时间(毫秒)
     */
    public void showWithDelay(int waitTime) {
        showPending = true;
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, waitTime);
    }

    public final void showNow() {
        handler.removeCallbacks(dismissTask);
        if (showTime == 0) {
            showTime = System.currentTimeMillis();
        }
        super.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showTime = 0;
        super.onDismiss(dialog);
    }

    @Override
    public void show() {
        showPending = true;
        handler.removeCallbacks(showTask);
        //直接显示
        showNow();
    }
}
