/*
 * Wraps one AddStaffCardEntity as the data payload of a ResultEntity; data stays null until it is
 * assigned.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class AddStaffCardResult extends ResultEntity {

    public AddStaffCardEntity data;

    public AddStaffCardEntity getData() {
        return data;
    }

    public void setData(AddStaffCardEntity data) {
        this.data = data;
    }
}
