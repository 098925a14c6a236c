package app.callback;

import app.util.Result;

/**
 * 结果前插回调
 *
 * @param <T> 结果对象类型
 */
public interface PreResultCallback<T> extends ResultCallback<T> {
    /**
     * 在执行主回调方法前，会执行该回调方法
     *
     * @param result 处理结果
     */
    void onPreResult(Result<T> result);
}
