/*
 * Runs when a dialog button wired to it is pressed on the plain address screen. It dismisses the
 * dialog, reads the row at the stored position, sends a delete for that address id, and passes
 * itself to ReceiverDeleteCallback, which handles the reply on the UI thread.
 */
package com.brivivio.mo2o.mine.receiver;

import android.content.DialogInterface;

import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;

import app.api.ApiClient;
import bolts.Task;

/**
 * 地址列表中删除地址时的确认事件处理器
 */

class ReceiverDeleteListener implements DialogInterface.OnClickListener {
    public final ReceiverActivity activity;
    final int position;

    ReceiverDeleteListener(ReceiverActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ItemAdsEntity data = (ItemAdsEntity) activity.adapter.itemAt(position);
        ApiClient.getInstance(activity).deleteAddress(data.getAddress_id()).continueWith(new ReceiverDeleteCallback(this), Task.UI_THREAD_EXECUTOR);
    }
}
