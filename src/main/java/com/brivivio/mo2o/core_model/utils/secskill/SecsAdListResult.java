/*
 * Result wrapper that carries a list of ad entries as its data, with a getter and setter; the list
 * stays null until set or filled.
 */
package com.brivivio.mo2o.core_model.utils.secskill;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class SecsAdListResult   extends ResultEntity {
    public List<ItemSecsAdEntity> data;

    public List<ItemSecsAdEntity> getData() {
        return data;
    }

    public void setData(List<ItemSecsAdEntity> data) {
        this.data = data;
    }
}
