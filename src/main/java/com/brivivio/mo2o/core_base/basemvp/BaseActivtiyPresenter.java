package com.brivivio.mo2o.core_base.basemvp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brivivio.mo2o.common.mvp.Presenter;

import java.util.HashMap;

/**
 * Presenter base that forwards every UI and data call to its attached view. Every method except
 * getContext first checks mvpView for null. When no view is attached, the fallbacks are: UI calls
 * do nothing, dialog methods return null, getDataMap returns null, getData(key, def) returns def,
 * and getData(key) returns "".
 */
public class BaseActivtiyPresenter<V extends BaseActivityView> extends Presenter<V> {

    protected HashMap<String, String> getDataMap() {
        return mvpView != null ? mvpView.getDataMap() : null;
    }

    protected void removeData(String key) {
        if (mvpView != null) {
            mvpView.removeData(key);
        }
    }

    protected String getData(String key, String def) {
        return mvpView != null ? mvpView.getData(key, def) : def;
    }

    protected String getData(String key) {
        return mvpView != null ? mvpView.getData(key) : "";
    }

    protected Context getContext() {
        // Unlike the other methods, this one reads mvpView without a check, so it must only be
        // called while a view is attached.
        return mvpView.getActivity();
    }

    protected void showLoading(boolean isshow) {
        if (mvpView != null) {
            mvpView.showLoading(isshow);
        }
    }


    protected void showToastMsg(String msg, int duration) {
        if (mvpView != null) {
            mvpView.showToastMsg(msg, duration);
        }
    }

    protected void showToastMsg(String msg, int duration, int gravity, int dxValue, int dyValue) {
        if (mvpView != null) {
            mvpView.showToastMsg(msg, duration, gravity, dxValue, dyValue);
        }
    }

    /**
     * This overload fixes the duration to Toast.LENGTH_SHORT.
     */
    protected void showToastMsg(String msg) {
        if (mvpView != null) {
            mvpView.showToastMsg(msg, Toast.LENGTH_SHORT);
        }
    }

    protected void showToastMsgComeBack(String msg) {
        if (mvpView != null) {
            mvpView.showToastMsgComeBack(msg);
        }
    }

    protected void startLoading(String msg) {
        if (mvpView != null) {
            mvpView.startLoading(msg);
        }
    }

    protected void startLoading(String msg, boolean cancelable) {
        if (mvpView != null) {
            mvpView.startLoading(msg, cancelable);
        }
    }

    protected void stopLoading() {
        if (mvpView != null) {
            mvpView.stopLoading();
        }
    }

    /**
     * 显示一个带消息回调的按钮
     *
     * @param msg              显示消息
     * @param mDismissListener 消失回调
     */
    protected Dialog showMsgCallBack(String msg,
                                     DialogInterface.OnDismissListener mDismissListener) {
        // A null return means no view was attached and nothing was shown. Callers that keep the
        // dialog must check for it.
        return mvpView != null ? mvpView.showMsgCallBack(msg, mDismissListener) : null;
    }

    protected Dialog showMsg(String msg) {
        return mvpView != null ? mvpView.showMsg(msg) : null;
    }

    protected Dialog showMsg(int strId) {
        return mvpView != null ? mvpView.showMsg(strId) : null;
    }

    protected Dialog showMsgComeBack(String msg) {
        return mvpView != null ? mvpView.showMsgComeBack(msg) : null;
    }

    protected Dialog showMsgComeBackHome(String msg) {
        return mvpView != null ? mvpView.showMsgComeBackHome(msg) : null;
    }

    protected Dialog showMsg(String msg, boolean comeback, DialogInterface.OnDismissListener onDismissListener) {
        return mvpView != null ? mvpView.showMsg(msg, comeback, onDismissListener) : null;
    }

}
