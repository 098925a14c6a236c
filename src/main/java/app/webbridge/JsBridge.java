/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods: adding and
 * removing title-bar buttons, reading the member id, starting Alipay and WeChat payments, and
 * sharing. Each entry point posts a Runnable to mainHandler, and that Runnable does its work
 * against the bridge's context only when the context is a TitleBarActivity or an Activity. Results
 * go back to the page through evaluateJs, which loads a caller-supplied javascript: template after
 * its "{data}" placeholder has been replaced. Page lifecycle hooks reset the title bar menu when a
 * page starts and call into the page once it finishes.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;

import app.account.login.UserLoginManager;
import app.base.activity.TitleBarActivity;
import app.dialog2.ShareDialog3;
import app.callback2.ResultCallback;
import app.callback2.ResultData;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.core.ui.common.widget.titlebar.TitleBarButtons;
import app.core.ui.common.json.JsonUtils;
import app.util3.PayHelper;
import app.web.SafeWebView;

import java.util.ArrayList;
import java.util.List;

public class JsBridge extends WebBridgeBase {

    /**
     * Taken from UserLoginManager once, in the constructor. getUserId reads the member id from it
     * each time it is called.
     */
    public UserInfosGeter userInfo;

    public JsBridge(Context context) {
        // Delegates with a null webview. While webView stays null, evaluateJs returns without
        // doing anything.
        this(context, null);
    }

    public JsBridge(Context context, Object webview) {
        super(context, webview);

        userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
    }

    /**
     * Runs a script by passing it to loadUrl, so callers must supply a javascript: URL. webView is
     * held as Object, and only WebView and SafeWebView instances are handled; a view of any other
     * type is silently ignored.
     */
    public void evaluateJs(final String js) {
        Object webObj = webView;
        if (webObj == null) {
            return;
        }

        if (webObj instanceof WebView) {
            ((WebView) webObj).loadUrl(js);
        } else if (webObj instanceof SafeWebView) {
            ((SafeWebView) webObj).loadUrl(js);
        }

    }

    /**
     * Adds a text button whose click runs the page callback. It keeps a reference to the bridge so
     * it can read context when run and call evaluateJs later, on click.
     */
    static class AddTitleBarBtnTask implements Runnable {
        final JsBridge bridge;
        final String icon;
        final String tag;
        final String url;

        /**
         * Takes icon before tag, the reverse of addTitleBarBtn's parameter order; the call in
         * addTitleBarBtn swaps the two to match.
         */
        public AddTitleBarBtnTask(JsBridge bridge, String icon, String tag, String callbackUrl) {
            this.bridge = bridge;
            this.icon = icon;
            this.tag = tag;
            this.url = callbackUrl;
        }

        static class TitleBtnClickListener implements View.OnClickListener {
            final AddTitleBarBtnTask task;

