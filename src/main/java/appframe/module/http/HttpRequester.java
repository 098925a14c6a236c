package appframe.module.http;

import app.callback.ResultCallback;
import app.util.Result;

import appframe.module.http.cache.diskcache.StrCacheManager;
import appframe.module.http.listener.HttpDataListener;
import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.task.BaseHttpTask;
import appframe.module.http.utils.HttpResult;

import bolts.Continuation;
import bolts.Task;

import lib.http.client.HttpClient;

import java.util.HashMap;

/**
 * Mo2oRequestUtil's HTTP client: runs its requests through lib.http.client.HttpClient with the
 * cache and header that it is given, and answers in HttpResult. A listener's onFinish is called
 * on the main thread with the request's what; an HttpDataListener also gets each delivery
 * (cached, then fresh) through onGetData.
 */
public class HttpRequester {
    /**
     * One client serves every request, so the cache and header set below apply to all of them.
     */
    public HttpClient client = new HttpClient();

    public void setFileManager(StrCacheManager fileManager) {
        client.setCache(fileManager);
    }

    public void setHeader(HashMap<String, String> header) {
        client.setCommonParams(header);
    }

    // region get

    public Task<HttpResult<String>> get(String url, boolean cache) {
        // No listener, and what is 0, so the result's what is 0.
        return get(url, cache, null, 0);
    }

    public <T> Task<HttpResult<T>> get(String url, boolean cache, Class<T> clazz) {
        // Typed answers take no listener, so there is no onGetData and what is 0.
        return answer(client.getObject(url, cache, clazz, 0), null, 0);
    }

    public Task<HttpResult<String>> get(String url, boolean cache, HttpRequestListener listener, int what) {
        // The same listener gets each delivery through callbackFor and the final result through
        // answer.
        return answer(client.getStringWithCallback(url, cache, 0, callbackFor(listener), what), listener, what);
    }

    /** The cached answer first, then the network's. */
    public Task<HttpResult<String>> getCacheBefNet(String url) {
        return getCacheBefNet(url, null, 0);
    }

    public Task<HttpResult<String>> getCacheBefNet(String url, HttpRequestListener listener, int what) {
        return answer(client.loadStringWithCallback(url, 0, callbackFor(listener), what), listener, what);
    }

    /** The cache when it holds the url, else the network. */
    public Task<HttpResult<String>> getJustCache(String url) {
        return answer(client.fetchString(url, 0), null, 0);
    }

    // endregion

    // region post

    public Task<HttpResult<String>> post(String url, String data, boolean unique) {
        return post(url, data, null, 0, unique);
    }

    public <T> Task<HttpResult<T>> post(String url, String data, Class<T> clazz, boolean unique) {
        return answer(client.postObject(url, data, clazz, 0, unique), null, 0);
    }

    public Task<HttpResult<String>> post(String url, String data, HttpRequestListener listener, int what, boolean unique) {
        return answer(client.postStringWithCallback(url, data, 0, callbackFor(listener), what, unique), listener, what);
    }

    /** A POST that is never cached; the caller sets its body and runs it. */
    public BaseHttpTask createPostNoCache(String url) {
        // Not sent here. BaseHttpTask.execute sends it on the caller's thread.
        return new BaseHttpTask(client.createUploadRequest(url));
    }

    // endregion

    public ResultCallback<String> callbackFor(final HttpRequestListener listener) {
        // Only an HttpDataListener wants each delivery. For any other listener, or null, the
        // client gets no callback.
        if (!(listener instanceof HttpDataListener)) {
            return null;
        }
        // Each delivery keeps the result's code as its what, not the caller's what.
        return new ResultCallback<String>() {
            @Override
            public void onResult(Result<String> result) {
                ((HttpDataListener) listener).onGetData(BaseHttpTask.toHttpResult(result));
            }
        };
    }

    public <T> Task<HttpResult<T>> answer(Task<Result<T>> task, final HttpRequestListener listener, final int what) {
        // Continued on the UI thread, so onFinish runs on the main thread. A faulted task gives a
        // null result, which becomes a failure with no exception.
        return task.continueWith(new Continuation<Result<T>, HttpResult<T>>() {
            @Override
            public HttpResult<T> then(Task<Result<T>> task) {
                HttpResult<T> result = BaseHttpTask.toHttpResult(task.getResult());
                // Replaces the result's code set by toHttpResult with the caller's what.
                result.setWhat(what);
                if (listener != null) {
                    listener.onFinish(result);
                }
                return result;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
