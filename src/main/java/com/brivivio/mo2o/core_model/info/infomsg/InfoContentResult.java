/*
 * Carries the content rows as a List of InfoContentEntity in data on top of ResultEntity, with a
 * getter and setter.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class InfoContentResult extends ResultEntity {

    public List<InfoContentEntity> data;

    public List<InfoContentEntity> getData() {
        return data;
    }

    public void setData(List<InfoContentEntity> data) {
        this.data = data;
    }

}
