/*
 * Adds a swipe-right-to-finish gesture. A GestureDetector sees every touch and finishes the
 * activity on a long, mostly horizontal and fast rightward fling. The gesture is enabled only when
 * the theme's has_swipe_back attribute is true and getInitFlingFinishEnabled returns true. The
 * static lock lets other code turn the gesture off for the rest of the current touch, and it is
 * cleared at each ACTION_DOWN.
 */
package com.brivivio.mo2o.common.baseactivity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.common.R;
import com.brivivio.mo2o.common.mvp.Presenter;

/**
 * @描述 侧滑返回的基类
 */
public class GestureBackActivity<P extends Presenter> extends TitleBarActivity<P> {
	public static boolean lock = false;// 为true时本次触摸不处理侧滑返回，按下时重置
	private GestureDetector myDectector;
	/**
	 * Null until initTheme runs in onCreate; it is read once and then kept.
	 */
	Boolean flingFinishEnabled = null;

	private static final int VELOCITX = 400;
	int swipeMinDistance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTheme();
		myDectector = new GestureDetector(this, new MyGestureListener());
		// One third of the screen width; e.g. 1080 px gives 360.
		swipeMinDistance = SystemConfig.getScreenWidth(this) / 3;
	}

	private void initTheme() {
		if (flingFinishEnabled == null) {
			TypedArray activityStyle = getTheme().obtainStyledAttributes(
					R.styleable.TransparentActivity);
			flingFinishEnabled = activityStyle.getBoolean(
					R.styleable.TransparentActivity_has_swipe_back, false)
					&& getInitFlingFinishEnabled();
			activityStyle.recycle();
		}
	}

	protected boolean getInitFlingFinishEnabled() {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lock = false;
			break;
		}
		// The detector is consulted only when the gesture is enabled and not locked; when it
		// consumes the event, super.dispatchTouchEvent is skipped.
		return (flingFinishEnabled && !lock && myDectector.onTouchEvent(ev))
				|| super.dispatchTouchEvent(ev);
	}

	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = false;
			float distX = e2.getX() - e1.getX();
			float distY = e2.getY() - e1.getY();
			// The horizontal travel must exceed four times the vertical, go right by more than
			// swipeMinDistance and have a speed above 400. For example, on a 1080 px screen,
			// dx=400, dy=50 and velocityX=800 pass, since 400 > 200, 400 > 360 and 800 > 400.
			if (Math.abs(distX) > Math.abs(distY) * 4
					&& distX > swipeMinDistance && Math.abs(velocityX) > VELOCITX) {
				result = true;
				finish();
			}
			return result;

		}
	}
}
