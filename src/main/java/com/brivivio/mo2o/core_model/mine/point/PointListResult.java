/*
 * Carries a list of ItemPointEntity records as the data payload of a ResultEntity; the list is
 * null until assigned.
 */
package com.brivivio.mo2o.core_model.mine.point;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class PointListResult extends ResultEntity {
    public List<ItemPointEntity> data;

    public List<ItemPointEntity> getData() {
        return data;
    }
}
