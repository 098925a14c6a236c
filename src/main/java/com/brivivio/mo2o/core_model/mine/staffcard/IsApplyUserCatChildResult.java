/*
 * Wraps one IsApplyEntity as the data payload of a ResultEntity; data stays null until it is
 * assigned.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class IsApplyUserCatChildResult extends ResultEntity {
    public IsApplyEntity data;

    public IsApplyEntity getData() {
        return data;
    }

    public void setData(IsApplyEntity data) {
        this.data = data;
    }
}
