/*
 * Supplies paged guess order records for the user from the API, filtered by type and status.
 * setFilter stores both values, and requestPage reads them on every page request. Until setFilter
 * has been called, both are passed on as null. extractItems returns the result's data list to the
 * paging helper.
 */
package app.guess.record;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.guess.record.GuessRecordListEntity;
import com.brivivio.mo2o.core_model.guess.record.GuessRecordListResult;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class GuessRecordDataSource extends PageDataHelper<GuessRecordListResult, GuessRecordListEntity> {
    public String queryType;
    public String queryStatus;

    public GuessRecordDataSource(Context context) {
        super(context);
    }

    public void setFilter(String queryType, String queryStatus) {
        this.queryType = queryType;
        this.queryStatus = queryStatus;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
        // Here the order is type, page, size, then status, unlike the list source, where status
        // follows type.
        return ApiClient.getInstance(context).userGuessOrdersInfo(queryType, page,size, queryStatus);
    }

    @Override
    public List<GuessRecordListEntity> extractItems(GuessRecordListResult result) {

        return result.getData();
    }
}
