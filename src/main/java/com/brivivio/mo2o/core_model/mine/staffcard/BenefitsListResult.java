/*
 * Wraps one BenefitsListEntity as the data payload of a ResultEntity; data stays null until it is
 * assigned.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class BenefitsListResult extends ResultEntity {
    public BenefitsListEntity data;

    public BenefitsListEntity getData() {
        return data;
    }

    public void setData(BenefitsListEntity data) {
        this.data = data;
    }
}
