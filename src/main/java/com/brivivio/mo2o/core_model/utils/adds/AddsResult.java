/*
 * Holds a list of region items as the data payload of a result, alongside whatever ResultEntity
 * itself carries.
 */
package com.brivivio.mo2o.core_model.utils.adds;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class AddsResult  extends ResultEntity {
    public List<ItemAddsEntity> data;

    public List<ItemAddsEntity> getData() {
        return data;
    }

    public void setData(List<ItemAddsEntity> data) {
        this.data = data;
    }
}
