/*
 * Pages through period records for one id. PageDataHelper supplies start and count to request,
 * which forwards them with the stored id to Mo2oRequestUtil.getOnedollarPeriodRecord. getList
 * takes the item list from the BeforePublishListResult that comes back.
 */
package com.brivivio.mo2o.dalvivel.other.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.BeforePublishListResult;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYBEfPublishEntity;

import java.util.List;

public class BefPublishPageDataHelper extends PageDataHelper<BeforePublishListResult,ItemOYBEfPublishEntity>{
    private String onedollarId;
    public BefPublishPageDataHelper(Context context) {
        super(context);
    }

    /**
     * Must be called before the first request; until then onedollarId is null and is passed on as
     * it is.
     */
    public void setParams(String id){
        onedollarId=id;
    }
    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        return Mo2oRequestUtil.getInstance(context).getOnedollarPeriodRecord(onedollarId,start,count);
    }

    @Override
    protected List<ItemOYBEfPublishEntity> getList(BeforePublishListResult beforePublishListResult) {
        return beforePublishListResult.getData();
    }
}
