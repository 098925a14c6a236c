/*
 * Supplies a paged list of participation entries for one activity. request asks Mo2oRequestUtil
 * for one page, passing the stored onedollarId with the page number and size, and getList takes
 * the item list out of the parsed result.
 */
package com.brivivio.mo2o.dalvivel.act.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.ActPartInListResult;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;

import java.util.List;

public class ActPartInPageDataHelper extends PageDataHelper<ActPartInListResult,ItemActPartInList> {

    String onedollarId;
    public ActPartInPageDataHelper(Context context) {
        super(context);
    }


    /**
     * Call before the first page is requested; until then onedollarId is null, and request passes
     * null on.
     */
    public void setParams(String onedollarId){
        this.onedollarId = onedollarId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String pageNo, String pageSize) {
        return Mo2oRequestUtil.getInstance(context).getOnedollarTakePartInList(onedollarId,pageNo,pageSize);

    }

    @Override
    protected List<ItemActPartInList> getList(ActPartInListResult data) {
        return data.getData();
    }
}
