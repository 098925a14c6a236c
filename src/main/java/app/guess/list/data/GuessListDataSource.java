/*
 * Supplies paged guess list entities from the API, filtered by type and status. setFilter stores
 * both values in fields that requestPage reads on every page request. Until setFilter is called,
 * both are null and are passed on as null. extractItems hands the result's data list to the paging
 * helper.
 */
package app.guess.list.data;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.guess.home.GuessListEntity;
import com.brivivio.mo2o.core_model.guess.home.GuessListResult;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class GuessListDataSource extends PageDataHelper<GuessListResult, GuessListEntity> {

    public String queryType;

    public String queryStatus;

    public GuessListDataSource(Context context) {
        super(context);
    }

    public void setFilter(String queryType, String queryStatus) {
        this.queryType = queryType;
        this.queryStatus = queryStatus;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
        // Arguments go in the order type, status, page, size; the record source orders them
        // differently.
        return ApiClient.getInstance(context).getGuessList(queryType, queryStatus, page, size);
    }

    @Override
    public List<GuessListEntity> extractItems(GuessListResult result) {
        return result.getData();
    }
}
