/*
 * Shows a countdown badge for a colour variant flagged as seckill goods. A TimingManager calls run
 * on each tick, and run refreshes the text through refreshCountDown. updateState lets the timer
 * run only while the window is visible and the colour is seckill goods, and it is re-evaluated on
 * every visibility change and every setData. lastState holds the state seen at setData so that
 * ticks can detect a change.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;

import app.util2.TimingManager;
import app.anim.AnimUtils;

public class GoodsCDView extends FrameLayout implements Runnable {
	public ItemColorEntity itemColor;
	public ImageView cdIcon;
	public TextView cdText;

	public TimingManager countDown;

	/**
	 * Set in onWindowVisibilityChanged.
	 */
	public boolean windowVisible = false;
	/**
	 * Stays -1 until setData receives a seckill colour.
	 */
	public int lastState = -1;

	public GoodsCDView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void attachTimer() {
		AnimUtils.slideOutRightDefault(this);
	}

	public final void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.view_goods_detail_countdown, this, true);
		cdText = (TextView) findViewById(R.id.txt_cd);
		cdIcon = (ImageView) findViewById(R.id.img_cd_ic);
		countDown = new TimingManager();
		// Registers this view as the tick callback, so each tick runs run().
		countDown.setCallback(this);
	}

	public final void updateState() {
		// Stops the timer unless all three conditions hold, which also keeps refreshCountDown from
		// running with a null itemColor.
		if (!windowVisible || itemColor == null || !itemColor.isSkGoods()) {
			stopCountDown();
		} else {
			startCountDown();
		}
	}

	public final void checkStateChanged() {
		// lastState is only reassigned in setData, so notifyChange fires on every tick after the
		// state differs until setData is called again.
		if (itemColor != null && lastState != itemColor.getNowState()) {
			itemColor.notifyChange();
		}
	}
	public final void refreshCountDown() {
		checkStateChanged();
		if (itemColor.isIssueEnd()) {
			stopCountDown();
			cdText.setText("秒杀活动已结束");
		} else if (itemColor.isIssueStart()) {
			cdText.setText(("还剩"+ itemColor.getSkDEndTimeStr()));
		} else {
			cdText.setText(("离开始" + itemColor.getSkDStartTimeStr()));
		}
	}

	/**
	 * Chooses the slide animation from the seckill flag; with no colour set it does nothing.
	 */
	public void refreshTimer() {
		if (itemColor == null) {
			return;
		}
		if (itemColor.isSkGoods()) {
			AnimUtils.slideInFromRightDefault(this);
		} else {
			AnimUtils.slideOutRightDefault(this);
		}
	}

	public final void startCountDown() {
		countDown.start();
	}

	public final void stopCountDown() {
		countDown.stop();
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		windowVisible = (visibility == VISIBLE);
		updateState();
	}

	@Override
	public void run() {
		refreshCountDown();
	}

	public void setData(ItemColorEntity color) {
		itemColor = color;
		if ((color != null && color.isSkGoods())) {
			lastState = color.getNowState();
			// Activity type "2" gets one icon, background and text colour set, and any other value
			// gets the other set.
			if ("2".equalsIgnoreCase(color.getActivity_type())) {
				cdIcon.setImageResource(R.drawable.ic_goods_sk);
				cdText.setBackgroundResource(R.drawable.bg_goods_countdown_r);
				cdText.setTextColor(getResources().getColor(
						R.color.text_goods_cd_sk));
			} else {
				cdIcon.setImageResource(R.drawable.ic_goods_lt);
				cdText.setBackgroundResource(R.drawable.bg_goods_countdown_y);
				cdText.setTextColor(getResources().getColor(
						R.color.text_goods_cd_lt));
			}
		}
		// Runs for null or non-seckill colours as well, which stops any running timer.
		updateState();
	}
}
