/*
 * Presenter base bound to a Context rather than to a view interface. Only when the context is a
 * Mo2oActivity does it keep that activity for data-map access and create a ShowMsgManager for
 * toasts, loading indicators and dialogs. With any other context, the UI methods do nothing,
 * dialog methods return null, and data reads fall back to null, the given default or "". initData
 * is called from the constructor; onActivityCreate is left for subclasses and is not called here.
 */
package com.brivivio.mo2o.core_base.basemvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

import java.util.HashMap;

public abstract class BasePresenter {
    Context context;
    Mo2oActivity activity;
    ShowMsgManager showMsgManager;

    /**
     * The context is stored whatever its type, so getContext works even when activity and
     * showMsgManager stay null.
     */
    public BasePresenter(Context context) {
        this.context = context;
        if (context instanceof Mo2oActivity) {
            activity = (Mo2oActivity) context;
            showMsgManager = new ShowMsgManager(context);
        }
        // Runs before any subclass constructor body or field initializer. Inside initData,
        // subclass fields still hold their default values, and an initializer declared on a field
        // will overwrite whatever initData assigns to it.
        initData();
    }

    public abstract void onActivityCreate();

    public abstract void initData();

    public HashMap<String, String> getDataMap() {
        return activity != null ? activity.getDataMap() : null;
    }

    public void removeData(String key) {
        if (activity != null) {
            activity.removeData(key);
        }
    }

    public String getData(String key, String def) {
        return activity != null ? activity.getData(key, def) : def;
    }

    public String getData(String key) {
        return activity != null ? activity.getData(key) : "";
    }

    public Context getContext() {
        return context;
    }

    public void showLoading(boolean isshow) {
        if (showMsgManager != null) {
            showMsgManager.showLoading(isshow);
        }
    }


    public void showToastMsg(String msg, int duration) {
        if (showMsgManager != null) {
            showMsgManager.showToastMsg(msg, duration);
        }
    }

    public void showToastMsg(String msg, int duration, int gravity, int dxValue, int dyValue) {
        if (showMsgManager != null) {
            showMsgManager.showToastMsg(msg, duration, gravity, dxValue, dyValue);
        }
    }

    /**
     * This overload fixes the duration to Toast.LENGTH_SHORT.
     */
    public void showToastMsg(String msg) {
        if (showMsgManager != null) {
            showMsgManager.showToastMsg(msg, Toast.LENGTH_SHORT);
        }
    }

    public void showToastMsgComeBack(String msg) {
        if (showMsgManager != null) {
            showMsgManager.showToastMsgComeBack(msg);
        }
    }

    public void startLoading(String msg) {
        if (showMsgManager != null) {
            showMsgManager.startLoading(msg);
        }
    }

    public void startLoading(String msg, boolean cancelable) {
        if (showMsgManager != null) {
            showMsgManager.startLoading(msg, cancelable);
        }
    }

    public void stopLoading() {
        if (showMsgManager != null) {
            showMsgManager.stopLoading();
        }
    }

    public Dialog showMsgCallBack(String msg, DialogInterface.OnDismissListener mDismissListener) {
        return showMsgManager != null ? showMsgManager.showMsgCallBack(msg, mDismissListener) : null;
    }

    public Dialog showMsg(String msg) {
        return showMsgManager != null ? showMsgManager.showMsg(msg) : null;
    }

    public Dialog showMsg(int strId) {
        return showMsgManager != null ? showMsgManager.showMsg(strId) : null;
    }

    public Dialog showMsgComeBack(String msg) {
        return showMsgManager != null ? showMsgManager.showMsgComeBack(msg) : null;
    }

    /**
     * Exists only on this class; the view interface has no counterpart. It passes the target
     * activity class straight to ShowMsgManager.
     */
    public Dialog showMsgComeBackBefore(String msg ,Class<? extends Activity> activityclass) {
        return showMsgManager != null ? showMsgManager.showMsgComeBackBefore(msg,activityclass) : null;
    }

    public Dialog showMsg(String msg, boolean comeback, DialogInterface.OnDismissListener onDismissListener) {
        return showMsgManager != null ? showMsgManager.showMsg(msg, comeback, onDismissListener) : null;
    }
}
