/*
 * Adds a list of BillItemEntity records to ResultEntity as data, null until setData or a direct
 * write fills it.
 */
package com.brivivio.mo2o.core_model.dig;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 我的账单
 */
public class BillItemResult extends ResultEntity {
    public List<BillItemEntity> data;

    public List<BillItemEntity> getData() {
        return data;
    }

    public void setData(List<BillItemEntity> data) {
        this.data = data;
    }
}
