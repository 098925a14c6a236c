/*
 * Extends ResultEntity with a data field that carries a list of MineShareEntity posts and is null
 * until set.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class MineShareResult extends ResultEntity {

    public List<MineShareEntity> data;

    public List<MineShareEntity> getData() {
        return data;
    }

    public void setData(List<MineShareEntity> data) {
        this.data = data;
    }
}
