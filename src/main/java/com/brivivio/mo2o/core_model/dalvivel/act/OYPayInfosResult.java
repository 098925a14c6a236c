/*
 * Response wrapper whose data is a single OYPayInfosEntity, read through getData with no setter.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

import com.brivivio.mo2o.core_model.ResultEntity;

public class OYPayInfosResult extends ResultEntity {

    public OYPayInfosEntity data;

    public OYPayInfosEntity getData() {
        return this.data;
    }
}
