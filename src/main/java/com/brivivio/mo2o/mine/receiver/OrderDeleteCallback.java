/*
 * Applies the server reply to an address delete started by OrderDeleteListener, on the UI thread.
 * It reaches the activity and row position through that listener. It keeps the entity captured at
 * confirm time so it can compare that row's id with the order's chosen address.
 */
package com.brivivio.mo2o.mine.receiver;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;

import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;

/**
 * 地址列表中删除地址时回调
 */

class OrderDeleteCallback extends StringContinuation<Object> {
    private final OrderDeleteListener deleteListener;
    private final ItemAdsEntity entity;

    OrderDeleteCallback(OrderDeleteListener deleteListener, ItemAdsEntity entity) {
        this.deleteListener = deleteListener;
        this.entity = entity;
    }

    @Override
    public Object onSuccess(String data) {
        deleteListener.activity.setCancelableDialogs(false);
        if (data != null) {
            ResultEntity result = JsonUtils.fromJson(data, ResultEntity.class);
            if (result.isSucceed()) {
                deleteListener.activity.adapter.removeItem(deleteListener.position);
                //删除的是当前选中的地址
                if (OrderSubmitActivity.addressId.equalsIgnoreCase(entity.getAddress_id())) {
                    // Clearing the shared id stops OrderSubmitActivity from keeping the removed
                    // address, and markDefaultAddress skips an empty id on the next load.
                    OrderSubmitActivity.addressId = "";
                }
            } else {
                deleteListener.activity.createMessageDialog(result.getMsg());
            }
        }
        return null;
    }
}
