/*
 * Carries one return order as read from the server. Amounts, counts and times are kept as strings,
 * and its goods lines hang off returnShipDatail as ItemGoodsEntity items. Every getter returns its
 * field as is, with no parsing or defaults.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

import java.util.List;

/**
 * A return order with its amounts, reason, logistics and goods lines (returnShipDatail).
 */
public class ReturnOrderEntity {
    public String returnNo;
    public String relateOrderNo;
    public String add_time;
    public String statusName;
    /**
     * Amount, points and goods count are strings, so any caller that does arithmetic must handle
     * null or non-numeric text itself.
     */
    public String returnAmount;
    public String returnIntegral;
    public String returnGoodsNum;
    public String returnReason;
    public String returnRemark;
    /**
     * Shipping company name and express number of the return; nothing here defaults them, so
     * either may be null.
     */
    public String shipping_name;
    public String express_sn;
    /**
     * getReturnShipDatail returns this same list object, so it may be null and changes made
     * through it show here.
     */
    public List<ItemGoodsEntity> returnShipDatail;

    public String getReturnNo() {
        return returnNo;
    }

    public String getRelateOrderNo() {
        return relateOrderNo;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getReturnIntegral() {
        return returnIntegral;
    }

    public String getReturnGoodsNum() {
        return returnGoodsNum;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public List<ItemGoodsEntity> getReturnShipDatail() {
        return returnShipDatail;
    }
}
