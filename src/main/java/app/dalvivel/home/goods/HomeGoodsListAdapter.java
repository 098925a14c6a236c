/*
 * Supplies pages of home goods: requestPage asks ApiClient for one page of the current category
 * for the logged-in member's id, with start page and page size as strings, and extractItems
 * returns the list from the parsed HomeGoodsListResult.
 */
package app.dalvivel.home.goods;

import android.content.Context;

import com.brivivio.mo2o.core_model.dalvivel.home.HomeGoodsListResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import bolts.Task;
import app.util.Result;

import java.util.List;

public class HomeGoodsListAdapter extends PageDataHelper<HomeGoodsListResult, ItemHomeGoodsEntity> {

    /**
     * "0" until setCategoryId changes it; each later request uses the value current at that time.
     */
    public String categoryId = "0";

    public HomeGoodsListAdapter(Context context) {
        super(context);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String startPage, String pageSize) {
        return ApiClient.getInstance(context)
                .getOnedollarList(categoryId, UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(), startPage, pageSize);
    }

    @Override
    public List<ItemHomeGoodsEntity> extractItems(HomeGoodsListResult responseData) {
        return responseData.getData();
    }
}
