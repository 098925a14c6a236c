/*
 * Runs when the user confirms deleting one cart row. The stored index is checked against the
 * current list. The row's record is then sent as one isDel "1" change, and the reply goes to
 * DeleteItemCallback on the UI thread.
 */
package com.brivivio.mo2o.order;

import android.content.DialogInterface;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.cart.CartItemChangeEntity;
import com.brivivio.mo2o.core_model.order.cart.ItemGoodCartEntity;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class DeleteItemClickListener implements DialogInterface.OnClickListener {
	public final CartActivity cartActivity;
	public final int index;

	public DeleteItemClickListener (CartActivity cartActivity, int index) {
		this.cartActivity = cartActivity;
		this.index = index;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
		// The index was captured when the dialog opened. The list may have been reloaded or
		// shortened since then, so a null list or an index that is now out of range ends the
		// delete silently.
		if (null == cartActivity.items) {
			return;
		}
		int count = cartActivity.items.size();
		if (index < 0 || index >= count) {
			return;
		}
		ItemGoodCartEntity item = cartActivity.items.get(index);
		final List<CartItemChangeEntity> changeSet = new ArrayList<>();
		CartItemChangeEntity change = new CartItemChangeEntity();
		change.setRecID(item.getRec_id());
		change.setIsDel("1");
		changeSet.add(change);
		// The single change is wrapped in a list because batchOptimizeBuyCar takes the same JSON
		// array that multi-item deletes and count updates use.
		String changeJson = JsonUtils.toJson(changeSet);
		cartActivity.showSuccessToast(cartActivity.getString(R.string.msg_updateloading));
		ApiClient.getInstance(cartActivity).batchOptimizeBuyCar(changeJson)
				.continueWith(new DeleteItemCallback(this), Task.UI_THREAD_EXECUTOR);
	}
}
