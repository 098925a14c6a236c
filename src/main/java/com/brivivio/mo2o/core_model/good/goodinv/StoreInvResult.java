/*
 * Wraps one StoreInvEntity in data, on top of the fields ResultEntity provides.
 */
package com.brivivio.mo2o.core_model.good.goodinv;

import com.brivivio.mo2o.core_model.ResultEntity;

public class StoreInvResult extends ResultEntity{
    public StoreInvEntity data;

    public StoreInvEntity getData() {
        return data;
    }
}
