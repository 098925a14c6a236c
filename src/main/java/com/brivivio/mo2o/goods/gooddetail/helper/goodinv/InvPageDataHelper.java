/*
 * Pages through store inventory for one goods, colour and size near a given latitude and
 * longitude. setParams must be called before paging, because request sends the stored fields
 * together with the page and count that PageDataHelper supplies. getList pulls the item list out
 * of each parsed StoreInvResult. As a side effect it keeps the goods entity from the latest page,
 * which getInvGood returns.
 */
package com.brivivio.mo2o.goods.gooddetail.helper.goodinv;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodinv.ItemInvEntity;
import com.brivivio.mo2o.core_model.good.goodinv.StoreInvEntity;
import com.brivivio.mo2o.core_model.good.goodinv.StoreInvResult;

import java.util.List;

public class InvPageDataHelper extends PageDataHelper<StoreInvResult,ItemInvEntity> {

    String goodsID;
    String colorID;
    String sizeID;
    String lat;
    String lon;
    ItemGoodEntity invGood;

    public InvPageDataHelper(Context context) {
        super(context);
    }

    public void setParams(String goodsID,String colorID,String sizeID,String lat,String lon){
        this.goodsID = goodsID;
        this.colorID = colorID;
        this.sizeID = sizeID;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        return Mo2oRequestUtil.getInstance(context).goodDetailStoreInventoryQuery(goodsID, colorID, sizeID, lat, lon, page, count);
    }

    @Override
    protected List<ItemInvEntity> getList(StoreInvResult data) {
        StoreInvEntity storeInvEntity = data.getData();
        // With no data body the result is a null list, and invGood keeps its value from the
        // previous page.
        List<ItemInvEntity> listGdsi = null;
        if(storeInvEntity !=null){
            // Overwritten on every page that has a body, so it always reflects the most recent
            // response.
            invGood = storeInvEntity.getGoodsMpEntity();
            listGdsi = storeInvEntity.getListGdsi();
      }
        return listGdsi;
    }

    public ItemGoodEntity getInvGood() {
        return invGood;
    }
}
