package lib.http.client;

import app.cache.FileCache;
import app.RequestControl;
import app.callback.ResultCallback;
import app.http.TaggedHttpMode;
import app.request.CacheAndRefreshRequest;
import app.request.CacheFallbackRequest;
import app.request.NetworkFirstRequest;
import app.request.NoCacheRequest;
import app.request.RequestTask;
import app.request.TimedCacheRequest;
import app.util.Result;

import bolts.Task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Runs ApiClient's requests over HTTP in the background, with the file cache and the common
 * header parameters that ApiClient gives it. cacheMillis is how long a cached answer is used
 * without asking the network.
 */
public class HttpClient {

    public FileCache cache;
    public HashMap<String, String> commonParams;
    /** Urls of unique requests now running. */
    public final Set<String> pendingUrls = new HashSet<>();

    public void setCache(FileCache cache) {
        this.cache = cache;
    }

    public void setCommonParams(HashMap<String, String> commonParams) {
        this.commonParams = commonParams;
    }

    // region requests

    /** Network first; the cache answers within cacheMillis and when the network fails. */
    public NetworkFirstRequest createGetRequest(String url, boolean cacheEnabled, long cacheMillis) {
        NetworkFirstRequest request = new NetworkFirstRequest();
        // A null storage means this request neither reads nor writes the cache.
        return prepare(request, url, cacheEnabled ? cache : null, cacheMillis);
    }

    /** POST of body (none when null), never cached. */
    public RequestTask createPostRequest(String url, String body, long cacheMillis, RequestControl control) {
        TaggedHttpMode post = new TaggedHttpMode();
        // The body travels as the mode's tag.
        post.setTag(body);
        NoCacheRequest request = new NoCacheRequest(post);
        request.setUrl(url);
        // The same map is handed over, not a copy, so later changes to commonParams reach it.
        request.setHeaders(commonParams);
        request.setControl(control);
        return request;
    }

    /** A POST whose body the caller sets with setTag before running it. */
    public RequestTask createUploadRequest(String url) {
        return createPostRequest(url, null, 0, null);
    }

    /**
     * Used for every cached request type; storage null turns the cache off, and cacheMillis is its
     * maximum age.
     */
    public <R extends TimedCacheRequest> R prepare(R request, String url, FileCache storage, long cacheMillis) {
        request.setUrl(url);
        request.setHeaders(commonParams);
        request.setStorage(storage);
        request.setMaxAgeMs(cacheMillis);
        return request;
    }

    // endregion

    // region get

    public Task<Result<String>> getString(String url, boolean cacheEnabled, long cacheMillis) {
        return getObject(url, cacheEnabled, String.class, cacheMillis);
    }

    public <T> Task<Result<T>> getObject(String url, boolean cacheEnabled, Class<T> clazz, long cacheMillis) {
        return run(createGetRequest(url, cacheEnabled, cacheMillis), clazz, null, 0, false);
    }

    public Task<Result<String>> getStringWithCallback(String url, boolean cacheEnabled, long cacheMillis, ResultCallback callback, int key) {
        return run(createGetRequest(url, cacheEnabled, cacheMillis), String.class, callback, key, false);
    }

    /** Cached answer first, then the network's when it differs (a callback may be called twice). */
    public Task<Result<String>> loadString(String url, long cacheMillis) {
        return loadStringWithCallback(url, cacheMillis, null, 0);
    }

    public Task<Result<String>> loadStringWithCallback(String url, long cacheMillis, ResultCallback callback, int key) {
        // Always uses the cache, whatever cacheEnabled callers pass elsewhere.
        CacheAndRefreshRequest request = prepare(new CacheAndRefreshRequest(), url, cache, cacheMillis);
        return run(request, String.class, callback, key, false);
    }

    /** The cache when it holds the url, else the network. */
    public Task<Result<String>> fetchString(String url, long cacheMillis) {
        CacheFallbackRequest request = prepare(new CacheFallbackRequest(), url, cache, cacheMillis);
        return run(request, String.class, null, 0, false);
    }

    // endregion

    // region post

    /** With unique, a second call for a url still running is cancelled instead of sent. */
    public Task<Result<String>> postString(String url, String body, long cacheMillis, boolean unique) {
        return postObject(url, body, String.class, cacheMillis, unique);
    }

    public <T> Task<Result<T>> postObject(String url, String body, Class<T> clazz, long cacheMillis, boolean unique) {
        return run(createPostRequest(url, body, cacheMillis, null), clazz, null, 0, unique);
    }

    public Task<Result<String>> postStringWithCallback(String url, String body, long cacheMillis, ResultCallback callback, int key, boolean unique) {
        return run(createPostRequest(url, body, cacheMillis, null), String.class, callback, key, unique);
    }

    // endregion

    /** Runs the request on Task.BACKGROUND_EXECUTOR; key is handed to the callback as the result code. */
    public <T> Task<Result<T>> run(final RequestTask request, final Class<T> clazz, final ResultCallback callback, final int key, boolean unique) {
        // Uniqueness is keyed on the url alone, so two posts to one url with different bodies
        // count as the same.
        final String url = request.getHttp().getUrl();
        if (unique) {
            synchronized (pendingUrls) {
                // Checking and adding under one lock stops two threads from both passing. A
                // duplicate gets a cancelled task, with no network call and no callback.
                if (!pendingUrls.add(url)) {
                    return Task.cancelled();
                }
            }
        }
        // Copied into a final local so the anonymous Callable can read it.
        final boolean release = unique;
        return Task.callInBackground(new Callable<Result<T>>() {
            @Override
            public Result<T> call() {
                try {
                    // key reaches the callback as the result code.
                    return request.request(clazz, callback, key);
                } finally {
                    if (release) {
                        synchronized (pendingUrls) {
                            pendingUrls.remove(url);
                        }
                    }
                }
            }
        });
    }
}
