/*
 * Groups the parts of the data returned when preparing an order: red packets, gift groups,
 * coupons, points, the goods list, payment and address totals, and a validation result. Each part
 * is a public field that stays null until filled, and the getters return the fields as they are.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.order.GroupListGiftEntity;

import java.util.List;

/**
 * 提交订单返回参数
 */

public class OrderSubmitEntity {
    public RedpacketEntity redpacketEntity;
    public List<GroupListGiftEntity> listgiftEntity;
    public List<GroupListGiftEntity> getListgiftEntity() {
        return listgiftEntity;
    }
    public RedpacketEntity getRedpacketEntity() {
        return redpacketEntity;
    }
    public CouponEntity couponEntity;//优惠券实体类

    public CouponEntity getCouponEntity() {
        return couponEntity;
    }

    public PointEntity pointEntity;
    public List<ItemOrderGoodsEntity> arrBuyCarEntity;

    public List<ItemOrderGoodsEntity> getArrBuyCarEntity() {
        return arrBuyCarEntity;
    }

    public PointEntity getPointEntity() {
        return pointEntity;
    }

    public PayEntity payEntity;

    public PayEntity getPayEntity() {
        return payEntity;
    }
    public ResultEntity validateEntity;

    public ResultEntity getValidateEntity() {
        return validateEntity;
    }
}
