/*
 * Carries one RedpackListEntity as the data payload of a ResultEntity, read and replaced through
 * the accessors.
 */
package com.brivivio.mo2o.core_model.mine.redpacket;

import com.brivivio.mo2o.core_model.ResultEntity;

public class RedpacketListResult extends ResultEntity {
    public RedpackListEntity data;

    public RedpackListEntity getData() {
        return data;
    }

    public void setData(RedpackListEntity data) {
        this.data = data;
    }
}
