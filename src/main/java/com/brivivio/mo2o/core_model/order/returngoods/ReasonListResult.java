/*
 * Response wrapper whose data field holds the list of ItemReasonEntity reasons; the list may be
 * null.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ReasonListResult  extends ResultEntity{
    public List<ItemReasonEntity> data;

    public List<ItemReasonEntity> getData() {
        return data;
    }
}
