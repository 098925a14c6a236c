/*
 * Response wrapper whose data field carries an OrderSubmitEntity alongside the ResultEntity fields
 * it inherits.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * 获取生成订单参数时返回model
 */

public class OrderSubmitResult extends ResultEntity {
    public OrderSubmitEntity data;

    public OrderSubmitEntity getData() {
        return data;
    }
}
