/*
 * Loads pages of one-dollar records for a user and returns the entity list held in each parsed
 * result. request reads the userId and optype stored by setParams, so setParams must be called
 * before the first request.
 */
package com.brivivio.mo2o.dalvivel.mine.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListResult;

import java.util.List;

public class JoinPageDataHelper extends PageDataHelper<OYRecordListResult, OYRecordListEntity> {

    String userId;
    String optype;// 0 参与 ； 1 中奖

    public JoinPageDataHelper(Context context) {
        super(context);
    }


    /**
     * Both values are stored exactly as given, without checks, and go into every later request
     * until the next call.
     */
    public void setParams(String userId, String optype) {
        this.userId = userId;
        this.optype = optype;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        // start and count come from the base class as strings and are forwarded unchanged, after
        // userId and optype.
        return Mo2oRequestUtil.getInstance(context).getUserOnedollarRecordList(userId, optype, start, count);
    }


    @Override
    protected List<OYRecordListEntity> getList(OYRecordListResult oYRecordListResult) {
        return oYRecordListResult.getData();
    }
}
