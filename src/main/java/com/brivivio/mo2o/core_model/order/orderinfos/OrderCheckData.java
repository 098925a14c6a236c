/*
 * Extends ResultEntity with data as a plain String rather than an entity object. Nothing here
 * interprets that string.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * 订单检查结果
 */
public class OrderCheckData extends ResultEntity {
    public String data;

    public String getData() {
        return data;
    }
}
