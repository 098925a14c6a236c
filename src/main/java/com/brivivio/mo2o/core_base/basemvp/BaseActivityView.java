/*
 * Contract an activity implements so that BaseActivtiyPresenter can drive it. It covers toasts and
 * loading indicators, message dialogs (some with a dismiss callback or a return-to-previous or
 * return-home behaviour), a visibility setter, and a string key/value data map held by the view.
 * Presenters reach these methods only through their mvpView reference.
 */
package com.brivivio.mo2o.core_base.basemvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.HashMap;

public interface BaseActivityView {
    Activity getActivity();
    void showLoading(boolean isshow);

    void showToastMsg(String msg, int duration);

    void showToastMsg(String msg, int duration, int gravity, int dxValue, int dyValue);

    void showToastMsgComeBack(String msg);

    void startLoading(String msg);

    void startLoading(String msg, boolean canceled);

    void stopLoading();

    /**
     * 显示一个带消息回调的按钮
     *
     * @param msg              显示消息
     * @param mDismissListener 消失回调
     */
    Dialog showMsgCallBack(String msg, DialogInterface.OnDismissListener mDismissListener);

    Dialog showMsg(String msg);

    Dialog showMsg(int strId);

    Dialog showMsgComeBack(String msg);

    Dialog showMsgComeBackHome(String msg);

    Dialog showMsg(String msg, boolean comeBack, DialogInterface.OnDismissListener onDismissListener);

    void setViewVisibility(int visible);

    HashMap<String, String> getDataMap();

    void removeData(String key);

    String getData(String key, String def);

    String getData(String key);
}
