/*
 * Optionally wraps the fragment's content in a Titlebar and forwards its menu events to
 * overridable no-op callbacks. setInitTitleBar(true) must be called before onCreateOneTime; after
 * that the flag has no effect. When a titlebar exists, setContentView places content inside it,
 * padded by the host TitleBarActivity's status bar height. Otherwise content goes straight to
 * TabFragment. initTitleName is a hook that runs after the superclass setup.
 */
package com.brivivio.mo2o.common.basefragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivio.mo2o.common.baseactivity.TitleBarActivity;
import com.brivivio.mo2o.common.tabfragment.TabFragment;
import com.brivivio.mo2o.common.view.titlebar.Titlebar;
import com.brivivio.mo2o.common.view.toolbar.ToolBar;

/**
 * 带标题栏的Fragment
 * getStatuBarHeigthInLayout() 获取 statusbar 高度
 * setInitTitleBar(true)
 * 初始化 titlebar
 * titlebar menu 事件监听
 * onMenuItemCreate(ToolBar titleBtBar, View contextView, int menuId)
 * onMenuItemClick(View v, int menuId)
 */

abstract class TitlebarFragment extends TabFragment implements ToolBar.OnMenuItemListener {
    private View rootView;
    /**
     * Read only in initTitleBar, so it must be set before onCreateOneTime.
     */
    private boolean isInitTitleBar = false;
    public Titlebar titlebar;

    public void setInitTitleBar(boolean initTitleBar) {
        isInitTitleBar = initTitleBar;
    }

    @Override
    public void onCreateOneTime(Bundle savedInstance) {
        // The titlebar is built before super.onCreateOneTime, so a setContentView call made during
        // that step is already routed into the titlebar; initTitleName runs after both.
        initTitleBar();
        super.onCreateOneTime(savedInstance);
        initTitleName();
    }

    protected void initTitleName() {
    }

    public int getStatuBarHeigthInLayout() {
        Activity activity = getActivity();
        // Yields 0 when the host is not a TitleBarActivity, so no padding is applied.
        return (activity instanceof TitleBarActivity) ? ((TitleBarActivity) activity).getStatuBarHeigthInLayout() : 0;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * 初始化 titlebar
     */
    private void initTitleBar() {
        if (isInitTitleBar) {
            titlebar = Titlebar.initTitleBar(new FrameLayout(getContext()));
            titlebar.setOnMenuItemListener(this);
            // Calls super directly so the container becomes the fragment's view without being
            // recorded as rootView.
            super.setContentView(titlebar.getContainer());
        }
    }

    @Override
    public View onMenuItemCreate(ToolBar titleBtBar, View contextView, int menuId) {
        return null;
    }

    @Override
    public void onMenuItemClick(View v, int menuId) {

    }

    @Override
    public View setContentView(View contentView) {
        // rootView always holds the caller's content view, not the titlebar container.
        rootView = contentView;
        if (titlebar != null) {
            titlebar.setPaddingTopWithStateBar(getStatuBarHeigthInLayout());
            titlebar.setContentView(rootView);
        } else {
            super.setContentView(rootView);
        }
        return rootView;
    }

    /**
     * 附加titlebar
     */
    public void setTitlebar(Titlebar titlebar) {
        // A null argument is ignored. Otherwise the new titlebar attaches to the current
        // titlebar's container, so a titlebar must already exist.
        if (titlebar != null) {
            titlebar.attachedTo(this.titlebar.getContainer());
            this.titlebar = titlebar;
        }
    }

    /**
     * 获得 TitleBar
     */
    public Titlebar getTitlebar() {
        return titlebar;
    }

    /**
     * Silently does nothing when no titlebar was initialized.
     */
    public void setTitle(CharSequence title) {
        if (titlebar != null) {
            titlebar.setTitle(title);
        }
    }
}
