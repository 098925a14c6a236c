/*
 * Pages through search results for a keyword and brand, collecting them the same way as the
 * general goods loader. Each parsed result sets totalCount, adds its detail entries to detailList
 * after merging a goods repeated across the page boundary, and yields the summary items.
 * loadFirstPage starts a new detailList first. The category and shop setters accept a value and
 * keep nothing.
 */
package app.goods.list.loader;

import android.content.Context;

import app.api.ApiClient;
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
 * 搜索结果商品列表所有数据加载定义处
 */
public class SearchGoodListLoader extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    public String keyword;

    public String brandId;


    public SearchGoodListLoader(Context context) {
        super(context);
    }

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
        // Overwritten on every page with the count that response reports.
        totalCount = goodDatas.getRecordsNumber();
        List<ItemGoodDetailEntity> itemGoodDetailList = goodDatas.getDataDetailList();
        if (itemGoodDetailList != null){
            // merge the first new detail into the last loaded one when they belong to the same goods
            if (!detailList.isEmpty() && !itemGoodDetailList.isEmpty()){
                ItemGoodDetailEntity aLast = detailList.get(detailList.size()-1);
                ItemGoodDetailEntity aFirst = itemGoodDetailList.get(0);
                // Example: last loaded goods A with [x], new page starting with A [y] then B; A
                // becomes [x, y] and only B is added.
                if (aLast.getGoodsId()!=null && aLast.getGoodsId().equalsIgnoreCase(aFirst.getGoodsId())){
                    itemGoodDetailList.remove(0);
                    if (aLast.getDataList()!=null && aFirst.getDataList()!=null){
                        aLast.getDataList().addAll(aFirst.getDataList());
                    }
                }
            }
            detailList.addAll(itemGoodDetailList);
        }
        return goodDatas.getDataList();
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    // not used by this loader
    public void setCategoryId(String categoryId) {
    }

    // not used by this loader
    public void setShopId(String shopId) {
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        // A new list, not a cleared one, so lists handed out earlier by getDetailList keep their
        // contents.
        detailList = new ArrayList<>();
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
            // Only keyword and brandId are sent with page and size; no sort order or client type
            // is passed.
            return ApiClient.getInstance(context).getInternalGoodsList(keyword,brandId, page, size);
    }

    public List<ItemGoodDetailEntity> detailList = new ArrayList<>();

    public List<ItemGoodDetailEntity> getDetailList(){
        return detailList;
    }
}
