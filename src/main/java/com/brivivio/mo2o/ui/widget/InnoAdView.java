/*
 * Loads an ad block that stays hidden until a fetch for the given code returns at least one item.
 * loadAd either clears and hides at once for an empty code, or fetches the ad list and, on the UI
 * thread, fills the AdBlockAdapter and shows or hides the view; the returned task tells whether
 * ads are shown.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;

import app.api.ApiClient;
import app.home.ad.AdBlockAdapter;
import app.task.LoggingContinuation;

import bolts.CancellationTokenSource;
import bolts.Task;

import java.util.List;

public class InnoAdView extends AutoLayoutView {

	public AdBlockAdapter adBlockAdapter;

	public InnoAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	private void initHelper() {
		setVisibility(GONE);
		adBlockAdapter = new AdBlockAdapter(getContext());
		setAdapter(adBlockAdapter);
	}

	public Task<Boolean> loadAd(String code, CancellationTokenSource subscription) {
		if (TextUtils.isEmpty(code)) {
			adBlockAdapter.setItems(null);
			setVisibility(GONE);
			return Task.forResult(false);
		}
		// subscription must not be null on this path; cancelling its token drops the continuation.
		return ApiClient.getInstance(getContext())
					.getAdList(code)
					.continueWith(new LoggingContinuation<MainADList, Boolean>() {
						@Override
						public Boolean onSuccess(MainADList entity) {
							if (entity != null) {
								List<ADItem> items = entity.getData();
								if (items != null && !items.isEmpty()) {
									adBlockAdapter.setItems(entity.getData());
									setVisibility(VISIBLE);
									return true;
								} else {
									adBlockAdapter.setItems(null);
									setVisibility(GONE);
									return false;
								}
							} else {
								// A null response leaves the current items and visibility as they
								// were.
								return false;
							}
						}
					}, Task.UI_THREAD_EXECUTOR, subscription.getToken());
	}
}
