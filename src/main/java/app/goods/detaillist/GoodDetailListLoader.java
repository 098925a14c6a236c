/*
 * Pages through a shop's goods detail list for the base paging helper. requestPage builds each
 * page request from the current shopCode and searchText, so both should be set before loading.
 * extractItems returns a page's list items and appends that page's detail entries to itemDetails.
 * loadFirstPage swaps in a fresh itemDetails first, so the details only build up across the pages
 * that follow it.
 */
package app.goods.detaillist;

import android.content.Context;

import com.brivivio.mo2o.core_model.good.goodlist.GoodDatasEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.core_model.type.FuncType;

import app.api.ApiClient;
import app.core.constant.AppConstants;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailListLoader extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    public String shopCode;
    public String searchText;

    public List<ItemGoodDetailEntity> itemDetails = new ArrayList<>();

    public GoodDetailListLoader(Context context) {
        super(context);
    }

    @Override
    public List<ItemGoodEntity> extractItems(GoodDetailListResult entity) {

        GoodDatasEntity datasEntity = entity.getData();

        // A page with no detail list adds nothing here, but its list items are still returned
        // below.
        List<ItemGoodDetailEntity> details = datasEntity.getDataDetailList();
        if (details != null) {
            itemDetails.addAll(details);
        }

        return datasEntity.getDataList();
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        // The list is replaced rather than cleared, so a list handed out earlier by getItemDetails
        // keeps the old pages' details.
        itemDetails = new ArrayList<>();
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String pageIndex, String pageSize) {
        ApiClient apiClient = ApiClient.getInstance(context);
        // Both fields are read on every call, so changing them between pages changes the query for
        // later pages. Sorting is fixed to "asc".
        return apiClient.getAllGoodsDetailList(
                shopCode, FuncType.VC, searchText, " ", " ", "asc", AppConstants.channelId, pageIndex, pageSize);
    }

    public List<ItemGoodDetailEntity> getItemDetails() {
        return itemDetails;
    }
}
