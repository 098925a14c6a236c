/*
 * Carries a list of InfoBarrageEntity items in data on top of ResultEntity, with a getter and
 * setter.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class InfoBarrageListResult extends ResultEntity {

    public List<InfoBarrageEntity> data;

    public List<InfoBarrageEntity> getData() {
        return data;
    }

    public void setData(List<InfoBarrageEntity> data) {
        this.data = data;
    }

}
