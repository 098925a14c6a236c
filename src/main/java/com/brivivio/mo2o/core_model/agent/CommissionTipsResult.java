/*
 * Adds to ResultEntity one CommissionTipsEntity in data; the accessors do no null check, so
 * missing data reaches callers as null.
 */
package com.brivivio.mo2o.core_model.agent;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CommissionTipsResult extends ResultEntity{

    public CommissionTipsEntity data;

    public CommissionTipsEntity getData() {
        return data;
    }

    public void setData(CommissionTipsEntity data) {
        this.data = data;
    }
}
