/*
 * Response wrapper on ResultEntity whose data field holds a single CardManagerEntity.
 */
package com.brivivio.mo2o.core_model.vipcard.user.cardmanager;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CardManagerResult extends ResultEntity{

    public CardManagerEntity data;

    public CardManagerEntity getData() {
        return data;
    }

}
