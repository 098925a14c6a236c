/*
 * Fragment base that adds a message dialog, a loading indicator and toast helpers, all delegating
 * to a ShowMsgManager. The manager is created in onCreateOneTime, so these helpers can be used
 * only after that call. showMsg keeps the last dialog it opened, so a new message closes a
 * previous one that is still visible.
 */
package com.brivivio.mo2o.common.basefragment;

import android.app.Dialog;
import android.os.Bundle;

import com.brivivio.mo2o.common.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;

/**
 * 基类Fragment
 */

public class BaseFragment extends TitlebarFragment {

    private ShowMsgManager showMsgManager;
    /**
     * Last dialog returned by showMsg; used only to dismiss it before the next message.
     */
    Dialog dialog;

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        // Created after the superclass setup, using the fragment's current context.
        showMsgManager = new ShowMsgManager(getContext());
    }

    /**
     * 弹出消息对话框
     */
    protected void showMsg(String msg) {
        // Closes only a dialog that is still showing, so at most one message dialog from this
        // fragment is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = showMsgManager.showMsg(msg);
    }

    /**
     * 开启加载动画
     */
    protected void startLoading(String msg) {
        showMsgManager.startLoading(msg);
    }

    /**
     * 开启加载动画
     */
    protected void startLoading() {
        // Uses the default loading text from resources; this requires the fragment to have a
        // context.
        showMsgManager.startLoading(getContext().getString(R.string.msg_loading));
    }

    /**
     * 开启更新加载动画
     */
    protected void startUpdateLoading() {
        showMsgManager.startLoading(getContext().getString(R.string.msg_updateloading));
    }

    /**
     * 停止加载动画
     */
    protected void stopLoading() {
        showMsgManager.stopLoading();
    }

    /**
     * 显示/隐藏加载动画
     */
    protected void showLoading(boolean show) {
        showMsgManager.showLoading(show);
    }

    protected void showToastMsg(String msg) {
        showMsgManager.showToastMsg(msg);
    }

    protected void showToastMsg(String msg, int duration) {
        showMsgManager.showToastMsg(msg, duration);
    }

    protected void showToastMsg(String msg, int duration, int gravity, int xOffset, int yOffset) {
        showMsgManager.showToastMsg(msg, duration, gravity, xOffset, yOffset);
    }

}
