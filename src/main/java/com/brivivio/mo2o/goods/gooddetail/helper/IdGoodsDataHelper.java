/*
 * Loads goods details by a goods id for type code "5". It takes the member id, the config cookie
 * id and the goods id, reading the "cateId" extra and falling back to the "goodsIndexId" extra. It
 * returns the request task; the base class handles loading and the result.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class IdGoodsDataHelper extends GoodsDataHelper {
    /**
     * A separate reference is kept here because the base class's activity field is private.
     */
    private GoodsDetailActivity activity;


    public IdGoodsDataHelper(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public Task<HttpResult<String>> createExecute() {
        String memberId = LoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String cookieId = Mo2oConfig.COOKIE_ID;
        // The "goodsIndexId" value is used only when no "cateId" extra is present.
        String goodsId = activity.getExtraString("cateId", activity.getExtraValue("goodsIndexId"));
        return Mo2oRequestUtil.getInstance(activity).getGoodsDetailListGoodsId(goodsId, memberId, cookieId);
    }
}
