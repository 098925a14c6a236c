/*
 * Pages through the bonus entries offered for an order submission. It passes the user id and bonus
 * ids from setParams to the bonus-list request and unwraps each parsed result into coupon items.
 */
package com.brivivio.mo2o.order.ordersubmit.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import java.util.List;

public class OrderBonusPageDataHelper extends PageDataHelper<CouponResult,ItemCouponEntity> {
    String userID,bonusIds;
    public OrderBonusPageDataHelper(Context context) {
        super(context);
    }

    /**
     * Must be called before the first page is requested, because request reads both fields as they
     * stand.
     */
    public void setParams(String userID,String bonusIds) {
        this.userID = userID;this.bonusIds = bonusIds;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String pageNum) {

        // Unlike the order helpers, page is passed before pageNum here.
        return Mo2oRequestUtil.getInstance(context).getBonusList(userID, bonusIds, page,pageNum);
    }

    @Override
    protected List<ItemCouponEntity> getList(final CouponResult data) {
        return  data.getData();
    }
}
