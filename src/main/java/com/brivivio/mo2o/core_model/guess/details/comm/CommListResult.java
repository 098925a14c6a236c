/*
 * Extends ResultEntity with a list of ItemCommEntity comments; getData returns that same list,
 * possibly null.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CommListResult extends ResultEntity {

    public List<ItemCommEntity> data;

    public List<ItemCommEntity> getData() {
        return data;
    }
}
