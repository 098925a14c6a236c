/*
 * Vertical LinearLayout that rebuilds its rows on each setData call, adding one full-width
 * LogisticsTrackItemView per track entry.
 */
package com.brivivio.mo2o.ui.widget.orderinfos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brivivio.mo2o.core_model.order.orderinfos.ItemLogisticsTrackEntity;


import java.util.List;

public class LogisticsTrackListView extends LinearLayout {

	public LogisticsTrackListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init is final, so this constructor call cannot reach an override.
		init();
	}

	public final void init() {
		setOrientation(VERTICAL);
	}

	/**
	 * ls must not be null, and an empty list leaves no rows. With three entries the flags are
	 * (true,false), (false,false) and (false,true). With one entry both flags are true.
	 */
	public void setData(List<ItemLogisticsTrackEntity> ls) {
		removeAllViews();
		int size = ls.size();
		for (int i = 0; i < size; i++) {
			ItemLogisticsTrackEntity track = ls.get(i);
			LogisticsTrackItemView tv = new LogisticsTrackItemView(getContext());
			// flags mark the first and the last entry of the track
			tv.setData(track, i == 0, i == size - 1);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(tv, params);
		}
	}

}
