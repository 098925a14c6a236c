/*
 * Shows a web page that needs the user's login, loading it through a login redirect URL built from
 * the user's name. start can decline to open the page for a logged-out user. onCreate reads the
 * extras, finds the web view and loads the page, recording whether the user was logged in at that
 * moment. While that record is false, each resume either reloads the page if the user has since
 * logged in or listens for LOGIN_STATUS_CHANGE. Each pause drops that listener, so the listener is
 * only active while the page is in front.
 */
package com.brivivio.mo2o.othermodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.tencent.smtt.sdk.WebViewClient;

import app.core.FuncRouter;
import app.api.url.ActivityUrls;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.webbridge.JsBridge;
import app.webbridge.WebBridgeBase;
import app.util2.EventBus;
import app.webview.DialogWebChromeClient;

public class WebModelActivity extends TitleBarActivity {

    public WebView webView;
    public UserInfosGeter userInfosGetter;
    public DialogWebChromeClient chromeClient = new DialogWebChromeClient();
    public String funcContent = "";
    /**
     * Login state captured by the latest loadPage. While it is false, onResume keeps checking for
     * a login.
     */
    public boolean wasLogined = false;

    public static void start(Context context, String funcContent, String title, boolean loginFirst){
        // With loginFirst set, a logged-out user gets no page: start just returns, with nothing
        // shown.
        if (loginFirst) {
            UserInfosGeter userInfosGeter = UserLoginManager.getInstance(context).getUserInfosGeter();
            if (!userInfosGeter.isLogined()) return;
        }
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(WebModelActivity.class));
        intent.putExtra("funcContent", funcContent);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public final void initParams() {
        userInfosGetter = UserLoginManager.getInstance(this).getUserInfosGeter();
        funcContent = getExtraString("funcContent", "");
        boolean syncTitle = TextUtils.isEmpty(getExtraString("title", ""));
        chromeClient.setSyncTitle(syncTitle);
        if (syncTitle) {
            setTitle("");
        }
    }

    /**
     * Overridden with an empty body, so the base class's version does nothing on this page.
     */
    @Override
    public void openDefaultPage() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Returns without loading when the layout has no web_view.
        if (null == webView) return;

        webView.addScriptInterface(new WebBridgeBase(this), "app");
        webView.addScriptInterface(new JsBridge(this, webView), "Native");
        webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        getDialogHelper().toggleLoading(false);
                    }

                    @Override
                    public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                getDialogHelper().toggleLoading(true);
                    }
                }
        );
        webView.setWebChromeClient(chromeClient);
        loadPage(funcContent);
    }

    public final void bindViews() {
        webView = findViewById(R.id.web_view);
    }

    public void loadPage(String url) {
        // The flag is recorded even when url is empty and nothing loads, so a logged-in user with
        // an empty funcContent also stops onResume from retrying.
        wasLogined =  userInfosGetter.isLogined();
        if (!TextUtils.isEmpty(url)) {
            // The address is never loaded as given: it goes to buildLoginRedirectUrl with the
            // user's database name, and the result is loaded.
            String buildUrl = ActivityUrls.buildLoginRedirectUrl(userInfosGetter.getDbUserName(), url);
            webView.loadUrl(buildUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(Boolean.FALSE);
        setContentView(R.layout.activity_webview_progress);
        // initParams must fetch the user info and funcContent before initWebView calls loadPage,
        // which reads both.
        initParams();
        bindViews();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.resetPage(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Unsubscribing on every pause keeps the listener active only while the page is in front;
        // onResume subscribes again if it is still needed.
        EventBus.unsubscribeAll(loginListener);
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Example: opened while logged out, loadPage stores false, so this first resume
        // subscribes. After the user logs in on another screen and comes back, the flag is still
        // false, isLogined is now true, and the page reloads, which sets the flag to true.
        if (wasLogined) return;

        if (userInfosGetter.isLogined()) {
            loadPage(funcContent);
        } else {
            EventBus.subscribe("LOGIN_STATUS_CHANGE", loginListener);
        }
    }

    /**
     * Runs on each login status change but acts only once the user is logged in. It clears the web
     * view's history, reloads the page, and then removes itself so it reloads only once.
     */
    public EventBus.EventSubscriber loginListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object arg) {
            if (WebModelActivity.this.userInfosGetter.isLogined()) {
                webView.clearHistory();
                loadPage(WebModelActivity.this.funcContent);
                EventBus.unsubscribeAll(this);
            }
        }
    };
}
