/*
 * Paged loader for the latest-records list: requestPage asks ApiClient for one page as a JSON
 * string Task, and extractItems returns the item list held in a parsed NewPublishListResult.
 */
package app.newpublish.model;

import android.content.Context;

import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.NewPublishListResult;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;
import bolts.Task;

import java.util.List;

public class NewPublishListLoader extends PageDataHelper<NewPublishListResult, ItemNewPublishEntity> {
    public NewPublishListLoader(Context context) {
        super(context);
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String pageSize, String currentPage) {
        // The page size and the current page arrive as strings and go to the API in that order.
        return ApiClient.getInstance(context).getOnedollarLatestRecord(pageSize, currentPage);
    }

    @Override
    public List<ItemNewPublishEntity> extractItems(NewPublishListResult data) {
        return data.getData();
    }
}
