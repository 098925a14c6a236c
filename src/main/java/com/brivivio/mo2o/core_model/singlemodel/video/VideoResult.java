package com.brivivio.mo2o.core_model.singlemodel.video;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * Extends ResultEntity with a list of VideoEntity items as its payload, returned as the same
 * reference by getData.
 */
public class VideoResult extends ResultEntity
{
    public List<VideoEntity> data;

    public List<VideoEntity> getData()
    {
        return data;
    }
}
