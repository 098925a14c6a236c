/*
 * Pages through the SK goods list for one category and member. Each page's summary list goes back
 * to the paging base class, and each page's detail entries are collected in a separate list. The
 * setters must be called before the first request, since request reads cateId and memberId.
 * refresh replaces the detail list before delegating, so the details start again from the first
 * page.
 */
package com.brivivio.mo2o.goods.discountsale.helper;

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
import com.brivivio.mo2o.core_model.type.FuncType;

import java.util.ArrayList;
import java.util.List;

public class LimitGoodsPageDataHelper extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {
    String cateId;
    String memberId;
    /**
     * Grows page by page. refresh swaps in a new list rather than clearing this one, so a list
     * obtained earlier from getDetailList keeps its old entries.
     */
    List<ItemGoodDetailEntity> itemGoodDetails = new ArrayList<>();

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public LimitGoodsPageDataHelper(Context context) {
        super(context);
    }


    @Override
    public Task<Boolean> refresh() {
        // Must happen before super.refresh(), so that the first page's details land in the new
        // list.
        itemGoodDetails = new ArrayList<>();
        return super.refresh();
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        // Sends the SK function type, ascending order and the config cookie id; page and count
        // come from the paging base class.
        return Mo2oRequestUtil.getInstance(context).getALLGoodsDetailList(memberId, FuncType.SK, cateId, " ", " ", "asc", Mo2oConfig.COOKIE_ID, page, count);
    }

    @Override
    protected List<ItemGoodEntity> getList(GoodDetailListResult goodDetailListResult) {
        GoodDatasEntity goodDatasEntity = goodDetailListResult.getData();
        List<ItemGoodDetailEntity> goodDetailEntityList = goodDatasEntity.getDataDetailList();
        if (goodDetailEntityList != null) {
            // Details are appended in page order, so getDetailList grows with every page until
            // refresh.
            itemGoodDetails.addAll(goodDetailEntityList);

        }

        return goodDatasEntity.getDataList();
    }

    /**
     * Returns the live list itself, which later pages keep appending to.
     */
    public List<ItemGoodDetailEntity> getDetailList() {
        return itemGoodDetails;
    }
}
