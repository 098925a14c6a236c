/*
 * Loads the goods list page by page on top of PageDataHelper. request calls the plain list
 * endpoint when no screen model is set and the attribute-filtered search endpoint otherwise,
 * reading the filter fields at call time, so setters take effect on the next request. getList
 * returns each page's flat item list to the base class and also gathers grouped detail entries in
 * itemGoodDetails, joining a group split across pages, and keeps the reported total count. refresh
 * starts a new grouped list before the base class reloads.
 */
package com.brivivio.mo2o.goods.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDatasEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodlist.SortModelEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.ScreenModelEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodPageDataHelper extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    String memberId;
    // 商品类型 - 有无货
    String funcType;
    // 类型
    String cateId;
    // 搜索关键字
    String searchStr;
    // 排序
    SortModelEntity sortModel = new SortModelEntity();
    // 筛选
    ScreenModelEntity screenModel;

    // 商品的个数
    String count = "0";

    public GoodPageDataHelper(Context context) {
        super(context);
    }

    /**
     * @param memberId memberId
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * @param funcType 商品类型 - 有无货
     */
    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    /**
     * @param cateId 类型
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    /**
     * @param searchStr 搜索关键字
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    /**
     * @param sortModel 设置排序模型
     */
    public void setSortModel(SortModelEntity sortModel) {
        // Must not be null: request reads the sort field and direction on both paths.
        this.sortModel = sortModel;
    }

    /**
     * @param screenModel 设置筛选模型
     */
    public void setScreenModel(ScreenModelEntity screenModel) {
        // Null selects the plain list endpoint; any value selects the filtered one.
        this.screenModel = screenModel;
    }

    /**
     * Grouped entries gathered over all pages loaded since the last refresh.
     */
    List<ItemGoodDetailEntity> itemGoodDetails = new ArrayList<>();

    @Override
    public Task<Boolean> refresh() {
        // A new list is made rather than the old one cleared, so a list obtained earlier from
        // getDetailList keeps its contents.
        itemGoodDetails = new ArrayList<>();
        return super.refresh();
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        // page and count come from the base class's paging.
        return screenModel == null ?
                Mo2oRequestUtil.getInstance(context).getALLGoodsDetailList
                (memberId, funcType, cateId, searchStr, sortModel.getSortField(), sortModel.getSortBy(), Mo2oConfig.COOKIE_ID, page, count) :
                Mo2oRequestUtil.getInstance(context).getAPPSearchGoodDetailListForPro(
                        funcType, cateId, screenModel.getStrAttrid(), screenModel.getStrAttrValue(), screenModel.getColorCatId()
                        , screenModel.getStartP(), screenModel.getEndP(), searchStr, memberId, Mo2oConfig.COOKIE_ID, sortModel.getSortField()
                        , sortModel.getSortBy(), page, count);
    }

    @Override
    protected List<ItemGoodEntity> getList(GoodDetailListResult data) {
        GoodDatasEntity dataDetail = data.getData();
        // Overwritten by each page's reported total, kept as a string.
        count = dataDetail.getRecordsNumber();  // --- 商品个数

        List<ItemGoodDetailEntity> nowGoods = dataDetail.getDataDetailList();  // 商品组
        if (nowGoods != null) {
            // Joins a group split by paging: e.g. page 1 ends with group A [a1, a2] and page 2
            // starts with A [a3], giving one A [a1, a2, a3]. Goods ids are compared ignoring case.
            if (!itemGoodDetails.isEmpty() && !nowGoods.isEmpty()) {
                ItemGoodDetailEntity itemPEnd = itemGoodDetails.get(itemGoodDetails.size() - 1);
                ItemGoodDetailEntity itemNStart = nowGoods.get(0);
                if (itemPEnd.getGoodsId() != null && itemPEnd.getGoodsId().equalsIgnoreCase(itemNStart.getGoodsId())) {
                    // Removes the entry from the response's list itself; the duplicate group is
                    // dropped even when its sub-items cannot be appended.
                    nowGoods.remove(0);
                    if (itemPEnd.getDataList() != null && itemNStart.getDataList() != null) {
                        // The merged sub-items are appended only when both groups have a list.
                        itemPEnd.getDataList().addAll(itemNStart.getDataList());
                    }
                }
            }
            itemGoodDetails.addAll(nowGoods);
        }
        // The base class gets the flat item list, not the grouped one.
        return dataDetail.getDataList();
    }

    public List<ItemGoodDetailEntity> getDetailList() {
        // The live list, which grows as more pages load.
        return itemGoodDetails;
    }

    public String getGoodsCount() {
        return count;
    }
}
