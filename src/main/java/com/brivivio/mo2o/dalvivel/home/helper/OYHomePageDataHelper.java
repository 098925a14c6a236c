/*
 * Supplies the home goods list page by page by filling in the request and extraction hooks of
 * PageDataHelper. request builds the list call from the current category id, the logged-in
 * member's id and the page and count strings it is handed. getList then takes the item list out of
 * the parsed HomeGoodsListResult.
 */
package com.brivivio.mo2o.dalvivel.home.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.home.HomeGoodsListResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

import java.util.List;

public class OYHomePageDataHelper extends PageDataHelper<HomeGoodsListResult, ItemHomeGoodsEntity> {

    /**
     * Category filter sent with every request. It starts at "0" and is read only when request
     * runs, so setCateId affects only requests made afterwards.
     */
    String cateId = "0";

    public OYHomePageDataHelper(Context context) {
        super(context);
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        return
                Mo2oRequestUtil.getInstance(context).getOnedollarList(
                        cateId,
                        LoginManager.getInstance(context).getUserInfosGeter().getMemberId(),
                        page,
                        count
                );
    }

    @Override
    protected List<ItemHomeGoodsEntity> getList(HomeGoodsListResult data) {
        return data.getData();
    }
}
