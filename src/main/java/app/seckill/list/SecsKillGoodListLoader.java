/*
 * Loads paged flash-sale goods through PageDataHelper. requestPage fetches each page for storeId
 * and keyword with FuncType.SK in ascending order. extractItems returns the page's goods and
 * appends its detail entries to detailList. loadFirstPage swaps in a new detailList so a reload
 * starts empty.
 */
package app.seckill.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.good.goodlist.GoodDatasEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.core_model.type.FuncType;

import bolts.Task;

import app.util.Result;
import app.api.ApiClient;
import app.core.constant.AppConstants;
import h.f.a.d0.list.PageDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀商品加载器
 *
 */

public class SecsKillGoodListLoader extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {
    public String storeId;
    public String keyword;
    public List<ItemGoodDetailEntity> detailList = new ArrayList<>();
    public SecsKillGoodListLoader(Context context) {
        super(context);
    }

    @Override
    public List<ItemGoodEntity> extractItems(GoodDetailListResult value) {
        GoodDatasEntity data = value.getData();
        // This local variable shadows the field; this.detailList is the one that accumulates
        // across pages.
        List<ItemGoodDetailEntity> detailList = data.getDataDetailList();
        if(detailList!=null) {
            this.detailList.addAll(detailList);
        }
        return data.getDataList();
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setStoreId(String storeId){
        this.storeId = storeId;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        // A new list rather than clear(), so anyone still holding the old one from getDetailList
        // keeps its contents.
        detailList = new ArrayList<>();
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String pageSize, String page) {
        return ApiClient.getInstance(context)
                .getAllGoodsDetailList(storeId,FuncType.SK,keyword,
                        " "," ","asc", AppConstants.channelId,pageSize,page);
    }


    /**
     * Returns the live list, which grows as later pages load.
     */
    public List<ItemGoodDetailEntity> getDetailList() {
        return detailList;
    }
}
