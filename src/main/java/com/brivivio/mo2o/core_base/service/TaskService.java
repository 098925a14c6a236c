/*
 * Runs queued background jobs inside a started Android service. `enqueueTask` offers a job to the
 * static `TASK_QUEUE` and starts the service if no `instance` is recorded. `onCreate` records the
 * instance and starts a worker thread whose loop takes one job at a time and hands it to a lazily
 * built thread pool through bolts `Task.call`. A job that returns false with attempts left goes
 * back on the same queue. `onDestroy` stops the loop and the pool and clears `instance`, so the
 * next enqueue starts the service again.
 */
package com.brivivio.mo2o.core_base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import bolts.Task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskService extends Service implements Runnable {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Half the processors, but at least one; for example, 8 processors give 4 core threads and a
     * maximum of 8, while 1 processor gives 1 and 1.
     */
    public static final int CORE_POOL_SIZE = Math.max(CPU_COUNT / 2, 1);
    public static final int MAX_POOL_SIZE = CPU_COUNT;
    public static BlockingQueue<RetryableTask> TASK_QUEUE = new LinkedBlockingQueue<>();

    public static BlockingQueue getTaskQueue() {
        return TASK_QUEUE;
    }

    /**
     * Built on first use by `getExecutor`, which only the worker thread calls via `runNextTask`.
     */
    public ThreadPoolExecutor executor = null;
    public static TaskService instance;
    public Thread workerThread;
    /**
     * Read by the `run` loop and cleared by `onDestroy` to end it.
     */
    public boolean running = true;

    public static void startTaskService(Context context) {
        Context applicationContext = context.getApplicationContext();
        applicationContext.startService(new Intent(applicationContext, TaskService.class));
    }

    /**
     * Queues the task, then starts the service if no instance is set; any exception is swallowed,
     * so the caller gets no signal of failure, and the task waits in the queue for the service.
     */
    public static void enqueueTask(Context context, RetryableTask task) {
        try {
            TASK_QUEUE.offer(task);
            if (instance == null) {
                startTaskService(context);
            }
        } catch (Exception e) {
        }
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            if (Build.VERSION.SDK_INT >= 9) {
                // Lets even core threads exit after 1 second idle, so an empty queue leaves no
                // pool threads alive.
                executor.allowCoreThreadTimeOut(true);
            }
        }
        return executor;
    }

    public final void runNextTask() {
        try {
            // Blocks until a job arrives; the interrupt from `onDestroy` ends the wait with an
            // exception that the catch below swallows, after which `run` re-checks `running`.
            final RetryableTask task = TASK_QUEUE.take();

            // A job with no attempts left is dropped here without running.
            if (!task.canRetry()) {
                return;
            }

            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    // With the default `maxAttempts` 2, a first false leaves `attemptCount` at 1,
                    // so the job is put back; a second false leaves it at 2, so it is dropped. An
                    // exception from `call` only faults the bolts task and is never requeued.
                    if (!task.runAttempt() && task.canRetry()) // failure
                        getTaskQueue().put(task);
                    return null;
                }
            }, getExecutor());
        } catch (Exception e) {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Seen by `enqueueTask`, which then skips starting the service.
        instance = this;
        workerThread = new Thread(this);
        running = true;
        workerThread.start();
    }

    @Override
    public void onDestroy() {
        running = false;
        // Wakes the worker if it is blocked in `take`.
        workerThread.interrupt();
        if (executor != null) {
            executor.shutdown();
        }

        instance = null;
        super.onDestroy();
    }

    @Override
    public void run() {
        while (running) {
            runNextTask();
        }
    }

    /**
     * Subclasses put the work in `call` and return true on success.
     */
    public static abstract class RetryableTask implements Callable<Boolean> {
        public int attemptCount = 0;
        // a negative value allows unlimited attempts
        public int maxAttempts = 2;

        public boolean canRetry() {
            return (maxAttempts < 0) || (attemptCount < maxAttempts);
        }

        public boolean runAttempt() throws Exception {
            // Counted before `call`, so an attempt that throws still uses up one try.
            attemptCount++;
            return call();
        }
    }
}
