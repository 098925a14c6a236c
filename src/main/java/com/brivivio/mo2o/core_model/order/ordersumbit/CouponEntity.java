/*
 * Carries coupon information for order submission as raw strings; the counts are not parsed here,
 * so callers must convert them and handle null.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

public class CouponEntity {
    public String bonus_ids;
    public String totalCouponNum;
    public String canUseCouponNum;

    public String getBonus_ids() {
        return bonus_ids;
    }

    public String getCanUseCouponNum() {
        return canUseCouponNum;
    }

    public String getTotalCouponNum() {
        return totalCouponNum;
    }
}
