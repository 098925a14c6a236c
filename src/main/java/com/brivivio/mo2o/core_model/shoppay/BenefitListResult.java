/*
 * Wraps a list of BenefitListEntity items in a ResultEntity response; the list is returned as
 * stored and may be null.
 */
package com.brivivio.mo2o.core_model.shoppay;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class BenefitListResult extends ResultEntity {
    public List<BenefitListEntity> data;

    public List<BenefitListEntity> getData() {
        return data;
    }

    public void setData(List<BenefitListEntity> data) {
        this.data = data;
    }
}
