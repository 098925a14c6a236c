/*
 * Wraps one InternalSaleListEntity section as the data payload of a ResultEntity; data stays null
 * until it is assigned.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class InternalSaleListResult extends ResultEntity {
    public InternalSaleListEntity data;

    public InternalSaleListEntity getData() {
        return data;
    }

    public void setData(InternalSaleListEntity data) {
        this.data = data;
    }
}
