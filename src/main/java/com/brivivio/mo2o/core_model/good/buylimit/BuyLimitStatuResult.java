/*
 * Wraps one BuyLimitStatuEntity in data, on top of what ResultEntity carries.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

import com.brivivio.mo2o.core_model.ResultEntity;

public class BuyLimitStatuResult extends ResultEntity{
    public BuyLimitStatuEntity data;

    public BuyLimitStatuEntity getData() {
        return data;
    }
}
