/*
 * Response wrapper for card binding; BindUserCardDeserializer fills data only when the response's
 * data is a JSON object.
 */
package com.brivivio.mo2o.core_model.vipcard;

import com.brivivio.mo2o.core_model.ResultEntity;

public class BindUserCardResult extends ResultEntity {
    public BindUserCardEntity data;

    public BindUserCardEntity getData() {
        return data;
    }

    public void setData(BindUserCardEntity data) {
        this.data = data;
    }
}
