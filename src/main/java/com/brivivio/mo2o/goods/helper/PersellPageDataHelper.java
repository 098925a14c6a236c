/*
 * Loads the presale goods list page by page on top of PageDataHelper, working like
 * GoodPageDataHelper but with one endpoint, a fixed sort of " " and "asc", and no filter model.
 * Each parsed page updates the total count and gathers grouped detail entries in itemGoodDetails,
 * joining a group split across pages, while the flat item list goes to the base class.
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
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class PersellPageDataHelper extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    String memberId;
    String cateId; // 类型
    String searchStr;  // 搜索关键字

    // 商品的个数
    String count = "0";

    public PersellPageDataHelper(Context context) {
        super(context);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    // 类型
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
     * Grouped entries gathered since the last refresh.
     */
    List<ItemGoodDetailEntity> itemGoodDetails = new ArrayList<>();

    @Override
    public Task<Boolean> refresh() {
        // A fresh list, so a list obtained earlier keeps the old pages.
        itemGoodDetails = new ArrayList<>();
        return super.refresh();
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        // member, category and search text are read at request time, so setters apply to the next
        // page loaded.
        return Mo2oRequestUtil.getInstance(context).getPrGoodsDetailList
                (memberId, cateId, searchStr, " ", "asc", Mo2oConfig.COOKIE_ID, page, count);
    }

    @Override
    protected List<ItemGoodEntity> getList(GoodDetailListResult data) {
        GoodDatasEntity dataDetail = data.getData();

        // Each page overwrites the total with the server's count.
        count = dataDetail.getRecordsNumber();  // --- 商品个数
        List<ItemGoodDetailEntity> nowGoods = dataDetail.getDataDetailList();  // 商品组

        if (nowGoods != null) {
            // Joins a group split by paging: if the new page's first goods id equals, ignoring
            // case, that of the last stored group, its sub-items go to the stored group, e.g. B
            // [b1] then B [b2] gives B [b1, b2].
            if (!itemGoodDetails.isEmpty() && !nowGoods.isEmpty()) {
                ItemGoodDetailEntity itemPEnd = itemGoodDetails.get(itemGoodDetails.size() - 1);
                ItemGoodDetailEntity itemNStart = nowGoods.get(0);
                if (itemPEnd.getGoodsId() != null && itemPEnd.getGoodsId().equalsIgnoreCase(itemNStart.getGoodsId())) {
                    // The duplicate group is dropped from the response's list even when either
                    // sub-item list is null.
                    nowGoods.remove(0);
                    if (itemPEnd.getDataList() != null && itemNStart.getDataList() != null) {
                        itemPEnd.getDataList().addAll(itemNStart.getDataList());
                    }
                }
            }
            itemGoodDetails.addAll(nowGoods);
        }

        // Only the flat item list goes to the paging base; the grouped list is read through
        // getDetailList.
        return dataDetail.getDataList();
    }

    public List<ItemGoodDetailEntity> getDetailList() {
        // The live list, which grows with each page.
        return itemGoodDetails;
    }

    public String getGoodsCount() {
        return count;
    }
}
