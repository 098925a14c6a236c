/*
 * Applies the server reply to a delete started by ReceiverDeleteListener, reaching the activity
 * and row position through that listener. Success removes the row at that position, failure shows
 * the server message, and a null body only resets the dialog state.
 */
package com.brivivio.mo2o.mine.receiver;

import com.brivivio.mo2o.core_model.ResultEntity;

import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;

/**
 * 地址列表中删除地址时回调
 */

class ReceiverDeleteCallback extends StringContinuation<Object> {
    private final ReceiverDeleteListener deleteListener;

    ReceiverDeleteCallback(ReceiverDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public Object onSuccess(String data) {
        deleteListener.activity.setCancelableDialogs(false);
        if (data != null) {
            ResultEntity result = JsonUtils.fromJson(data, ResultEntity.class);
            if (result.isSucceed()) {
                deleteListener.activity.adapter.removeItem(deleteListener.position);
            } else {
                deleteListener.activity.createMessageDialog(result.getMsg());
            }
        }
        return null;
    }
}
