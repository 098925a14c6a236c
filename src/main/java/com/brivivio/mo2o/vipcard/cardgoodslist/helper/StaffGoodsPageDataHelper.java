/*
 * Pages through a sale's internal goods list, keyed by sale id and category id. For each page it
 * hands the flat goods list back to PageDataHelper, while separately collecting the detail groups
 * and the total record count for the caller. refresh clears the collected groups before paging
 * starts again, and getList joins a group that is split across two pages back into one.
 */
package com.brivivio.mo2o.vipcard.cardgoodslist.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDatasEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class StaffGoodsPageDataHelper extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    String memberId, cateId;
    String funcType, sale_id;
    /**
     * Holds the record count string from the most recent page; it stays "0" until the first page
     * arrives.
     */
    String count = "0";

    public StaffGoodsPageDataHelper(Context context) {
        super(context);
    }


    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setSaleId(String sale_id) {
        this.sale_id = sale_id;
    }


    List<ItemGoodDetailEntity> itemGoodDetails = new ArrayList<>();

    @Override
    public Task<Boolean> refresh() {
        // A fresh list keeps a refresh from merging its first page into the groups of the previous
        // load.
        itemGoodDetails = new ArrayList<>();
        return super.refresh();
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String pageIndex, String pageSize) {
        return Mo2oRequestUtil.getInstance(context).getInternalGoodsList(sale_id, cateId, pageIndex, pageSize);
    }

    @Override
    protected List<ItemGoodEntity> getList(GoodDetailListResult data) {

        GoodDatasEntity goodDatas = data.getData();
        // Replaced on every page, so it always reflects the latest response rather than a sum.
        count = goodDatas.getRecordsNumber();

        List<ItemGoodDetailEntity> nowGoods = goodDatas.getDataDetailList();
        if (nowGoods != null) {
            // Joins a group across a page boundary: if the last stored group has goods id "A" and
            // the new page starts with "a", the new head is dropped and its entries are appended
            // to the stored group, so the list keeps a single "A" group.
            if (!itemGoodDetails.isEmpty() && !nowGoods.isEmpty()) {
                ItemGoodDetailEntity itemPEnd = itemGoodDetails.get(itemGoodDetails.size() - 1);
                ItemGoodDetailEntity itemNStart = nowGoods.get(0);
                if (itemPEnd.getGoodsId() != null && itemPEnd.getGoodsId().equalsIgnoreCase(itemNStart.getGoodsId())) {
                    nowGoods.remove(0);
                    if (itemPEnd.getDataList()!=null && itemNStart.getDataList()!=null)
                    itemPEnd.getDataList().addAll(itemNStart.getDataList());
                }
            }
            itemGoodDetails.addAll(nowGoods);
        }

        return goodDatas.getDataList();
    }

    public List<ItemGoodDetailEntity> getDetailList() {

        return itemGoodDetails;
    }

    public String getGoodsCount() {
        return count;
    }
}
