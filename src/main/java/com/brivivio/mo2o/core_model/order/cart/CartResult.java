/*
 * Extends ResultEntity with a list of ItemGoodCartEntity cart lines. getData returns that same
 * list, so changes made through it alter this result.
 */
package com.brivivio.mo2o.core_model.order.cart;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CartResult extends ResultEntity {
    public List<ItemGoodCartEntity> data;

    public List<ItemGoodCartEntity> getData() {
        return data;
    }

    public void setData(List<ItemGoodCartEntity> data) {
        this.data = data;
    }
}
