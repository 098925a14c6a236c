/*
 * Carries a list of InternalSaleCatEntity category nodes as the data payload of a ResultEntity,
 * with a getter and setter.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class InternalSaleCatResult extends ResultEntity {
    public List<InternalSaleCatEntity> data;

    public List<InternalSaleCatEntity> getData() {
        return data;
    }

    public void setData(List<InternalSaleCatEntity> data) {
        this.data = data;
    }
}
