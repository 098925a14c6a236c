/*
 * Feeds pages of the user's account balance records to PageDataHelper: requestPage asks ApiClient
 * for one page filtered by type, and extractItems returns the result's data list.
 */
package app.ui.mine.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.balance.BalanceInfoItem;
import com.brivivio.mo2o.core_model.mine.balance.BalanceListResult;

import bolts.Task;

import app.api.ApiClient;
import app.util.Result;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class BalanceListAdapter extends PageDataHelper<BalanceListResult, BalanceInfoItem> {


    public String type;

    public BalanceListAdapter(Context context) {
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
        return ApiClient.getInstance(context).getUserAccountList(type, page, pageSize);
    }

    @Override
    public List<BalanceInfoItem> extractItems(BalanceListResult result) {
        return result.getData();
    }
}
