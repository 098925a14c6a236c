/*
 * Carries one InfoMsgEntity in data on top of ResultEntity, with a getter and setter.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

public class InfoMsgResult extends ResultEntity {

	public InfoMsgEntity data;

    public InfoMsgEntity getData() {
        return data;
    }

    public void setData(InfoMsgEntity data) {
        this.data = data;
    }
}
