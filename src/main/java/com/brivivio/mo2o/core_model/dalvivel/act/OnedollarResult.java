/*
 * Wraps a server response and exposes its OnedollarEntity payload through getData.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

import com.brivivio.mo2o.core_model.ResultEntity;

public class OnedollarResult extends ResultEntity{
public OnedollarEntity data;

    public OnedollarEntity getData() {
        return data;
    }
}
