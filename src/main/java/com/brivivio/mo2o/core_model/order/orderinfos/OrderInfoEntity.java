/*
 * Gathers one order's parts: shipment records, goods lines, the shared order info and the gift
 * groups. Each getter returns its field itself, so a caller that changes a returned list also
 * changes this entity. Any part never assigned stays null, so callers must check each one before
 * iterating.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

import com.brivivio.mo2o.core_model.order.GroupListGiftEntity;

import java.util.List;

public class OrderInfoEntity {
    public List<ItemLogisticsEntity> expressList;// <物流配送情况数据>
    public List<ItemOrderGoodsEntity> orderDetailList;// <订单商品资料数据>
    public OrderUtilInfoEntity orderEntity;// <订单公共信息数据>
    public List<GroupListGiftEntity> orderPromoteGiftList;// <赠品数据>

    public List<ItemLogisticsEntity> getExpressList() {
        return expressList;
    }

    public List<ItemOrderGoodsEntity> getOrderDetailList() {
        return orderDetailList;
    }

    public OrderUtilInfoEntity getOrderEntity() {
        return orderEntity;
    }

    public List<GroupListGiftEntity> getOrderPromoteGiftList() {
        return orderPromoteGiftList;
    }
}
