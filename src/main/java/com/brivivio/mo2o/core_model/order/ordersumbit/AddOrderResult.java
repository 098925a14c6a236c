/*
 * Response wrapper whose data field carries an AddOrderEntity alongside the fields inherited from
 * ResultEntity.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

import com.brivivio.mo2o.core_model.ResultEntity;

public class AddOrderResult extends ResultEntity {
    public AddOrderEntity data;

    public AddOrderEntity getData() {
        return data;
    }
}