            public TitleBtnClickListener(AddTitleBarBtnTask task) {
                this.task = task;
            }

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(task.url)) {
                    TitleBtnClickListener tClickListener;
                    JsBridge jsBridge = task.bridge;
                    tClickListener = TitleBtnClickListener.this;
                    // The placeholder is replaced with an empty string, so a callback such as
                    // javascript:onTap('{data}') runs as javascript:onTap(''). An empty
                    // callbackUrl makes the click do nothing.
                    jsBridge.evaluateJs(tClickListener.task.url.replace("{data}", ""));
                }
            }
        }

        @Override
        public void run() {
            Context context = bridge.context;
            // Outside a TitleBarActivity, or when it has no title bar, the request is dropped and
            // nothing is reported to the page.
            if (context instanceof TitleBarActivity) {
                TitleBar titleBar = ((TitleBarActivity) context).getTitleBar();
                if (titleBar != null) {
                    // The tag becomes the button's key, which removeTitleBarBtn later passes to
                    // removeButtonByKey.
                    titleBar.addButton(TitleBarButtons.createTextButton(icon, titleBar.getTitleBtBar()), tag, new TitleBtnClickListener(this));
                }
            }
        }
    }

    /**
     * JavaScript interface calls arrive on a WebView-owned background thread, not the UI thread,
     * so the work is deferred through mainHandler.
     */
    @JavascriptInterface
    public void addTitleBarBtn(final String tag, final String icon, final String callbackUrl) {
        mainHandler.post(new AddTitleBarBtnTask(this, icon, tag, callbackUrl));
    }

    @JavascriptInterface
    public void addTitleCustomerBtn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = JsBridge.this.context;
                if (context instanceof TitleBarActivity) {
                    TitleBar titleBar = ((TitleBarActivity) context).getTitleBar();
                    if (titleBar != null) {
                        // Uses the fixed key WEB_TITLE_BT_CUSTOMER, which removeTitleCustomerBtn
                        // relies on to remove the button. A click opens CustomerActivity with an
                        // empty string argument.
                        titleBar.addButton(TitleBarButtons.createImageButton(R.drawable.ic_title_bt_customer, titleBar.getTitleBtBar()), "WEB_TITLE_BT_CUSTOMER", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomerActivity.startCustomerActivity(context, "");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Holds the share payload, so the title-bar share button can open a new ShareDialog3 with the
     * same content on every click.
     */
    static class AddTitleShareBtnTask implements Runnable {
        final JsBridge bridge;
        final String title;
        final String content;

        public AddTitleShareBtnTask(JsBridge bridge, String title, String content, String link, String imgUrl){
            this.bridge = bridge;
            this.title = title;
            this.content = content;
            this.link = link;
            this.imageUrl = imgUrl;
        }

        final String link;
        final String imageUrl;

        static class ShareBtnClickListener implements View.OnClickListener {
            final AddTitleShareBtnTask task;

            public ShareBtnClickListener(AddTitleShareBtnTask task) {
                this.task = task;
            }

            @Override
            public void onClick(View v) {
                ShareDialog3 dialog = new ShareDialog3(task.bridge.context);
                dialog.shareContent(task.title, task.content, task.link, task.imageUrl);
            }
        }

        @Override
        public void run() {
            Context context = bridge.context;
            if (context instanceof TitleBarActivity) {
                TitleBar titleBar = ((TitleBarActivity) context).getTitleBar();
                if (titleBar != null) {
                    // Keyed WEB_TITLE_BT_SHARE_IMG, the same key that removeTitleShareBtn removes.
                    titleBar.addButton(TitleBarButtons.createImageButton(R.drawable.ic_title_bt_share, titleBar.getTitleBtBar()), "WEB_TITLE_BT_SHARE_IMG", new ShareBtnClickListener(this));
                }
            }
        }
    }

    @JavascriptInterface
    public void addTitleShareBtn(final String title, final String content, final String link, final String imgUrl) {
        mainHandler.post(new AddTitleShareBtnTask(this, title, content, link, imgUrl));
    }

    @JavascriptInterface
    public void removeTitleBarBtn(final String tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = JsBridge.this.context;
                if (context instanceof TitleBarActivity) {
                    TitleBar titleBar = ((TitleBarActivity) context).getTitleBar();
                    if (titleBar != null) {
                        // The tag is handed to removeButtonByKey as is; nothing here checks that a
                        // button with that key exists.
                        titleBar.removeButtonByKey(tag);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void removeTitleShareBtn() {
        removeTitleBarBtn("WEB_TITLE_BT_SHARE_IMG");
    }

    @JavascriptInterface
    public void removeTitleCustomerBtn() {
        removeTitleBarBtn("WEB_TITLE_BT_CUSTOMER");
    }

    @JavascriptInterface
    public void clearTitleBarBtn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = JsBridge.this.context;
                if (context instanceof TitleBarActivity) {
                    TitleBar titleBar = ((TitleBarActivity) context).getTitleBar();
                    if (titleBar != null) {
                        // Removes every button, including the share and customer buttons this
                        // bridge added under their fixed keys.
                        titleBar.clearButtons();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void getUserId(final String template) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(template)) {
                    // The member id replaces every "{data}" in the template. For
                    // javascript:setUser('{data}') and member id 1001, the page runs
                    // javascript:setUser('1001'). An empty template skips the call.
                    evaluateJs(template.replace("{data}", userInfo.getMemberId()));
                }
            }
        });
    }

    /**
     * Starts an Alipay request through PayHelper and returns its outcome to the page as JSON,
     * through the callback template.
     */
    static class PayAliTask implements Runnable {
        final JsBridge bridge;
        final String orderInfo;
        final String signData;
        final String callbackUrl;

        static class AliPayCallback implements ResultCallback {
            final PayAliTask task;

            public AliPayCallback(PayAliTask task) {
                this.task = task;
            }

            @Override
            public void onResult(ResultData payResult) {
                ResultEntity resultEntity = new ResultEntity();
                // The numeric code is turned into a string, so a code of 0 is sent as "0" inside
                // the JSON.
                resultEntity.setCode(payResult.getCode() + "");
                resultEntity.setMsg(payResult.getMessage());

                // With no callback template, the payment result is discarded once the request
                // completes.
                if (!TextUtils.isEmpty(task.callbackUrl)) {
                    task.bridge.evaluateJs(task.callbackUrl.replace("{data}", JsonUtils.toJson2(resultEntity)));
                }
            }
        }

        public PayAliTask(JsBridge bridge, String orderInfo, String signData, final String callbackUrl) {
            this.bridge = bridge;
            this.orderInfo = orderInfo;
            this.signData = signData;
            this.callbackUrl = callbackUrl;
        }

        @Override
        public void run() {
            Context context = bridge.context;
            // Payment needs an Activity. With any other context the request is dropped, and no
            // callback ever reaches the page.
            if (context instanceof Activity) {
                PayHelper.requestAlipay((Activity)context, orderInfo, signData, new AliPayCallback(this));
            }
        }
    }

    /**
     * 阿里支付
     */
    @JavascriptInterface
    public void payAli(final String orderInfo, final String signData, final String callbackUrl) {
        mainHandler.post(new PayAliTask(this, orderInfo, signData, callbackUrl));
    }

    /**
     * Same flow as PayAliTask, but the request goes through PayHelper.requestWxPay. The result is
     * wrapped in a ResultEntity and substituted into the callback template.
     */
    static class PayWxTask implements Runnable {
        final JsBridge bridge;
        final String orderInfo;
        final String signData;
        final String callbackUrl;

        static class WxPayCallback implements ResultCallback {
            final PayWxTask task;

            public WxPayCallback(PayWxTask task) {
                this.task = task;
            }

            @Override
            public void onResult(ResultData result) {
                ResultEntity resultEntity = new ResultEntity();
                resultEntity.setCode(result.getCode() + "");
                resultEntity.setMsg(result.getMessage());

                if (!TextUtils.isEmpty(task.callbackUrl)) {
                    task.bridge.evaluateJs(task.callbackUrl.replace("{data}", JsonUtils.toJson2(resultEntity)));
                }
            }
        }

        public PayWxTask(JsBridge bridge, String orderInfo, String signData, String callbackUrl) {
            this.bridge = bridge;
            this.orderInfo = orderInfo;
            this.signData = signData;
            this.callbackUrl = callbackUrl;
        }

        @Override
        public void run() {
            Context context = bridge.context;
            if (context instanceof Activity) {
                PayHelper.requestWxPay((Activity) context, orderInfo, signData, new WxPayCallback(this));
            }
        }
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void payWx(final String orderInfo, final String signData, final String callbackUrl) {
        mainHandler.post(new PayWxTask(this, orderInfo, signData, callbackUrl));
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(final String title, final String content, final String imageUrl, final String linkUrl) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // share takes imageUrl before linkUrl, while shareContent expects the link before
                // the image, so the two are swapped here.
                new ShareDialog3(context).shareContent(title, content, linkUrl, imageUrl);
            }
        });
    }

    @Override
    public void onPageStarted(Object webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        Context context = this.context;
        if (context instanceof TitleBarActivity) {
            TitleBar titleBar = ((TitleBarActivity) context).getTitleBar();
            if (titleBar != null) {
                List<String> resetBtns = new ArrayList<>();
                resetBtns.add("TITLE_BT_SHARE_IMG");
                titleBar.setMenuItems(resetBtns);
            }
        }
    }

    @Override
    public void onPageFinished(Object webView, String url) {
        super.onPageFinished(webView, url);

        // Runs after the base class handles the event, then calls the page's $N_Call.call with
        // 'onLoadFinsh' so page script is told loading has finished.
        evaluateJs("javascript:$N_Call.call('onLoadFinsh')");
    }

}
