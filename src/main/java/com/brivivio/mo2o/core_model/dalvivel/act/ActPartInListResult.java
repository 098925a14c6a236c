/*
 * Response wrapper that adds a list of ItemActPartInList rows as data on top of ResultEntity.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ActPartInListResult extends ResultEntity {

    public List<ItemActPartInList> data;

    public List<ItemActPartInList> getData() {
        return data;
    }
}
