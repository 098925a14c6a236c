/*
 * Response wrapper whose data field holds the ItemOderEntity entries of the return order list.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ReturnOrderListResult extends ResultEntity{
    public List<ItemOderEntity> data;

    public List<ItemOderEntity> getData() {
        return data;
    }
}
