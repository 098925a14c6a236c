/*
 * Wraps a RequestTask. setData stores the body as the request's tag, and execute converts
 * request.asString into an HttpResult through toHttpResult, which HttpRequester also uses.
 */
package appframe.module.http.task;

import app.request.RequestTask;
import app.util.Result;

import appframe.module.http.utils.HttpResult;

/**
 * One request that its caller fills (setData gives the body) and runs on its own thread.
 */
public class BaseHttpTask {
    public RequestTask request;

    public BaseHttpTask(RequestTask request) {
        this.request = request;
    }

    public BaseHttpTask setData(String data) {
        request.setTag(data);
        return this;
    }

    public HttpResult<String> execute() {
        return toHttpResult(request.asString());
    }

    public static <T> HttpResult<T> toHttpResult(Result<T> result) {
        HttpResult<T> httpResult = new HttpResult<>();
        // A null result counts as a failure with no exception, and what becomes 0.
        if (result != null && result.hasValue()) {
            httpResult.succeed(result.getValue());
        } else {
            httpResult.fail(result == null ? null : result.getError());
        }
        // what starts as the result's code; HttpRequester.answer then overwrites it with the
        // caller's what.
        httpResult.setWhat(result == null ? 0 : result.getCode());
        return httpResult;
    }
}
