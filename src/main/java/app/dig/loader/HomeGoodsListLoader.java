/*
 * Feeds the paged list helper with home goods: requestPage asks ApiClient for a page of the dig
 * list using sinceId and the logged-in member's id, and extractItems returns the parsed result's
 * data list.
 */
package app.dig.loader;

import android.content.Context;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.dalvivel.home.HomeGoodsListResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class HomeGoodsListLoader extends PageDataHelper<HomeGoodsListResult, ItemHomeGoodsEntity> {
    public HomeGoodsListLoader(Context context) {
        super(context);
    }

    /**
     * Starts at "0" and is sent with every page request; this class never changes it.
     */
    public String sinceId = "0";

    @Override
    public Task<Result<String>> requestPage(Context context, String orderBy, String start) {
        ApiClient api = ApiClient.getInstance(context);
        // The member id is read from the login manager on each request, so every page uses the
        // account logged in at that moment.
        return api.getDigList(sinceId,
                UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(),
                orderBy, start);
    }

    @Override
    public List<ItemHomeGoodsEntity> extractItems(HomeGoodsListResult result) {
        return result.getData();
    }
}
