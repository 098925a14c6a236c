/*
 * Wraps one OrderCount as the data payload added on top of ResultEntity.
 */
package com.brivivio.mo2o.core_model.mine.ordercount;

import com.brivivio.mo2o.core_model.ResultEntity;

public class OrderCountData extends ResultEntity {
   public OrderCount data;

    public OrderCount getData() {
        return data;
    }
}
