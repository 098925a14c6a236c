/*
 * Wraps a list of ItemPersellEntity in data on top of ResultEntity, and getData returns the list
 * as held.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class PerselResult extends ResultEntity{
public List<ItemPersellEntity> data;

    public List<ItemPersellEntity> getData() {
        return data;
    }
}
