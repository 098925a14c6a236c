/*
 * Extends ResultEntity with a single data field that holds an AddOrderInfosEntity, returned as-is
 * by getData.
 */
package com.brivivio.mo2o.core_model.dalvivel.order;

import com.brivivio.mo2o.core_model.ResultEntity;

public class AddOrderInfosResult extends ResultEntity {
    public AddOrderInfosEntity data;

    public AddOrderInfosEntity getData() {
        return data;
    }
}
