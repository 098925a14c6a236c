/*
 * Feeds PageDataHelper with pages of point records for one user. request forwards the page index
 * and count with userID to getPointList, and getList returns the item list from the parsed
 * PointListResult.
 */
package com.brivivio.mo2o.mine.asses.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.point.ItemPointEntity;
import com.brivivio.mo2o.core_model.mine.point.PointListResult;

import java.util.List;

public class PointPageFataHelper extends PageDataHelper<PointListResult, ItemPointEntity> {

    /**
     * Set by setParams and read on each page request, so it must be set before the first load.
     */
    String userID;

    public PointPageFataHelper(Context context) {
        super(context);
    }

    public void setParams(String userID) {
        this.userID = userID;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String pageIndex, String pageCount) {
        return Mo2oRequestUtil.getInstance(context)
                .getPointList(userID, pageIndex, pageCount);
    }

    @Override
    protected List<ItemPointEntity> getList(PointListResult data) {
        return data.getData();
    }
}
