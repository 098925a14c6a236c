/*
 * Handles the server reply to a single-item delete on the UI thread. It clears the loading state,
 * then removes the row at the listener's stored index on success, or shows the server's message
 * otherwise.
 */
package com.brivivio.mo2o.order;

import com.brivivio.mo2o.core_model.ResultEntity;

import app.core.ui.common.json.JsonUtils;

import app.task.StringContinuation;

public class DeleteItemCallback extends StringContinuation<Object> {
	public final DeleteItemClickListener listener;

	public DeleteItemCallback (DeleteItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Object onSuccess (String result) {
		listener.cartActivity.showUiState();
		if (null != result) {
			ResultEntity entity = JsonUtils.fromJson(result,
					ResultEntity.class);
			if (entity.isSucceed()) {
				listener.cartActivity.removeItemAt(listener.index);
				return null;
			}
			listener.cartActivity.createMessageDialog(entity.getMsg());
		}
		return null;
	}
}
