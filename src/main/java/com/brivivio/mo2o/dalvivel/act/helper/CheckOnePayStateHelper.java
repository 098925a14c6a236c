/*
 * Checks an order's payment state: getHttpTask asks for the order's status by id, and handleResult
 * turns the reply into a boolean.
 */
package com.brivivio.mo2o.dalvivel.act.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.helper.PayStateHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;

public class CheckOnePayStateHelper extends PayStateHelper<SimpleData> {
    public CheckOnePayStateHelper(Context context) {
        super(context);
    }

    @Override
    protected Task<HttpResult<SimpleData>> getHttpTask(String orderId) {
        return Mo2oRequestUtil.getInstance(getContext()).getOnedollarOrderInfoStatus(orderId);
    }

    @Override
    protected boolean handleResult(SimpleData simpleData) {
        // True only for a non-null, succeeded reply whose data is anything other than the string
        // "1"; a null data value also gives true.
        return simpleData != null && simpleData.isSucceed() && !"1".equals(simpleData.getData());
    }
}
