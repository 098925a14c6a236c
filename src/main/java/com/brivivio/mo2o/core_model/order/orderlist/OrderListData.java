/*
 * Holds a list of ItemOrder rows in a public data field that has only a getter.
 */
package com.brivivio.mo2o.core_model.order.orderlist;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 订单数据
 */
public class OrderListData extends ResultEntity{
    public List<ItemOrder> data;

    public List<ItemOrder> getData() {
        return data;
    }
}
