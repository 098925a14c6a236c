/*
 * Carries one InfosSubCommEntity in data on top of ResultEntity, through a getter.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

public class InfosSubCommResult extends ResultEntity {

    public InfosSubCommEntity data;

    public InfosSubCommEntity getData() {
        return data;
    }

}
