/*
 * Supplies PageDataHelper with the internal sale-list request and the way to pull rows out of each
 * response. request sends the category id from setParams, the page and count strings, and the
 * current member id. getList keeps the response's data object for getInternalSaleListEntity and
 * returns its entity list. setParams must be called before the first request, or the category id
 * sent is null.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListResult;

import java.util.List;

public class ExclusiveActPageDataHelper extends PageDataHelper<InternalSaleListResult,InternalSaleListIsEntities>{
    private InternalSaleListEntity internalSaleListEntity;
    public ExclusiveActPageDataHelper(Context context) {
        super(context);
    }

    private String scCatId;

    public void setParams(String scCatId) {
        this.scCatId = scCatId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        return Mo2oRequestUtil.getInstance(context).getInternalSaleList(scCatId,page,count, LoginManager.getInstance(context).getUserInfosGeter().getMemberId());
    }

    @Override
    protected List<InternalSaleListIsEntities> getList(InternalSaleListResult data) {
        // Replaced on every parsed page, so the getter always reflects the most recent response.
        internalSaleListEntity = data.getData();
        return data.getData().get_IsEntities();
    }

    public InternalSaleListEntity getInternalSaleListEntity() {
        return internalSaleListEntity;
    }
}
