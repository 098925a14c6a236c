/*
 * Wraps one TransactionDetailEntity in a ResultEntity response; data is stored and returned as
 * given, possibly null.
 */
package com.brivivio.mo2o.core_model.shoppay;

import com.brivivio.mo2o.core_model.ResultEntity;

public class TransactionDetailResult extends ResultEntity {

    public TransactionDetailEntity data;

    public TransactionDetailEntity getData() {
        return data;
    }

    public void setData(TransactionDetailEntity data) {
        this.data = data;
    }
}
