/*
 * Response wrapper holding one StaffCardManageInfo as data, with a setter so the data can be
 * replaced after construction.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class StaffCardManageResult extends ResultEntity {
    public StaffCardManageInfo data;

    public StaffCardManageInfo getData() {
        return this.data;
    }

    public void setData(StaffCardManageInfo data) {
        this.data = data;
    }

}
