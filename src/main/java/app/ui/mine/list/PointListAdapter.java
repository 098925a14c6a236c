/*
 * Feeds pages of the user's point records to PageDataHelper: requestPage asks ApiClient for one
 * page filtered by type, and extractItems returns the result's data list.
 */
package app.ui.mine.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.point.ItemPointEntity;
import com.brivivio.mo2o.core_model.mine.point.PointListResult;

import bolts.Task;

import app.api.ApiClient;
import app.util.Result;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class PointListAdapter extends PageDataHelper<PointListResult, ItemPointEntity> {


    public String type;

    public PointListAdapter(Context context) {
        super(context);
    }

    /**
     * Set this before pages are requested; requestPage reads it on every call and sends null until
     * it is set.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String pageSize) {
        return ApiClient.getInstance(context).getPointList(type, page, pageSize);
    }

    @Override
    public List<ItemPointEntity> extractItems(PointListResult result) {
        return result.getData();
    }
}
