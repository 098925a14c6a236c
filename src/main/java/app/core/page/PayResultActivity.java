/*
 * Confirms a payment after the client reports it. On success, checkPayResult loads a server page
 * in a JsTaskWebView that calls back through the PayJsBridge exposed as "app". The bridge
 * callback, a dialog dismissal and orderCheckRunnable each end in the subclass's reloadOrder for
 * the stored orderId. onCreate must run before checkPayResult, since it creates the user info
 * getter and the web loader.
 */
package app.core.page;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.api.url.ArticleUrls;
import app.download.JsTaskWebView;

/**
 * 支付结果确认的Activity基类
 *
 */
public abstract class PayResultActivity extends TitleBarActivity {

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public JsTaskWebView payRequestLoader;
    public UserInfosGeter userInfoGetter;
    /**
     * Set by checkPayResult and read later by each reload path.
     */
    public String orderId;

    public static void showOrderDialog(PayResultActivity fragment, String dialogMsg) {
        fragment.showResultDialog(dialogMsg);
    }

    public final void showResultDialog(String msg) {
        createDismissMessageDialog(msg, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                reloadOrder(orderId, false);
            }
        });
    }

    // 隐藏等待状态并重新加载订单
    public Runnable orderCheckRunnable = new Runnable() {
        @Override
        public void run() {
            showUiState();
            reloadOrder(orderId, false);
        }
    };

    // 支付成功，有错误信息时showOrderDialog()，没有错误自动更新订单页面
    public class PayJsBridge {
        @JavascriptInterface
        public void OrdeFinish(final String msg) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    payRequestLoader.stopTask();
                    showUiState();
                    if(!TextUtils.isEmpty(msg)) {
                        showOrderDialog(PayResultActivity.this, msg);
                    }else {
                        reloadOrder(orderId, true);
                    }
                }
            });
        }
    }

    public abstract void reloadOrder(String orderId, boolean dismisNew);

    public void checkPayResult(String orderId, boolean ok, String message) {
        this.orderId = orderId;
        if (ok) {
            showSuccessToast(getString(R.string.pay_result_confirm));
            String payConfirmUrl = "app_order_finish.php?order_id=" + orderId + "&member_id=" + userInfoGetter.getMemberId();
            payConfirmUrl = ArticleUrls.buildPageUrl(payConfirmUrl);
            // Stops any earlier confirmation before starting this one. The runnable and 20 * 1000
            // = 20000 ms are handed to runTask together.
            payRequestLoader.stopTask();
            payRequestLoader.runTask(payConfirmUrl, new PayJsBridge(), "app", orderCheckRunnable, 20 * 1000);
        } else {
            showResultDialog(message);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoGetter = UserLoginManager.getInstance(this).getUserInfosGeter();
        payRequestLoader = new JsTaskWebView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payRequestLoader.destroyWebView();
    }
}
