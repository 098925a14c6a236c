/*
 * Extends ResultEntity with a single OrderInfoEntity in data, which carries the order and its
 * detail lists.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

public class OrderInfoData extends ResultEntity {
    public OrderInfoEntity data;// <订单及其详情数据对象>

    public OrderInfoEntity getData() {
        return data;
    }
}
