/*
 * Repeatedly requests a result by key until the subclass reports it ready, retrying every 2
 * seconds and giving up after a set number of ticks. start resets state and issues the first
 * request. Each completed request either reports success and stops, or reschedules PollTimerTask,
 * which counts attempts and reports a timeout when they run out. Completions and ticks run on the
 * main looper, where the state fields are read and written.
 */
package app.webbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.task.LoggingContinuation;
import app.util.Result;
import bolts.Task;

public abstract class PollingTask<T> {

    public Context context;
    public Handler handler;

    public Context getContext() {
        return context;
    }

    public PollingTask(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public interface PollListener<T> {
        void onSuccess(T result);

        void onTimeout();
    }

    public class PollTimerTask implements Runnable {
        /**
         * -1 means no limit.
         */
        public int maxCount = -1; // 轮询次数总数
        public int count = 1;  // 当前查询次数

        public PollTimerTask(int max) {
            maxCount = max;
        }

        @Override
        public void run() {
            // With maxCount 3, start makes request 1, the ticks with count 1, 2 and 3 make
            // requests 2 to 4, and the tick with count 4 reports onTimeout, about four 2-second
            // delays after start.
            if (count <= maxCount || maxCount == -1) {
                if (polling) {
                    PollingTask.this.poll();
                }
                count++;
            } else {
                if (listener != null) {
                    listener.onTimeout();
                }
                PollingTask.this.stop();
            }
        }
    }

    public PollTimerTask pollTask;
    public PollListener<T> listener;

    public boolean polling = false;
    public String requestKey = "";

    public final void poll() {
        // stop nulls both fields, so a poll after stop does nothing.
        if (requestKey == null || pollTask == null) {
            return;
        }

        Task<Result<T>> task = requestData(requestKey);

        task.continueWith(new LoggingContinuation<T, Object>() {
            @Override
            public Object onSuccess(T result) {
                if (result != null && isResultReady(result)) {
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                    stop();
                } else {
                    // 清除任务
                    handler.removeCallbacks(pollTask);
                    // 重新开始任务
                    handler.postDelayed(pollTask, 2000);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public abstract Task<Result<T>> requestData(String requestKey);

    public abstract boolean isResultReady(T result);

    public void start(String requestKey, int maxCount, PollListener<T> listener) {
        // Stopping first discards any pending tick and any listener left from an earlier run.
        stop();

        this.listener = listener;
        polling = true;
        pollTask = new PollTimerTask(maxCount);
        this.requestKey = requestKey;

        poll();
    }

    public void stop() {
        handler.removeCallbacks(pollTask);
        polling = false;
        pollTask = null;
        requestKey = null;
        listener = null;
    }
}
