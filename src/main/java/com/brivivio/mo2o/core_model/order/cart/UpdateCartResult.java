/*
 * Extends ResultEntity with a list of UpdateCartEntity pairs. getData returns the list itself, not
 * a copy.
 */
package com.brivivio.mo2o.core_model.order.cart;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class UpdateCartResult extends ResultEntity {
    public List<UpdateCartEntity> data;

    public List<UpdateCartEntity> getData() {
        return data;
    }

    public void setData(List<UpdateCartEntity> data) {
        this.data = data;
    }
}
