/*
 * Shows a web page by address inside a title-bar activity. start packs the address, title and page
 * type into an intent. onCreate sets the layout, reads the extras, finds the web view and then
 * configures and loads it, in that order. The web view gets two script bridges, a client that
 * shows a loading dialog from each page start to its finish, and the chrome client. Back presses
 * step through the page history before leaving, and pause and resume are forwarded to the web
 * view.
 */
package com.brivivio.mo2o.othermodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.webbridge.JsBridge;
import app.webbridge.WebBridgeBase;
import app.webview.DialogWebChromeClient;

public class WebActivity extends TitleBarActivity {

    public WebView webView;
    public DialogWebChromeClient chromeClient = new DialogWebChromeClient();
    /**
     * Address to load, from the funcContent extra; it is an empty string when the extra is absent.
     */
    public String funcContent;

    public static void start(Context context, String funcContent, String title, String pageType){
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(WebActivity.class));
        intent.putExtra("funcContent", funcContent);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title", title);
        // A receiver's context (a push tapped) has no task to start the page in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * With no title extra, syncTitle is true: the flag goes to the chrome client and the bar title
     * is blanked. For example, a title of "Help" gives false and leaves the title as it is.
     */
    public final void initParams() {
        funcContent = getExtraString("funcContent", "");
        boolean syncTitle = TextUtils.isEmpty(getExtraString("title", ""));
        chromeClient.setSyncTitle(syncTitle);
        if (syncTitle) {
            setTitle("");
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Returns without loading anything when the layout has no view with id web_view.
        if (null == webView) return;

        // Script in the page reaches these two bridge objects under the names app and Native.
        webView.addScriptInterface(new WebBridgeBase(this), "app");
        webView.addScriptInterface(new JsBridge(this, webView), "Native");
        webView.setWebViewClient(new WebViewClient() {

                    // The dialog is shown on every page start and hidden on every finish, so link
                    // clicks and redirects toggle it too, not just the first load.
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
        webView.loadUrl(url);
        Log.e("web", url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_progress);
        // The layout must be set before bindViews can find the view, and funcContent must be read
        // before initWebView loads it.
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
        // Returning true consumes the press, so the activity stays open while the page has
        // history; only at the first page does the key reach the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity, and on resume it is resumed after it.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
