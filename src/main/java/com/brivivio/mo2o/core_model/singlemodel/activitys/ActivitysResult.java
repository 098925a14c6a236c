/*
 * Same shape as the activity-type result, but data holds full activity entries and getData returns
 * that field itself.
 */
package com.brivivio.mo2o.core_model.singlemodel.activitys;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ActivitysResult
  extends ResultEntity
{
    public List<ItemActivityEntity> data;

    public List<ItemActivityEntity> getData()
    {
        return this.data;
    }
}
