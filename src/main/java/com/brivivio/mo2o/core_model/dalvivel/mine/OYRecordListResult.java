/*
 * Extends ResultEntity with a data field that carries a list of OYRecordListEntity rows, each able
 * to report a countdown span.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class OYRecordListResult extends ResultEntity {
    public List<OYRecordListEntity> data;

    public List<OYRecordListEntity> getData() {
        return data;
    }

    public void setData(List<OYRecordListEntity> data) {
        this.data = data;
    }
}
