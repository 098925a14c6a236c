/*
 * Loads the record list for one onedollar id page by page. requestPage passes the stored id with
 * the cursor and page size to the API client, and extractItems takes the item list from each
 * parsed BeforePublishListResult.
 */
package app.onedollar.publish;

import android.content.Context;

import com.brivivio.mo2o.core_model.dalvivel.act.BeforePublishListResult;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYBEfPublishEntity;

import app.api.ApiClient;
import app.util.Result;
import bolts.Task;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class PublishListLoader extends PageDataHelper<BeforePublishListResult, ItemOYBEfPublishEntity> {

    public String onedollarId;

    public PublishListLoader(Context context) {
        super(context);
    }

    /**
     * Set this before the first page request; until then requestPage sends a null id.
     */
    public void setOnedollarId(String onedollarId)
    {
        this.onedollarId = onedollarId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String lastId, String pageSize) {
        return ApiClient.getInstance(context).getOnedollarPeriodRecord(onedollarId,  lastId, pageSize);
    }

    @Override
    public List<ItemOYBEfPublishEntity> extractItems(BeforePublishListResult result) {
        return result.getData();
    }
}
