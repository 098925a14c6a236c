/*
 * Response wrapper whose data is a list of discount entries; it stays null until set, and getData
 * returns the stored list itself.
 */
package com.brivivio.mo2o.core_model.vipcard;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class VCAllDiscountItemResult extends ResultEntity {
    public List<VCAllDiscountItemEntity> data;

    public List<VCAllDiscountItemEntity> getData() {
        return data;
    }

    public void setData(List<VCAllDiscountItemEntity> data) {
        this.data = data;
    }
}
