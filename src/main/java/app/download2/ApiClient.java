/*
 * Builds HTTP request objects from one shared set of settings and runs them as Bolts tasks. Each
 * create method copies the cache, the params map (sent as headers) and the proxy into a new
 * request of one of four kinds. The get, getString and stream overloads fill in a null cancel
 * signal, a null callback or a failure count of 0, then pass the request to run, which executes it
 * on a background thread. Downloads go through deduplicate instead, which can refuse a second
 * concurrent download with the same key.
 */
package app.download2;

import app.cache.FileCache;
import app.callback.ResultCallback;
import app.http.DefaultParser;
import app.request.CacheAndRefreshRequest;
import app.request.CacheFallbackRequest;
import app.request.NetworkFirstRequest;
import app.request.NoCacheRequest;
import app.request.RequestTask;
import app.util.Result;

import bolts.Continuation;
import bolts.Task;

import java.net.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class ApiClient {

    /**
     * Given to string requests only when cacheEnabled is true, and to every direct and stream
     * request; file and head requests get none.
     */
    public FileCache cache;
    /**
     * Handed to each request's setHeaders; it stays null if setParams was never called.
     */
    public HashMap<String, String> params;
    /**
     * Has no setter here, so it is assigned directly and is null when never set.
     */
    public Proxy proxy;

    public void setCache(FileCache cache) {
        this.cache = cache;
    }

    /**
     * Keys of unique downloads now in flight; synchronized because deduplicate adds keys on the
     * caller's thread while the continuation removes them on whichever thread finishes the
     * download.
     */
    public Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<String>());

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    // region create request

    public NetworkFirstRequest createStringRequest(String url, boolean cacheEnabled, long timeOut, CancelSignal cancelSignal) {
        // Uses the no-argument constructor, unlike file and head requests, which get a
        // DefaultParser; the cache is attached only when cacheEnabled.
        NetworkFirstRequest request = new NetworkFirstRequest();
        request.setUrl(url);
        if (cacheEnabled) {
            request.setCache(cache);
        }
        request.setHeaders(params);
        request.setProxy(proxy);
        request.setTimeoutMs(timeOut);
        request.setControl(cancelSignal);
        return request;
    }

    public CacheAndRefreshRequest createDirectRequest(String url, long timeOut, CancelSignal cancelSignal) {
        CacheAndRefreshRequest request = new CacheAndRefreshRequest();
        request.setUrl(url);
        request.setCache(cache);
        request.setHeaders(params);
        request.setProxy(proxy);
        request.setTimeoutMs(timeOut);
        request.setControl(cancelSignal);
        return request;
    }

    public CacheFallbackRequest createStreamRequest(String url, long timeOut, CancelSignal cancelSignal) {
        CacheFallbackRequest request = new CacheFallbackRequest();
        request.setUrl(url);
        request.setCache(cache);
        request.setHeaders(params);
        request.setProxy(proxy);
        request.setTimeoutMs(timeOut);
        request.setControl(cancelSignal);
        return request;
    }

    public NetworkFirstRequest createFileRequest(String url, String name, long timeOut, CancelSignal cancelSignal) {
        // Built with a DefaultParser, tagged with name, and given no cache.
        NetworkFirstRequest request = new NetworkFirstRequest(new DefaultParser());
        request.setUrl(url);
        request.setTag(name);
        request.setHeaders(params);
        request.setProxy(proxy);
        request.setTimeoutMs(timeOut);
        request.setControl(cancelSignal);
        return request;
    }

    public NoCacheRequest createHeadRequest(String url) {
        // Only URL, headers and proxy are set: no timeout, cancel signal or cache.
        NoCacheRequest request = new NoCacheRequest(new DefaultParser());
        request.setUrl(url);
        request.setHeaders(params);
        request.setProxy(proxy);
        return request;
    }

    // end region

    // region string

    public Task<Result<String>> getString(String url, boolean cacheEnabled, long timeOut) {
        return get(url, cacheEnabled, String.class, timeOut);
    }

    public Task<Result<String>> getString(String url, boolean cacheEnabled, long timeOut, ResultCallback<String> callback, int failureCachedCount) {
        return get(url, cacheEnabled, String.class, timeOut, callback, failureCachedCount);
    }

    // endregion

    // region object

    public <T> Task<Result<T>> get(String url, boolean cacheEnabled, Class<T> clazz, long timeOut) {
        // Passes a null callback and a failure count of 0; the overload it reaches then adds a
        // null cancel signal.
        return get(url, cacheEnabled, clazz, timeOut, null, 0);
    }

    public <T> Task<Result<T>> get(String url, boolean cacheEnabled, Class<T> clazz, long timeOut, CancelSignal cancelSignal, ResultCallback<T> callback, int failureCachedCount) {
        RequestTask request = createStringRequest(url, cacheEnabled, timeOut, cancelSignal);
        return run(request, clazz, callback, failureCachedCount);
    }

    public <T> Task<Result<T>> get(String url, boolean cacheEnabled, Class<T> clazz, long timeOut, ResultCallback<T> callback, int failureCachedCount) {
        return get(url, cacheEnabled, clazz, timeOut, null, callback, failureCachedCount);
    }

    // endregion

    // region cache and refresh

    public Task<Result<String>> getString(String url, long timeOut) {
        return get(url, String.class, timeOut);
    }

    public Task<Result<String>> getString(String url, long timeOut, ResultCallback<String> callback, int failureCachedCount) {
        return get(url, String.class, timeOut, callback, failureCachedCount);
    }

    public <T> Task<Result<T>> get(String url, Class<T> clazz, long timeOut) {
        // Reaches the overload taking a callback and count, which then supplies a null cancel
        // signal.
        return get(url, clazz, timeOut, null, 0);
    }

    public <T> Task<Result<T>> get(String url, Class<T> clazz, long timeOut, CancelSignal cancelSignal, ResultCallback<T> callback, int failureCachedCount) {
        // Unlike the cacheEnabled overloads, the cache is always attached here.
        CacheAndRefreshRequest request = createDirectRequest(url, timeOut, cancelSignal);
        return run(request, clazz, callback, failureCachedCount);
    }

    public <T> Task<Result<T>> get(String url, Class<T> clazz, long timeOut, ResultCallback<T> callback, int failureCachedCount) {
        return get(url, clazz, timeOut, null, callback, failureCachedCount);
    }

    // endregion

    // region cache fallback

    public Task<Result<String>> streamString(String url, long timeOut) {
        return stream(url, String.class, timeOut);
    }

    public <T> Task<Result<T>> stream(String url, Class<T> clazz, long timeOut) {
        return stream(url, clazz, timeOut, null, 0);
    }

    public <T> Task<Result<T>> stream(String url, Class<T> clazz, long timeOut, CancelSignal cancelSignal, ResultCallback<T> callback, int failureCachedCount) {
        RequestTask request = createStreamRequest(url, timeOut, cancelSignal);
        return run(request, clazz, callback, failureCachedCount);
    }

    public <T> Task<Result<T>> stream(String url, Class<T> clazz, long timeOut, ResultCallback<T> callback, int failureCachedCount) {
        return stream(url, clazz, timeOut, null, callback, failureCachedCount);
    }

    // endregion

    // region file

    public Task<Result<String>> download(String url, String name, long timeOut, ResultCallback<String> callback, int failureCachedCount, boolean unique) {
        return download(url, name, String.class, timeOut, callback, failureCachedCount, unique);
    }

    public Task<Result<String>> download(String url, String name, long timeOut, boolean unique) {
        return download(url, name, String.class, timeOut, unique);
    }

    public <T> Task<Result<T>> download(String url, String name, Class<T> clazz, long timeOut, CancelSignal cancelSignal, boolean unique, ResultCallback<T> callback, int failureCachedCount) {
        RequestTask request = createFileRequest(url, name, timeOut, cancelSignal);
        // Goes through deduplicate, unlike the other request kinds, so unique can suppress a
        // repeat.
        return deduplicate(request, clazz, unique, callback, failureCachedCount);
    }

    public <T> Task<Result<T>> download(String url, String name, Class<T> clazz, long timeOut, ResultCallback<T> callback, int failureCachedCount, boolean unique) {
        return download(url, name, clazz, timeOut, null, unique, callback, failureCachedCount);
    }

    public <T> Task<Result<T>> download(String url, String name, Class<T> clazz, long timeOut, boolean unique) {
        // Passes null and 0 as callback and failure count; the overload it reaches then adds a
        // null cancel signal.
        return download(url, name, clazz, timeOut, null, 0, unique);
    }

    // endregion

    // region request executor

    public <T> Task<Result<T>> run(final RequestTask request, final Class<T> clazz, final ResultCallback<T> callback, final int failureCachedCount) {
        // Runs on the Bolts background executor; the returned Result becomes the task's result,
        // and an exception thrown by request leaves the task faulted.
        return Task.callInBackground(new Callable<Result<T>>() {
            @Override
            public Result<T> call() {
                return request.request(clazz, callback, failureCachedCount);
            }
        });
    }

    // With unique set, a request whose key is already running is not started again.
    public <T> Task<Result<T>> deduplicate(final RequestTask request, final Class<T> clazz, final boolean unique, final ResultCallback<T> callback, final int failureCachedCount) {
        if (unique) {
            // Two file requests count as duplicates exactly when their Http objects give equal
            // keys.
            final String key = request.getHttp().getKey();
            // add tests and inserts in one synchronized call, so two threads cannot both find the
            // key free.
            if (pendingKeys.add(key)) {
                // The key stays marked until the continuation passed to l runs and removes it.
                // Until then, another unique request for the same key gets Task.cancelled() and is never
                // run.
                return run(request, clazz, callback, failureCachedCount)
                        .continueWithTask(new Continuation() {
                            // continueWithTask runs this whether the download succeeded, failed or
                            // was cancelled, so the key is released in every case.
                            @Override
                            public Object then(Task task) {
                                return releaseKey(task);
                            }

                            public Task releaseKey(Task task) {
                                pendingKeys.remove(key);
                                // Returning the same task keeps the caller's result or error
                                // unchanged by the release.
                                return task;
                            }

                        });
            } else {
                // The request is never run, so its callback is not invoked.
                return Task.cancelled();
            }
        }
        // Without unique, no key is checked or recorded.
        return run(request, clazz, callback, failureCachedCount);
    }
    // endregion
}
