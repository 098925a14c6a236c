/*
 * Feeds one user's payment-record list into the shared paging base class. request asks for one
 * page of records using the page and row counts the base passes in, and getList pulls the item
 * list out of the parsed page result.
 */
package com.brivivio.mo2o.shoppay.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity;
import com.brivivio.mo2o.core_model.shoppay.ShopPayListResult;

import java.util.List;

/**
 * desc : 付款记录分页
 */
public class PayLogPageHelper extends PageDataHelper<ShopPayListResult, ItemShopPayEntity> {
    /**
     * Set once at construction, so every page request is made for this user.
     */
    String userId;

    public PayLogPageHelper(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String rows) {
        return Mo2oRequestUtil.getInstance(context).getOfflineOrderInfoRecordList(userId, page, rows);
    }

    @Override
    protected List<ItemShopPayEntity> getList(ShopPayListResult data) {
        return data.getData();
    }
}
