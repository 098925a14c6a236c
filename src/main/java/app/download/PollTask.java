/*
 * Repeatedly runs an asynchronous check on a Handler until it reports true, fails too often, times
 * out or is cancelled, and reports the outcome as an Integer Task. start creates the completion
 * source and schedules PollRunnable. Each poll result then either calls finish or calls
 * checkTimeoutAndPoll, which schedules the next poll after interval. finish is the single exit: it
 * clears running, removes pending callbacks and sets the status once, with 1 for success, 2 for
 * repeated errors, 3 for timeout and 4 for cancel.
 */
package app.download;

import android.os.Handler;
import android.util.Log;

import bolts.TaskCompletionSource;
import bolts.Task;
import bolts.Continuation;

import java.util.concurrent.Callable;

public class PollTask {

    // 轮询开始时间
    public long startDelay = 3000;
    // 轮询间隔时间
    public long interval = 3000;
    // 轮训超时时间不设置默认是1分钟
    public long timeout = 60000;
    // 本次轮询开始的时刻
    public long startTime = 0;

    // 是否在运行中
    public boolean running = false;
    public  Handler handler;
    public  PollRunnable pollRunnable;
    public TaskCompletionSource<Integer> result;

    public static final String TAG = "h.f.a.c0.d.e";

    /**
     * Handler() binds to the looper of the constructing thread, so polls run there.
     */
    public PollTask() {
        handler = new Handler();
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * With the defaults, the first poll runs 3000 ms after start and later ones 3000 ms after each
     * false result. Once more than 60000 ms have passed since startTime, a poll that does not
     * succeed ends with status 3; running is then false, so nothing is posted again.
     */
    public final void checkTimeoutAndPoll() {
        handler.removeCallbacks(pollRunnable);
        long now = System.currentTimeMillis();
        if (now - this.startTime > timeout) {
            this.finish(3, "TimeOut");
        }
        if (running) {
            handler.postDelayed(pollRunnable, interval);
        }
    }

    public class PollRunnable implements Runnable {
        public Callable<Task<Boolean>> task;
        /**
         * Counts only exceptions thrown by call() itself; a faulted or cancelled Task just leads
         * to another poll. The fourth such exception ends polling with status 2.
         */
        public int errorCount = 0;
        public PollRunnable(Callable<Task<Boolean>> task) {
            this.errorCount = 0;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                this.task.call().continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) {
                        if (!task.isFaulted() && !task.isCancelled() && task.getResult()) {
                            finish(1, "Poll is sec");
                        } else {
                            checkTimeoutAndPoll();
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                this.errorCount++;
                if (this.errorCount > 3) {
                    finish(2, "errorNem > 3");
                } else {
                    checkTimeoutAndPoll();
                }
            }
        }

    } ;

    /**
     * 开始轮询
     * @param task 返回True结束
     */
    public synchronized Task<Integer> start(Callable<Task<Boolean>> task) {
        // cancel completes any previous result with 4 and clears running, so the branch below is
        // always entered; a null task then throws after result has already been replaced.
        cancel();
        // Created before polling is scheduled so an inline first poll can complete it.
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        result = source;

        if (!this.running) {
            if (task == null) {
                throw new NullPointerException();
            }
            this.running = true;
            this.pollRunnable = new PollRunnable(task);
            // 循环一次
            this.startTime = System.currentTimeMillis();
            if (this.startDelay > 0) {
                handler.postDelayed(this.pollRunnable, this.startDelay);
            } else {
                // With no start delay the first poll runs inline; if it finishes synchronously,
                // the status is set on result before start returns.
                this.pollRunnable.run();
            }
        }

        Log.i(TAG, "Start");

        return source.getTask();
    }

    public void cancel() {
       finish(4, "User Stop");
    }

    public final synchronized void finish(int status, String log) {
        if (this.running) {
            this.startTime = 0;
            this.running = false;
            if (this.pollRunnable != null) {
                handler.removeCallbacks(this.pollRunnable);
                this.pollRunnable = null;
            }
            if (result != null) {
                result.setResult(status);
                result = null;
            }
            Log.i(TAG, log);
        }
    }
}
