/*
 * Extends ResultEntity with a list of ItemCancelReasonEntity. getData returns the list directly,
 * without copying it.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 取消原因集合
 */
public class CancelReasonListResult extends ResultEntity {
    public List<ItemCancelReasonEntity> data;

    public List<ItemCancelReasonEntity> getData() {
        return data;
    }
}
