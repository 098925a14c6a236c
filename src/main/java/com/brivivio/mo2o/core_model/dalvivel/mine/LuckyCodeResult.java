/*
 * Extends ResultEntity with a data field that carries one LuckyCodeEntity and is null until set.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import com.brivivio.mo2o.core_model.ResultEntity;

public class LuckyCodeResult extends ResultEntity {

    public LuckyCodeEntity data;

    public LuckyCodeEntity getData() {
        return data;
    }

    public void setData(LuckyCodeEntity data) {
        this.data = data;
    }
}
