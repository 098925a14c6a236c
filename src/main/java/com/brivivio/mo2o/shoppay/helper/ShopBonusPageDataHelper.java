/*
 * Pages the coupons offered for an offline order through the shared paging base class. request
 * sends the user id and the coupon ids along with each page number and row count, and getList
 * takes the coupons out of the parsed result.
 */
package com.brivivio.mo2o.shoppay.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import java.util.List;

/**
 * desc : 线下下单可使用的和不可使用的优惠券分页加载
 */
public class ShopBonusPageDataHelper extends PageDataHelper<CouponResult, ItemCouponEntity> {
    String userID;
    String bonusIds;

    public ShopBonusPageDataHelper(Context context) {
        super(context);
    }

    /**
     * Call this before the first page is requested; until then both fields are still null when
     * request reads them.
     */
    public void setParams( String userID, String bonusIds) {
        this.userID = userID;
        this.bonusIds = bonusIds;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String rows) {
        return Mo2oRequestUtil
                .getInstance(context)
                .getOfflineCouponusList(userID, bonusIds, page, rows);
    }

    @Override
    protected List<ItemCouponEntity> getList(CouponResult data) {
        return data.getData();
    }
}
