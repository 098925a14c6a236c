/*
 * The base for the goods detail loaders. execute shows the loading indicator, asks the subclass
 * for its request task and continues into httpThen on the UI thread. httpThen hides the indicator
 * and parses a GoodsDetailResult. It passes the data to the activity on success and shows the
 * server message otherwise. Subclasses only build the request.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import androidx.annotation.CallSuper;
import android.text.TextUtils;

import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.datahelper.DataHelper;
import com.brivivio.mo2o.core_model.good.goodsdetail.GoodsDetailResult;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

/**
 * 只负责数据请求，显示loading 和关闭loading，以及赋值
 */

public abstract class GoodsDataHelper extends DataHelper {

    private GoodsDetailActivity activity;
    ShowMsgManager showMsgManager;

    public GoodsDataHelper(GoodsDetailActivity activity) {
        this.activity = activity;
        showMsgManager = new ShowMsgManager(activity);
    }

    /**
     * Subclasses that override execute must call super, since the loading indicator and the
     * continuation are set up here.
     */
    @CallSuper
    @Override
    public void execute() {
        showMsgManager.showLoading(true);
        Task<HttpResult<String>> task = createExecute();
        // If the subclass returns no task, the indicator is hidden at once and httpThen never
        // runs.
        if (task != null)
            task.continueWith(this, Task.UI_THREAD_EXECUTOR);
        else {
            showMsgManager.showLoading(false);
        }

    }

    @Override
    public Object httpThen(String s) throws Exception {
        showMsgManager.showLoading(false);
        // An empty or null body is reported with the NetWorkingError string rather than parsed.
        if (!TextUtils.isEmpty(s)) {
            GoodsDetailResult goodsDetailData = GsonUtil.getObject(s, GoodsDetailResult.class);
            if (goodsDetailData.isSucceed()) {
                activity.onGoodsLoaded(goodsDetailData.getData());
            } else {
                showMsgManager.showMsgComeBack(goodsDetailData.getMsg());
            }

        } else {
            showMsgManager.showMsgComeBack(activity.getResources().getString(R.string.NetWorkingError));
        }

        return null;
    }


    /**
     * 只需返回请求异步任务
     */
    protected abstract Task<HttpResult<String>> createExecute();


}
