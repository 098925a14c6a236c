/*
 * Feeds the paged list helper with the user's dig records: requestPage asks ApiClient for a page
 * filtered by type and dateKey, and extractItems returns the parsed result's data list.
 */
package app.dig.loader;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.dig.RecordItemEntity;
import com.brivivio.mo2o.core_model.dig.RecordItemResult;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class RecordListLoader extends PageDataHelper<RecordItemResult, RecordItemEntity> {

    public RecordListLoader(Context context) {
        super(context);
    }

    public String type;
    public String dateKey;

    /**
     * Both filters are read on each request, so the next page request after this call uses the new
     * values.
     */
    public void setFilter(String type, String dateKey) {
        this.type = type;
        this.dateKey = dateKey;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String orderBy, String start) {
        ApiClient api = ApiClient.getInstance(context);
        return api.getUserDigRecordList(type, dateKey, orderBy, start);
    }

    @Override
    public List<RecordItemEntity> extractItems(RecordItemResult result) {
        return result.getData();
    }
}
