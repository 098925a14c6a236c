/*
 * Extends ResultEntity with a data field that carries one UserMsgEntity and is null until set.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import com.brivivio.mo2o.core_model.ResultEntity;

public class UserMsgResult extends ResultEntity {

    public UserMsgEntity data;

    public UserMsgEntity getData() {
        return data;
    }

    public void setData(UserMsgEntity data) {
        this.data = data;
    }
}
