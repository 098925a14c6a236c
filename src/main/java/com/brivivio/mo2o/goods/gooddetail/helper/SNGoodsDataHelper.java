/*
 * Requests one product by the activity's "productSn" extra, together with the logged-in member id
 * and the configured cookie id. Unlike the category helper, createExecute returns the request task
 * itself and leaves parsing and delivery to whoever consumes that task.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class SNGoodsDataHelper extends GoodsDataHelper{

    private GoodsDetailActivity activity;

    public SNGoodsDataHelper(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<HttpResult<String>> createExecute() {
        String memberId = LoginManager.getInstance(activity)
                .getUserInfosGeter()
                .getMemberId();

        String cookieId = Mo2oConfig.COOKIE_ID;

        String productSn = activity.getExtraValue("productSn");

       // The argument order is product number, member id, then cookie id.
       return Mo2oRequestUtil.getInstance(activity)
                .getGoodsProductNo(productSn, memberId, cookieId);
    }
}
