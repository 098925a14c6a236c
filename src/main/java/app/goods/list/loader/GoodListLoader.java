/*
 * Loads the goods list page by page from filter fields that callers set beforehand: keyword,
 * category, brand, shop, a sort model and an optional screen model. requestPage picks the API call
 * from those fields. extractItems takes each parsed result, stores its record count, appends its
 * detail entries to detailList and returns the summary items. loadFirstPage puts in a fresh
 * detailList before delegating, so details from an earlier query are never merged into a new one.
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
import com.brivivio.mo2o.core_model.good.goodlist.SortModelEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.ScreenModelEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表所有数据加载定义处
 */
public class GoodListLoader extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    public String keyword;
    public String categoryId;
    public String brandId;
    public String shopId;


    public GoodListLoader(Context context) {
        super(context);
    }

    /**
     * Holds the record count from the latest parsed page as the server sent it; it stays "0" until
     * extractItems first runs.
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
                    // Example: detailList ends with goods A holding [x] and the page brings A with
                    // [y], then B; A's list becomes [x, y] and only B is appended. A null id on
                    // the new entry never matches.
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

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public ScreenModelEntity screenModel;

    /**
     * 过滤属性的选择
     */
    public void setScreenModel(ScreenModelEntity screenModel) {
        this.screenModel = screenModel;
    }

    /**
     * Starts as an empty model so requestPage can read sort field and direction before
     * setSortModel; it is read unchecked, so it must stay non-null.
     */
    public SortModelEntity sortModel = new SortModelEntity();

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSortModel(SortModelEntity sortModel) {
        this.sortModel = sortModel;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        detailList = new ArrayList<>();
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
        // A null screenModel uses the general list call; otherwise the attribute call adds
        // attribute ids and values, colour category and a start and end price.
        if (screenModel == null) {
            return ApiClient.getInstance(context).getAllGoodsDetailList(brandId, categoryId, keyword, shopId,
                    sortModel.getSortField(), sortModel.getSortBy(),
                    AppConstants.clientType, page, size);
        } else {
            //有属性筛选
            return ApiClient.getInstance(context).getAppSearchGoodDetailListForPro(categoryId, keyword, screenModel.getStrAttrid(), screenModel.getStrAttrValue(), screenModel.getColorCatId(),
                    screenModel.getStartP(), screenModel.getEndP(), shopId, brandId, AppConstants.clientType, sortModel.getSortField(), sortModel.getSortBy(), page, size);
        }
    }

    /**
     * loadFirstPage replaces this list rather than clearing it, so a list taken from getDetailList
     * earlier keeps the old entries.
     */
    public List<ItemGoodDetailEntity> detailList = new ArrayList<>();

    public List<ItemGoodDetailEntity> getDetailList() {
        return detailList;
    }
}
