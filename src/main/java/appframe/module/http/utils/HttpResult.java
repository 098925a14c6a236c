package appframe.module.http.utils;

/**
 * What one request of HttpRequester gives: the data when it succeeded, and the code the caller
 * passed with it.
 */
public class HttpResult<T> {

    public T data;
    public boolean succeed = false;
    /**
     * 0 unless setWhat is called.
     */
    public int what = 0;
    public Exception error;

    public T getData() {
        return data;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public int getWhat() {
        return what;
    }

    /** True when the request failed with an exception. */
    public boolean isError() {
        return error != null;
    }

    public Exception getException() {
        return error;
    }

    /**
     * succeed and fail each set all three fields, so a reused result keeps no stale data or error.
     */
    public HttpResult<T> succeed(T data) {
        this.data = data;
        this.succeed = true;
        this.error = null;
        return this;
    }

    public HttpResult<T> fail(Exception error) {
        this.data = null;
        this.succeed = false;
        this.error = error;
        return this;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
