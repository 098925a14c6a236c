/*
 * Extends ResultEntity with a public list of ItemCouponEntity coupons, which is null until
 * assigned.
 */
package com.brivivio.mo2o.core_model.mine.coupon;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CouponResult extends ResultEntity {
    public List<ItemCouponEntity> data;

    public List<ItemCouponEntity> getData() {
        return data;
    }
}
