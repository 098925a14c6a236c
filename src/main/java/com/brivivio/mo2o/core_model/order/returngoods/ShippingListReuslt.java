/*
 * Response wrapper holding a list of ItemShippingEntity in data.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ShippingListReuslt  extends ResultEntity{
    public List<ItemShippingEntity> data;

    public List<ItemShippingEntity> getData() {
        return data;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show here.
     */
    public void setData(List<ItemShippingEntity> data) {
        this.data = data;
    }
}
