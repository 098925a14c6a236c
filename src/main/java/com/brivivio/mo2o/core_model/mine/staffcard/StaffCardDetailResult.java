/*
 * Wraps one StaffCardDetailEntity as the data payload of a ResultEntity; data stays null until it
 * is assigned.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class StaffCardDetailResult extends ResultEntity {
    public StaffCardDetailEntity data;

    public StaffCardDetailEntity getData() {
        return data;
    }

    public void setData(StaffCardDetailEntity data) {
        this.data = data;
    }
}
