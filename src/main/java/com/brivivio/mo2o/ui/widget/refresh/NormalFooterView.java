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
import com.calrilor.pullrefreshview.layout.BaseFooterView;

/**
 * Load-more footer that shows the pull hint, a spinning progress view while loading, and a
 * separate end view once NO_MORE is reached.
 */
public class NormalFooterView extends BaseFooterView {
	
	
	public TextView loadingText;
	public View progressView;
	public View lineView;
	public View loadView;
	public View endView;
	public boolean hideLine = false;
	
	public NormalFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public NormalFooterView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read before the view is inflated so that initView can apply hideLine
		// right away.
		initAttrs(attrs);
		initView();
	}
	
	public final void initAttrs(AttributeSet attrs) {
		// The TypedArray is recycled right after reading, as the framework requires.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadView);
		hideLine = typedArray.getBoolean(R.styleable.LoadView_hideLine, false);
		typedArray.recycle();
	}
	
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_footer_normal, this,true);
		loadingText = (TextView) findViewById(R.id.tv_footer_text);
		progressView = findViewById(R.id.img_footer_progress);
		lineView = findViewById(R.id.view_footer_line);
		loadView = findViewById(R.id.ll_load_cev);
		endView = findViewById(R.id.tv_footer_text_end);
		setHideLine(hideLine);
	}

	public void setHideLine(boolean hide) {
		hideLine = hide;
		lineView.setVisibility(hideLine ? View.GONE : View.VISIBLE);
	}
	
	
	@Override
	public boolean onPull(float delta) {
		boolean b = super.onPull(delta);
		final int state = getState();
		// the progress view follows the pull except while loading or when all is loaded
		if (state != LOADING && state != NO_MORE) {
			com.nineoldandroids.view.ViewHelper.setRotation(progressView, delta);
		}
		return b;
	}
	
	@Override
	public float getSpanHeight() {
		return getMeasuredHeight();
	}
	
	@Override
	public void onStateChanged(int state) {
		// Each state first resets to the loading row; only NO_MORE swaps it for the end view.
		loadView.setVisibility(View.VISIBLE);
		endView.setVisibility(View.GONE);
		switch (state) {
		case NONE:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			break;
		case PULLING:
		case LOOSENT_O_LOAD:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			loadingText.setText(getContext().getString(R.string.up_load_more_l));
			break;
		case LOADING:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			// Infinite rotation, 360 degrees every 500 ms; it is cancelled when the view moves to
			// any other state except NO_MORE.
			AnimUtils.rotateBy(progressView, 360.0f, 500L, 0L, ObjectAnimator.INFINITE);
			loadingText.setText(getContext().getString(R.string.loading));
			break;
		case NO_MORE:
			loadView.setVisibility(View.GONE);
			endView.setVisibility(View.VISIBLE);
			break;
		case LOAD_CLONE:
			AnimUtils.cancelAnimatorAndClearListeners(progressView);
			loadingText.setText(getContext().getString(R.string.clone_loading));
			break;
		default:
			break;
		}
	}
	
}
