/*
 * Builds the look-book detail request for type code "2". It uses the "cateId" extra as the image
 * id, together with the member id and the config cookie id, and leaves loading and result handling
 * to the base class.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

/**
 * 搭配详情
 */
public class LBGoodsDataHelper extends GoodsDataHelper {
    /**
     * Kept here because the base class's activity field is private.
     */
    private GoodsDetailActivity activity;


    public LBGoodsDataHelper(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<HttpResult<String>> createExecute() {
        String memberId = LoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String cookieId = Mo2oConfig.COOKIE_ID;
        // The "cateId" extra holds the look-book image id for this request.
        String imageId = activity.getExtraValue("cateId");
        return Mo2oRequestUtil.getInstance(activity).getLookBookDetailList(imageId, memberId, cookieId);
    }


}
