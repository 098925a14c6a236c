/*
 * Response wrapper whose data is a list of TaskTipsEntity items, read through getData.
 */
package com.brivivio.mo2o.core_model.mine.taskwall;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class TaskTipsResult extends ResultEntity {
    public List<TaskTipsEntity> data;

    public List<TaskTipsEntity> getData() {
        return data;
    }

}
