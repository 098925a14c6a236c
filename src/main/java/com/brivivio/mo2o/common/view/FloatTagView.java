/*
 * Small white-text tag that floats above an anchor view; it is handed to
 * FloatViewUtil.attachToWindow and placed by translation.
 */
package com.brivivio.mo2o.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import appframe.utils.FloatViewUtil;
import appframe.utils.SystemConfig;
import appframe.view.BaseStrTextView;

import com.nineoldandroids.view.ViewHelper;

public class FloatTagView extends BaseStrTextView {

	int padding = 0;
	public FloatTagView(Context context) {
		super(context);
		init(context);
	}

	public FloatTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FloatTagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(21)
	public FloatTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	FloatViewUtil floatViewUtil;

	private void init(Context context){
		floatViewUtil = new FloatViewUtil(context);
		padding = SystemConfig.dip2px(context, 6);

		// Wrap-content size, 12sp text and opaque white ARGB colour set the default look.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setTextSize(12);
		setTextColor(0xffffffff);
	}

	public void showToViewTop(final View v) {
		// The listener stays registered, so the placement is recomputed on every global layout of
		// the anchor's tree.
		v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int vw = v.getMeasuredWidth();
				// A width of zero means the anchor is not laid out yet, so this pass is skipped
				// until a later one.
				if (vw != 0) {
					int[] lw = new int[2];
					v.getLocationInWindow(lw);
					ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
					floatViewUtil.attachToWindow(FloatTagView.this, layoutParams);
					// Centres the tag on the anchor: an anchor at x 100 with width 80 and a tag of
					// width 120 give 100 - 20 = 80, so both centres sit at 140.
					ViewHelper.setTranslationX(FloatTagView.this, lw[0] - (getMeasuredWidth() - v.getMeasuredWidth()) / 2);
					// Lifts the tag by its own height so its bottom edge meets the anchor's top in
					// window coordinates.
					ViewHelper.setTranslationY(FloatTagView.this, lw[1] - getMeasuredHeight());
				}
			}
		});
	}
}
