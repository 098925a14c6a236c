/*
 * Gives the shared paging logic in PageDataHelper its coupon request. request asks for one page of
 * a member's coupons for one tab, and getList takes the ItemCouponEntity rows out of the
 * CouponResult. setParams must run before loading begins, because request reads userID and tab on
 * every page.
 */
package com.brivivio.mo2o.mine.coupon.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import java.util.List;

/**
 * 券列表http请求
 */
public class BonusPageDataHelper extends PageDataHelper<CouponResult, ItemCouponEntity> {

    String userID;//用户ID
    String tab;//1-可用,4-不可用
    public BonusPageDataHelper(Context context) {
        super(context);
    }

    public void setParams(String userID, String tab) {
        this.userID = userID;
        this.tab = tab;
    }


    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
       // The page and count arrive as strings from the base class and are passed through
       // unchanged, together with the stored user and tab.
       return Mo2oRequestUtil.getInstance(context).getMemberInfoBonusList(userID,tab,page,count);
    }

    @Override
    protected List<ItemCouponEntity> getList(CouponResult couponResult) {
        return couponResult.getData();
    }
}
