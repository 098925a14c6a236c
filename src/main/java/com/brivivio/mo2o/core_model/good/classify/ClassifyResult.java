/*
 * Wraps a list of ClassifyEntity in data on top of ResultEntity; getData returns the list as held,
 * which is null if it was never assigned.
 */
package com.brivivio.mo2o.core_model.good.classify;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ClassifyResult extends ResultEntity{
    public List<ClassifyEntity> data;

    public List<ClassifyEntity> getData() {
        return data;
    }
}
