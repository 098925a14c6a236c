/*
 * Supplies the list-specific parts of a paged loader for the new-publish list: request fetches one
 * page of the latest records for the given start and count strings, and getList extracts the item
 * list from the page result type.
 */
package com.brivivio.mo2o.dalvivel.newpublish.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.NewPublishListResult;

import java.util.List;

public class NewPublishDataHelper extends PageDataHelper<NewPublishListResult,ItemNewPublishEntity> {

    public NewPublishDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        return Mo2oRequestUtil.getInstance(context).getOnedollarLatestRecord(start, count);
    }

    @Override
    protected List<ItemNewPublishEntity> getList(NewPublishListResult data) {
        return data.getData();
    }
}
