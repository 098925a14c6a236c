/*
 * Downloads a list of URLs into one directory in parallel and reports progress. start resets the
 * counters and lists, makes a fresh CancelSignal and creates the directory on the executor. It
 * then builds one request per URL and waits for all of them; afterwards, even if the directory
 * step failed, running is cleared and onFinished called. Each completion is handled on the UI
 * thread, where completionCallback files the URL as succeeded or failed and updates progress.
 */
package app.download2;

import app.request.DownloadRequest;
import app.request.RequestTask;
import app.util.Result;
import app.fileio.FileUtil;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BatchDownloader {
    public List<String> urls;
    public String targetDir;
    public HashMap<String, String> headers;
    public Proxy proxy;
    public ProgressListener progressListener;

    public int completedCount = 0;
    public int totalCount = 0;
    public boolean running = false;

    public CancelSignal cancelSignal;
    public Executor executor;
    /**
     * Carries the finishing request's index from submit to completionCallback, with -1 meaning no
     * hand-off; this works because both run on the UI thread, one after the other.
     */
    private int pendingIndex = -1;
    public Continuation<Result<File>, Void> completionCallback = new Continuation<Result<File>, Void>() {
        @Override
        public Void then(Task<Result<File>> task) {
            Result<File> result = task.getResult();
            // The index into urls is the one handed over by submit. Indices outside 0 to
            // totalCount-1 are not recorded, but they still count toward progress below.
            int index = pendingIndex;
            if (index >= 0 && index < totalCount) {
                String url = urls.get(index);
                if (result.hasValue()) {
                    succeededUrls.add(url);
                } else {
                    failedUrls.add(url);
                }
            }
            int completed = ++completedCount;
            if (progressListener != null) {
                // Example: with 4 URLs the third completion gives 3 / 4 * 100 = 75.0; the cast
                // applies to completed first, so integer division cannot truncate it to 0.
                float percent = (float) completed / totalCount * 100;
                progressListener.onProgress(percent);
            }
            return null;
        }
    };
    public List<String> failedUrls = new ArrayList<>();
    public List<String> succeededUrls = new ArrayList<>();

    /**
     * 0 selects a cached pool that grows as needed; any other value is the fixed pool size, and
     * newFixedThreadPool rejects values below 1 with IllegalArgumentException.
     */
    public BatchDownloader(int multiThread) {
        this();
        if (multiThread != 0) {
            executor = Executors.newFixedThreadPool(multiThread);
        } else {
            executor = Executors.newCachedThreadPool();
        }
    }

    /**
     * Leaves executor null.
     */
    public BatchDownloader() {
    }

    public Task<Void> createRequest(int index) {
        String url = urls.get(index);
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        request.setDir(targetDir);
        request.setHeaders(headers);
        request.setProxy(proxy);
        // Every URL gets the same resume and retry settings and shares the batch's cancelSignal.
        request.setResumable(true);
        request.setRetryOnFailure(true);
        request.setRetryCount(3);
        request.setControl(cancelSignal);
        return submit(request, index);
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        // Does nothing before the first start, when no signal exists yet.
        if (cancelSignal != null) {
            cancelSignal.setPaused(true);
        }
    }

    public Task<Void> submit(final RequestTask request, final int index) {
        return Task.call(new Callable<Result<File>>() {
            @Override
            public Result<File> call() {
                return request.requestAs(File.class);
            }
        }, executor).continueWith(new Continuation<Result<File>, Void>() {
            @Override
            public Void then(Task<Result<File>> task) throws Exception {
                // The continuation is pinned to the UI thread, so no other completion runs between
                // setting, reading and clearing pendingIndex.
                pendingIndex = index;
                try {
                    return completionCallback.then(task);
                } finally {
                    // Reset even when completionCallback throws, so no later completion reads a
                    // stale index.
                    pendingIndex = -1;
                }
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void resume() {
        if (cancelSignal != null) {
            cancelSignal.setPaused(false);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public Task start(List<String> urls, String targetDir) {
        this.urls = urls;
        this.targetDir = targetDir;
        totalCount = urls.size();
        failedUrls.clear();
        succeededUrls.clear();
        completedCount = 0;
        running = true;
        // A new signal per batch, so a cancel from an earlier batch does not carry over.
        cancelSignal = new CancelSignal();
        return Task.call(new Callable<String>() {
            @Override
            public String call() throws Exception {
                FileUtil.ensureDirectory(BatchDownloader.this.targetDir);
                return BatchDownloader.this.targetDir;
            }
        }, executor).onSuccessTask(new Continuation<String, Task<Void>>() {
            @Override
            public Task<Void> then(Task<String> task) {
                List<Task<Void>> tasks = new ArrayList<>();
                for (int i = 0; i < totalCount; i++) {
                    Task<Void> request = createRequest(i);
                    tasks.add(request);
                }
                return Task.whenAll(tasks);
            }
        }, executor).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                // continueWith runs even when earlier stages fail or are cancelled, so running is
                // cleared and onFinished called in each case.
                running = false;
                if (progressListener != null) {
                    progressListener.onFinished();
                }
                return null;
            }
        });
    }

    public void cancel() {
        running = false;
        if (cancelSignal != null) {
            cancelSignal.cancel();
        }
    }

    public interface ProgressListener {
        void onProgress(float percent);

        void onFinished();
    }
}
