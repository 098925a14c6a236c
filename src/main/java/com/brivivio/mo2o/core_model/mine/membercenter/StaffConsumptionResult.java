/*
 * Extends ResultEntity with one StaffConsumptionEntity payload, read and replaced through a plain
 * getter and setter and null until assigned.
 */
package com.brivivio.mo2o.core_model.mine.membercenter;

import com.brivivio.mo2o.core_model.ResultEntity;

public class StaffConsumptionResult extends ResultEntity {

    public StaffConsumptionEntity data;

    public StaffConsumptionEntity getData() {
        return data;
    }

    public void setData(StaffConsumptionEntity data) {
        this.data = data;
    }
}
