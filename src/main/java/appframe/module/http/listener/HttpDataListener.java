package appframe.module.http.listener;

import appframe.module.http.utils.HttpResult;

/**
 * Http回调接口
 */
public interface HttpDataListener<T> extends HttpRequestListener<T> {
    /**
     * 有缓存，取缓存数据成功后调用，
     * 回调给页面再请求完网络后刷新界面
     */
    public void onGetData(HttpResult<T> response);
}
