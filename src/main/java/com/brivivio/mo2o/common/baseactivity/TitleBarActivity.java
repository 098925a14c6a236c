/*
 * Wraps the activity's content in a Titlebar when Titlebar.initTitleBar returns one. onCreate
 * requests no window title, measures the immersive status bar height and builds the bar, all
 * before super.onCreate, so any later setContentView call goes through the bar with that height as
 * top padding. Titles passed to setTitle are copied to the bar, and the activity's own title is
 * pushed to it at the end of onCreate. The ToolBar menu callbacks return the given view unchanged
 * and ignore clicks.
 */
package com.brivivio.mo2o.common.baseactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.anim.DisplayUtils;

import com.brivivio.mo2o.common.mvp.MvpActivity;
import com.brivivio.mo2o.common.mvp.Presenter;
import com.brivivio.mo2o.common.view.titlebar.Titlebar;
import com.brivivio.mo2o.common.view.toolbar.ToolBar;

/**
 * @描述 实现带titlebar的activity基类
 */
public class TitleBarActivity<P extends Presenter> extends MvpActivity<P> implements ToolBar.OnMenuItemListener {

	public Titlebar titlebar;
	private View rootView;
	private int statuBarHeigthInLayout = 0;

	public int getStatuBarHeigthInLayout() {
		return statuBarHeigthInLayout;
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/* 全透界面开启 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		statuBarHeigthInLayout = DisplayUtils.getImmersiveLayoutHeight(this);
		initTitleBar();
		super.onCreate(savedInstanceState);
		initTitleName();
	}

	private void initTitleBar() {
		titlebar = Titlebar.initTitleBar(this);
		if (titlebar != null) {
			titlebar.setOnMenuItemListener(this);
		}
	}

	@Override
	public final void setContentView(int layoutResID) {
		rootView = LayoutInflater.from(this).inflate(layoutResID, null, false);
		setContentView(rootView);
	}

	@Override
	public void setContentView(View view) {
		rootView = view;
		if (titlebar != null) {
			// The View-only path pads the bar with setPaddingTopWithStateBar, while the path with
			// LayoutParams sets the top padding directly with setPadding.
			titlebar.setPaddingTopWithStateBar(getStatuBarHeigthInLayout());
			titlebar.setContentView(rootView);
		} else {
			super.setContentView(rootView);
		}
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		rootView = view;
		if (titlebar != null) {
			titlebar.setPadding(0, getStatuBarHeigthInLayout(), 0, 0);
			titlebar.setContentView(rootView, params);
		} else {
			super.setContentView(rootView, params);
		}
	}

	/**
	 * Null is ignored. A new bar is attached and stored, but content that was already set is not
	 * moved into it.
	 */
	public void setTitlebar(Titlebar t) {
		if (t != null) {
			t.attachedTo(this);
			this.titlebar = t;
		}
	}

	protected void initTitleName() {
		// Runs after super.onCreate, so the title already set on the activity is passed to the
		// title bar; an empty title is skipped.
		String title = getTitle().toString();
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titlebar != null) {
			titlebar.setTitle(title);
		}
	}

	@Override
	public View onMenuItemCreate(ToolBar titleBtBar, View v, int itemId) {
		return v;
	}

	@Override
	public void onMenuItemClick(View nowView, int itemId) {
	}
}
