/*
 * Loads goods pages filtered by keyword, category and shop, with no caller-chosen sorting. Each
 * result is split into the returned summary items and a running detailList, where a goods split
 * across a page boundary is merged into one detail entry. loadFirstPage gives detailList a fresh
 * list before the first request. shopId has no setter here and is set only by writing the public
 * field.
 */
package app.goods.list.loader;

import android.content.Context;

import app.api.ApiClient;
import app.core.constant.AppConstants;
import h.f.a.d0.list.PageDataHelper;
import bolts.Task;
import app.util.Result;

import com.brivivio.mo2o.core_model.good.goodlist.GoodDatasEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表所有数据加载定义处
 */
public class SimpleGoodListLoader extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    public String keyword;
    public String categoryId;
    public String shopId;


    public SimpleGoodListLoader(Context context) {
        super(context);
    }

    /**
     * Replaced by each page's record count; "0" until a result is parsed.
     */
    public String totalCount = "0";

    /**
     * 结果数量
     */
    public String getTotalCount() {
        return totalCount;
    }

    @Override
    public List<ItemGoodEntity> extractItems(GoodDetailListResult r) {
        GoodDatasEntity goodDatas = r.getData();
        totalCount = goodDatas.getRecordsNumber();
        List<ItemGoodDetailEntity> itemGoodDetailList = goodDatas.getDataDetailList();
        if (itemGoodDetailList != null) {
            // merge the first new detail into the last loaded one when they belong to the same goods
            if (!detailList.isEmpty() && !itemGoodDetailList.isEmpty()) {
                ItemGoodDetailEntity aLast = detailList.get(detailList.size() - 1);
                ItemGoodDetailEntity aFirst = itemGoodDetailList.get(0);
                if (aLast.getGoodsId() != null && aLast.getGoodsId().equalsIgnoreCase(aFirst.getGoodsId())) {
                    // Example: loaded details end with A [x]; the new page gives A [y], B; the
                    // result is A [x, y] followed by B.
                    itemGoodDetailList.remove(0);
                    if (aLast.getDataList() != null && aFirst.getDataList() != null) {
                        aLast.getDataList().addAll(aFirst.getDataList());
                    }
                }
            }
            detailList.addAll(itemGoodDetailList);
        }
        return goodDatas.getDataList();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        detailList = new ArrayList<>();
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
        // The sort arguments are fixed literals, a single space and "asc", sent with the client
        // type constant; callers cannot change the ordering.
        return ApiClient.getInstance(context).getPrGoodsDetailList(categoryId, keyword, shopId,
                " ", "asc", AppConstants.clientType, page, size);
    }

    /**
     * Detail entries from all pages since the last loadFirstPage.
     */
    public List<ItemGoodDetailEntity> detailList = new ArrayList<>();

    public List<ItemGoodDetailEntity> getDetailList() {
        return detailList;
    }
}
