/*
 * Response type extending ResultEntity; its data field holds the activity-type list, which getData
 * returns as is.
 */
package com.brivivio.mo2o.core_model.singlemodel.activitys;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ActivityTypeResult
  extends ResultEntity
{
    public List<ItemActivityTypeEntity> data;

    public List<ItemActivityTypeEntity> getData()
    {
        return this.data;
    }
}
