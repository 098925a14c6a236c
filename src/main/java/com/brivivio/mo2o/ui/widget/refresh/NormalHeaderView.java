/*
 * Draws the pull-to-refresh header: a line, a text label and a progress view inflated from
 * view_header_normal. onPull turns the progress view with the pull, and onStateChanged swaps the
 * label and starts or stops the spin. getSpanHeight reports refreshOffset when it is positive and
 * the measured height otherwise. The hideLine XML attribute and setHideLine control whether the
 * line is shown.
 */
package com.brivivio.mo2o.ui.widget.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.anim.AnimUtils;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pull-to-refresh header: a text label plus a progress view that follows the pull and spins during
 * refresh (REFRESHING).
 */
public class NormalHeaderView extends BaseHeaderView {
	
	public TextView textView;
	public View progressView;
	public View lineView;
	public boolean hideLine = false;
	
	public NormalHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public NormalHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initAttrs must run before initView, because initView applies hideLine through
		// setHideLine. In the reverse order, the line would always start visible.
		initAttrs(attrs);
		initView();
	}
	
	public final void initAttrs(AttributeSet attrs) {
		// Reads the LoadView hideLine attribute, defaulting to false, then recycles the TypedArray
		// to release it.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadView);
		hideLine = typedArray.getBoolean(R.styleable.LoadView_hideLine, false);
		typedArray.recycle();
	}
	
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_header_normal, this,true);
		textView = (TextView) findViewById(R.id.tv_header_text);
		progressView = findViewById(R.id.img_header_progress);
		lineView = findViewById(R.id.view_header_line);
		setHideLine(hideLine);
	}
	
	public void setHideLine(boolean hide) {
		hideLine = hide;
		lineView.setVisibility(hideLine ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean onPull(float delta) {
		boolean b = super.onPull(delta);
		// the progress view follows the pull except while refreshing
		if (getState() != REFRESHING) {
			// The rotation is set to delta itself in degrees, e.g. a delta of 45 turns the view 45
			// degrees.
			ViewHelper.setRotation(progressView, delta);
		}
		return b;
	}
	
	/** Pull distance (px) at which a release refreshes; 0 or less: the header's own height. */
	public int refreshOffset = 0;

	public void setRefreshOffset(int refreshOffset) {
		this.refreshOffset = refreshOffset;
	}

	@Override
	public float getSpanHeight() {
		// Example: with refreshOffset 120 this returns 120, and with 0 or a negative value it
		// returns the measured height.
		return refreshOffset > 0 ? refreshOffset : getMeasuredHeight();
	}
	
	@Override
	public void onStateChanged(int state) {
		// Every listed state first cancels any running animator, so the spin started for
		// REFRESHING stops on the next listed state.
		switch (state) {
		case NONE:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			break;
		case PULLING:
		case LOOSENT_O_REFRESH:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			textView.setText(getContext().getString(R.string.down_refresh));
			break;
		case REFRESHING:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			// Infinite 360-degree rotation every 500 ms, cancelled by the next state change.
			AnimUtils.rotateBy(progressView, 360.0f, 500L, 0L, ObjectAnimator.INFINITE);
			textView.setText(getContext().getString(R.string.refreshing_r));
			break;
		case REFRESH_CLONE:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			textView.setText(getContext().getString(R.string.clone_refresh));
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefreshing() {
		// Sets the same label that the REFRESHING state sets.
		super.onRefreshing();
		textView.setText(getContext().getString(R.string.refreshing_r));
	}
	
}
