/*
 * Supplies goods from a list handed over through the static setStaticData instead of a network
 * request. createExecute passes that list to the activity, or an empty list if none was set, and
 * then clears the field so each list is delivered only once. It returns null because no request
 * task exists.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import android.os.Handler;
import android.os.Looper;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NormalGoodsDataHelper extends GoodsDataHelper {

    private GoodsDetailActivity activity;
    /**
     * Static, so it is shared by all instances; setStaticData must run before createExecute for
     * the list to be seen.
     */
    private static List<ItemGoodDetailEntity> data;

    public static void setStaticData(List<ItemGoodDetailEntity> data) {
        NormalGoodsDataHelper.data = data;
    }
    Handler handler;

    public NormalGoodsDataHelper(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Task<HttpResult<String>> createExecute() {
        if(data == null){
            activity.onGoodsLoaded(new ArrayList<ItemGoodDetailEntity>());
        }else{
            activity.onGoodsLoaded(data);
        }
        // Cleared after delivery, so a later createExecute with no new setStaticData delivers an
        // empty list.
        data = null;
        return null;
    }
}
