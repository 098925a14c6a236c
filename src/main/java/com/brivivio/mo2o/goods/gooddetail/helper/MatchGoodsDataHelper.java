/*
 * Builds the match-link goods detail request for type code "3". It uses the "cateId" extra as the
 * goods id, together with the member id and the config cookie id, and leaves loading and result
 * handling to the base class.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

/**
 * 匹配去款
 */
public class MatchGoodsDataHelper extends GoodsDataHelper {
    /**
     * Kept here because the base class's activity field is private.
     */
    private GoodsDetailActivity activity;

    public MatchGoodsDataHelper(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<HttpResult<String>> createExecute() {
        String memberId = LoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String cookieId = Mo2oConfig.COOKIE_ID;
        // The "cateId" extra holds the goods id that the matching goods are requested for.
        String reqGoodsId = activity.getExtraValue("cateId");
        return Mo2oRequestUtil.getInstance(activity).getMatchLinkGoodDetailList(reqGoodsId, memberId, cookieId);
    }
}
