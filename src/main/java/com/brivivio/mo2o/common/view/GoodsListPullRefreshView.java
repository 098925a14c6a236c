/*
 * Pull-to-refresh layout that sends multi-finger gestures to an optional ScaleGestureDetector
 * instead of to the refresh handling.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class GoodsListPullRefreshView extends PullRefreshLayout {

	ScaleGestureDetector scaleGestureDetector;

	public GoodsListPullRefreshView(Context context) {
		super(context);
	}

	public GoodsListPullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GoodsListPullRefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	boolean multiTouch;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The end of a gesture that went multi-touch is passed on as a cancel, so the pull layout
		// resets instead of acting on a release.
		if (multiTouch && (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP)){
			multiTouch = false;
			ev.setAction(MotionEvent.ACTION_CANCEL);
			return super.dispatchTouchEvent(ev);
		}else if (ev.getPointerCount() > 1 && scaleGestureDetector != null){
			multiTouch = true;
			// While two or more pointers are down, these events skip the parent layout entirely.
			return scaleGestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setScaleGestureDetector(ScaleGestureDetector scaleGestureDetector) {
		this.scaleGestureDetector = scaleGestureDetector;
	}
}
