/*
 * Feeds the paged list helper with bill entries: requestPage asks ApiClient for one page of the
 * user's currency log, filtered by the current type, and extractItems returns the data list from
 * the parsed result.
 */
package app.dig.loader;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.dig.BillItemEntity;
import com.brivivio.mo2o.core_model.dig.BillItemResult;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class BillListLoader extends PageDataHelper<BillItemResult, BillItemEntity> {
    public BillListLoader(Context context) {
        super(context);
    }

    public String type;

    /**
     * Set this before requesting pages; the field is read again on every request.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String orderBy, String start) {
        ApiClient api = ApiClient.getInstance(context);
        return api.getUserScurrencyLog(type, orderBy, start);
    }

    @Override
    public List<BillItemEntity> extractItems(BillItemResult result) {
        return result.getData();
    }
}
