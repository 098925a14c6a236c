/*
 * Base for payment screens that confirms an order by loading a server page in a JsTaskWebView and
 * waiting for the page to call back through the JSTask bridge named "app". startCheckOrderID
 * stores the order id, shows a loading state and loads the order-finish URL with a 20 s timeout;
 * startCheckOrderIDUnTimeOut waits with no timeout. Each outcome ends in gotoInfos. It reports
 * success when the page returns an empty message, and failure on timeout or after a shown message
 * is dismissed.
 */
package com.brivivio.mo2o.core_base.baseavtivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.download.JsTaskWebView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

public abstract class PayBaseActivity extends Mo2oActivity {
    /**
     * JavaScript bridge calls arrive off the main thread, so their handling is posted through this
     * main-looper handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    UserInfosGeter userInfosGeter;
    /**
     * The timeout and dismiss callbacks read this when they run, so it holds the id of the latest
     * check.
     */
    String orderID;
    JsTaskWebView fromJsTaskManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only in onCreate, so the check methods must not be called before it.
        userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        fromJsTaskManager = new JsTaskWebView(this);

    }

    public void startCheckOrderID(String tid, boolean toCheck, String msg) {
        orderID = tid;
        if (toCheck) {
            startLoading(getString(R.string.pay_result_confirm));
            String url = Mo2oHttpIni.DOMAIN_NAME + "app_order_finish.php?order_id=" + tid + "&member_id=" + userInfosGeter.getMemberId();
            // Any earlier check is stopped before a new one starts.
            fromJsTaskManager.stopTask();
            // Timeout of 20*1000 = 20000 ms; when it fires, loading stops and the order is
            // reported as not confirmed.
            fromJsTaskManager.runTask(url, new JSTask(), "app", timeOutTask, 20 * 1000);
        } else {
            showMagToInfo(msg);
        }
    }

    public void startCheckOrderIDUnTimeOut(String tid, boolean toCheck, String msg) {
        orderID = tid;
        if (toCheck) {
            startLoading(getString(R.string.pay_result_confirm));
            String url = Mo2oHttpIni.DOMAIN_NAME + "app_order_finish.php?order_id=" + tid + "&member_id=" + userInfosGeter.getMemberId();
            fromJsTaskManager.stopTask();
            fromJsTaskManager.listenJsTask(url, new JSTask(), "app");
        } else {
            showMagToInfo(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fromJsTaskManager.destroyWebView();
    }

    Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            stopLoading();
            gotoInfos(orderID, false);
        }
    };

    private void showMagToInfo(String msg) {
        showMsgCallBack(msg, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                gotoInfos(orderID, false);
            }
        });
    }

    protected abstract void gotoInfos(String orderId, boolean success);

    public class JSTask {

        @JavascriptInterface
        public void OrdeFinish(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fromJsTaskManager.stopTask();
                    stopLoading();
                    // An empty message means the order finished; otherwise the message is shown,
                    // and the order is reported as failed when it is dismissed.
                    if (!TextUtils.isEmpty(msg)) {
                        showMagToInfo(msg);
                    } else {
                        gotoInfos(orderID, true);
                    }
                }
            });
        }
    }
}
