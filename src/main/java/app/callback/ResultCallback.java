package app.callback;

import app.util.Result;

/**
 * 处理结果回调
 *
 * @param <T> 结果对象类型
 */
public interface ResultCallback<T> {
    /**
     * Runs on the main thread when delivered through RequestTask.deliver.
     */
    void onResult(Result<T> result);
}
