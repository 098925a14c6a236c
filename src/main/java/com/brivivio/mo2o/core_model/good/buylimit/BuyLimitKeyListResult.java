/*
 * Wraps one BuyLimitKeyEntity in data, on top of the fields ResultEntity provides.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

import com.brivivio.mo2o.core_model.ResultEntity;

public class BuyLimitKeyListResult extends ResultEntity{
    public BuyLimitKeyEntity data;

    public BuyLimitKeyEntity getData() {
        return data;
    }
}
