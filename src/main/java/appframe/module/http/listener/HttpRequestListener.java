package appframe.module.http.listener;

import appframe.module.http.utils.HttpResult;

/**
 * Http回调接口
 */
public interface HttpRequestListener<T> {
    /**
     * 执行了网络请求后调用--取到最终数据，可刷新界面或者隐藏Progen
     */
    public void onFinish(HttpResult<T> response);

}
