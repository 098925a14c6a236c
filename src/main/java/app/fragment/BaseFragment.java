/*
 * Lets a lazily initialised fragment optionally wrap its content in a title bar. initData builds
 * the title bar first when useTitleBar is set, then runs the parent initialisation and finally the
 * abstract initViews. setRootView then places the content inside the title bar instead of making
 * it the root. useTitleBar must therefore be set before initData runs.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.activity.TitleBarActivity;
import app.tab.fragment.LazyFragment;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.core.ui.common.widget.titlebar.TitleBarButtons;

/**
 * 描述：尽可能多的进行初始化
 */
public abstract class BaseFragment extends LazyFragment {

    public TitleBar titleBar;
    public View contentView;

    public boolean useTitleBar = false;

    public void setTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        super.initData(savedInstanceState);
        initViews();
    }

    @Override
    public View setRootView(View mRootView) {
        contentView = mRootView;
        // With a title bar, the bar's container is already the root, so the content goes inside
        // the bar, padded for the status bar.
        if (titleBar != null) {
            titleBar.setPaddingTopWithStateBar(getStateBarHeight());
            titleBar.setContentView(contentView);
        } else {
            super.setRootView(contentView);
        }
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public int getStateBarHeight() {
        // Only a TitleBarActivity supplies a status bar height; any other host gives 0 padding.
        Activity activity = getActivity();
        if (activity instanceof TitleBarActivity) {
            return ((TitleBarActivity) activity).getStatusBarHeight();
        }
        return 0;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public abstract void initViews();

    public final void initTitleBar() {
        if (useTitleBar) {
            FrameLayout container = new FrameLayout(getContext());
            titleBar = TitleBarButtons.createForLayout(container);
            super.setRootView(titleBar.getContainer());
        }
    }

    public void setUseTitleBar(boolean useTitleBar) {
        this.useTitleBar = useTitleBar;
    }
}
