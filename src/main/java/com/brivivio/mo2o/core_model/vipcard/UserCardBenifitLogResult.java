/*
 * Response wrapper whose data holds a UserCardBenifitLogEntity; call hasBenifit on it to see
 * whether any count is positive.
 */
package com.brivivio.mo2o.core_model.vipcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class UserCardBenifitLogResult extends ResultEntity {
    public UserCardBenifitLogEntity data;

    public UserCardBenifitLogEntity getData() {
        return data;
    }

    public void setData(UserCardBenifitLogEntity data) {
        this.data = data;
    }
}
