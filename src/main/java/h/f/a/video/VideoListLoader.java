/*
 * Paged video source for PageDataHelper. requestPage asks the API for one page of videos by start
 * and limit, and extractItems returns the list held in the parsed VideoResult without change.
 */
package h.f.a.video;

import android.content.Context;

import com.brivivio.mo2o.core_model.singlemodel.video.VideoEntity;
import com.brivivio.mo2o.core_model.singlemodel.video.VideoResult;

import bolts.Task;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import java.util.List;

public class VideoListLoader extends PageDataHelper<VideoResult, VideoEntity> {


    public VideoListLoader(Context context) {
        super(context);
    }


    @Override
    public Task<Result<String>> requestPage(Context context, String start, String limit) {
        return ApiClient.getInstance(context).getVideoList(start, limit);
    }

    @Override
    public List<VideoEntity> extractItems(VideoResult result) {
        return result.getData();
    }

}
