/*
 * Wraps a GoodDatasEntity in data; unlike the other result types shown, it also has a setter, so
 * the payload can be replaced after construction.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

import com.brivivio.mo2o.core_model.ResultEntity;

public class GoodDetailListResult extends ResultEntity {
    public GoodDatasEntity data;

    public GoodDatasEntity getData() {
        return data;
    }

    public void setData(GoodDatasEntity data) {
        this.data = data;
    }
}
