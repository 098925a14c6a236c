/*
 * Pages through a coupon list for a user. request sends the userID and bonusIds stored by
 * setParams, plus the start and count from PageDataHelper, to
 * Mo2oRequestUtil.getOnedollarCouponusList. getList returns the data list of the CouponResult.
 */
package com.brivivio.mo2o.dalvivel.other.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import java.util.List;

public class OYBonusPageDataHelper extends PageDataHelper<CouponResult, ItemCouponEntity> {
    String userID;
    String bonusIds;
    public OYBonusPageDataHelper(Context context) {
        super(context);
    }
    /**
     * Both values go into every later page request, so set them before the first load; both stay
     * null until this is called.
     */
    public void setParams(String userID,String bonusIds){
        this.userID=userID;
        this.bonusIds=bonusIds;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        return Mo2oRequestUtil.getInstance(context).getOnedollarCouponusList(userID,bonusIds,start,count);
    }

    @Override
    protected List<ItemCouponEntity> getList(CouponResult couponResult) {
        return couponResult.getData();
    }
}
