/*
 * Supplies the video-list request and the way to take entities out of a VideoResult to the generic
 * PageDataHelper paging base, which passes the start index and page size in as strings.
 */
package com.brivivio.mo2o.othermodel.video.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.singlemodel.video.VideoEntity;
import com.brivivio.mo2o.core_model.singlemodel.video.VideoResult;

import java.util.List;

/**
 * desc ${视频}
 */
public class VideoListPageDataHelper extends PageDataHelper<VideoResult, VideoEntity> {
    public VideoListPageDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String firstIndex, String pageSize) {
        // Forwards the paging window unchanged; the task carries the response body as a String,
        // not yet a VideoResult.
        return Mo2oRequestUtil.getInstance(context).getVideoList(firstIndex, pageSize);
    }

    @Override
    protected List<VideoEntity> getList(VideoResult result) {
        // Hands back the result's data list as is, with no null or empty check.
        return result.getData();
    }
}
