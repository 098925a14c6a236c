/*
 * Shows a live countdown as days plus hh:mm:ss and refreshes it once per second through a runnable
 * that reposts itself. An AutoTime supplies the remaining milliseconds: a total minus the time
 * elapsed since its start mark, clamped at 0. jisuanTime renders that value and then either
 * schedules the next tick or, on reaching 0, fires the completion listener once. Attaching to a
 * window restarts the ticking, and detaching removes the pending tick.
 */
package appframe.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

public class CountDownTextView extends TextView {
    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    AutoTime autoTime;

    public void setTimeInterval(AutoTime autoTime) {
        this.autoTime = autoTime;
        // Clearing the flag lets the listener fire again for the new countdown.
        completeNotified = false;
        jisuanTime();

    }


    public void setTimeInterval(final long timeInterval) {
        // The anonymous AutoTime takes its start mark now, so the countdown is measured from this
        // call.
        autoTime = new AutoTime() {
            @Override
            protected long getServerTimeSpan() {
                return timeInterval;
            }
        };
        completeNotified = false;
        jisuanTime();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            jisuanTime();
        }
    };

    private void jisuanTime() {
        if (autoTime != null) {
            long newTimeInterval = autoTime.getNewTimeSpan();
            setText(timeMillisFormat(newTimeInterval));
            if (newTimeInterval <= 0) {
                // Ticking stops at zero, and the flag keeps repeated calls at zero, such as from
                // reattaching, from notifying twice.
                if (!completeNotified) {
                    completeNotified = true;
                    if (onCompleteListener != null)
                        onCompleteListener.onComplete();
                }
            } else {
                completeNotified = false;
                // Removing first keeps at most one pending tick when several calls overlap.
                removeCallbacks(runnable);
                postDelayed(runnable, 1000);
            }
        }
    }

    private static String timeMillisFormat(long timeMillis) {
        // Splits whole seconds into units and drops leftover milliseconds. Example: 90061000 ms is
        // 90061 s, which gives 1 day, 1 h, 1 min and 1 s, shown as 01天 01:01:01. 3725000 ms gives
        // 01:02:05 with no day part. %02d pads but does not cap, so 100 days print as three
        // digits.
        long allsec = timeMillis/1000;
        long days = allsec / (60 * 60 * 24);
        long restSeconds = allsec % (60 * 60 * 24);
        long hours = restSeconds / (60 * 60);
        restSeconds = restSeconds % (60 * 60);
        long minutes = restSeconds / (60);
        restSeconds = restSeconds % (60);
        long seconds = restSeconds;
        String ret;
        if (days == 0) {
            ret = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            ret = String.format("%02d", days) + "天 " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        jisuanTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }


    OnCompleteListener onCompleteListener;

    private boolean completeNotified;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public static abstract class AutoTime {
        private long startRunTime;

        protected abstract long getServerTimeSpan();

        public long getRunTime() {
            long newRunTime = new Date().getTime();
            return newRunTime - startRunTime;
        }

        public long getNewTimeSpan() {
            // Remaining time is the server span minus the time elapsed since startRunTime.
            // Example: a span of 60000 with 15000 ms elapsed leaves 45000.
            long newTimeSpan = getServerTimeSpan() - getRunTime();
            if (newTimeSpan < 0)
                newTimeSpan = 0;
            return newTimeSpan;
        }

        public void uqdata() {
            // Resets the start mark to now, which restarts the countdown from the full span.
            startRunTime = new Date().getTime();
        }

        {
            // Instance initializer, so each AutoTime starts counting when it is constructed.
            startRunTime = new Date().getTime();
        }

        public long getStartRunTime() {
            return startRunTime;
        }

        public void setStartRunTime(long startRunTime) {
            this.startRunTime = startRunTime;
        }
    }
}
