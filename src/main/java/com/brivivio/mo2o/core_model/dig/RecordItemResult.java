package com.brivivio.mo2o.core_model.dig;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * Result wrapper for one page of dig records; data may be null.
 */
public class RecordItemResult extends ResultEntity {
    /**
     * Null, not empty, when the reply leaves data out. Check for both.
     */
    public List<RecordItemEntity> data;

    public List<RecordItemEntity> getData() {
        return data;
    }
}
