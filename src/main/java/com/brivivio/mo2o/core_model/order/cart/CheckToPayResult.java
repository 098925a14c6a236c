/*
 * Extends ResultEntity with one CheckToPayEntity in data. The field is null until it is assigned.
 */
package com.brivivio.mo2o.core_model.order.cart;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CheckToPayResult extends ResultEntity {
    public CheckToPayEntity data;

    public CheckToPayEntity getData() {
        return data;
    }

    public void setData(CheckToPayEntity data) {
        this.data = data;
    }
}
