/*
 * Handles the delete dialog on the order address screen: it dismisses the dialog, reads the row at
 * the stored position, asks the server to delete that address id, and passes the reply to
 * OrderDeleteCallback on the UI thread.
 */
package com.brivivio.mo2o.mine.receiver;

import android.content.DialogInterface;

import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;

import app.api.ApiClient;
import bolts.Task;

/**
 * 地址列表中删除地址时的确认事件处理器
 */

class OrderDeleteListener implements DialogInterface.OnClickListener {
    public final OrderReceiverActivity activity;
    final int position;

    OrderDeleteListener(OrderReceiverActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ItemAdsEntity data = (ItemAdsEntity) activity.adapter.itemAt(position);
        ApiClient.getInstance(activity).deleteAddress(data.getAddress_id()).continueWith(new OrderDeleteCallback(this, data), Task.UI_THREAD_EXECUTOR);
    }
}
