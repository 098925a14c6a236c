/*
 * Response wrapper whose data is one TaskWallEntity, exposed by getData without a setter.
 */
package com.brivivio.mo2o.core_model.mine.taskwall;

import com.brivivio.mo2o.core_model.ResultEntity;

public class TaskWallResult extends ResultEntity {

    public TaskWallEntity data;

    public TaskWallEntity getData() {
        return this.data;
    }
}
