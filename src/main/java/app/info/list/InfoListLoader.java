/*
 * Supplies pages of general info entries to PageDataHelper by calling the general-list API with
 * the current keyword and category and pulling the item list out of each parsed result.
 */
package app.info.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.info.infolist.GeneralEntity;
import com.brivivio.mo2o.core_model.info.infolist.InfosGListResult;

import app.api.ApiClient;

import h.f.a.d0.list.PageDataHelper;

import bolts.Task;

import app.util.Result;

import java.util.List;

public class InfoListLoader extends PageDataHelper<InfosGListResult, GeneralEntity> {

    public String keyword;

    public String category;

    public InfoListLoader(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
        // Keyword and category are read at each request, so setting them changes the next page
        // fetched; null values are passed through as they are.
        return ApiClient.getInstance(context).getInfoGeneralList(keyword, this.category, page, size);
    }

    @Override
    public List<GeneralEntity> extractItems(InfosGListResult infosGListResult) {
        return infosGListResult.getData();
    }
}
