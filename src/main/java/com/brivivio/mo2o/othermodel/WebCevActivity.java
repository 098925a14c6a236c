/*
 * Shows HTML markup passed in by the caller inside a title-bar activity. onCreate sets the layout,
 * reads the extras, finds the web view and then loads the markup, in that order, since each step
 * needs the one before. The web view gets the same two script bridges as the address-based page, a
 * hit-test client and the chrome client. Back presses step through page history before leaving.
 */
package com.brivivio.mo2o.othermodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;

import app.core.FuncRouter;
import app.api.url.ApiRootUrl;
import app.core.page.TitleBarActivity;
import app.webbridge.JsBridge;
import app.webbridge.WebBridgeBase;
import app.webview.DialogWebChromeClient;
import app.webview.HitTestWebViewClient;

/**
 * 以传入的 HTML 内容（而非 URL）加载的 web 页
 */
public class WebCevActivity extends TitleBarActivity {

    public WebView webView;
    public DialogWebChromeClient chromeClient = new DialogWebChromeClient();
    /**
     * Markup from the content extra; it is empty when the extra is absent.
     */
    public String content;


    public static void start(Context context, String content, String title, String pageType){
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(WebCevActivity.class));
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * With no title extra, the chrome client is told to sync the title and the bar is blanked; a
     * given title is left as set.
     */
    public final void initParams() {
        content = getExtraString("content", "");
        boolean syncTitle = TextUtils.isEmpty(getExtraString("title", ""));
        chromeClient.setSyncTitle(syncTitle);
        if (syncTitle) {
            setTitle("");
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Returns without loading when the layout has no web_view.
        if (null == webView) return;

        webView.addScriptInterface(new WebBridgeBase(this), "app");
        webView.addScriptInterface(new JsBridge(this, webView), "Native");
        webView.setWebViewClient(new HitTestWebViewClient());
        webView.setWebChromeClient(chromeClient);
        // The markup is loaded with the API root as its base URL, so relative links and resources
        // in it resolve against that root. It is read as UTF-8 HTML, and no history URL is given.
        webView.loadDataWithBaseURL(ApiRootUrl.getApiRoot(), content, "text/html", "UTF-8", null);

    }

    public final void bindViews() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // initParams must fill content and bindViews must find the view before initWebView loads
        // the markup.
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
        // Back goes to the previous page while there is one; only after that does the key close
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
