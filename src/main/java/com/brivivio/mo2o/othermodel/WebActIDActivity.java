/*
 * Shows an article web page for a category id passed in the launch intent and offers sharing from
 * the title bar. onCreate runs initArgs, bindViews and setupWebView in that order. initArgs
 * derives the page and share URLs from the id, bindViews finds the web view, and setupWebView
 * attaches two script bridges and the page-load and title clients, then loads the page. The share
 * button fetches share text for the same id and opens a share dialog, filling in anything missing.
 * Back steps through the page history before leaving, and the web view follows the activity's
 * pause, resume and destroy.
 */
package com.brivivio.mo2o.othermodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.act.ShareInfosResult;
import com.tencent.smtt.sdk.WebViewClient;

import app.api.ApiClient;
import app.api.url.ArticleUrls;
import app.api.url.ShareUrls;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.dialog2.ShareDialog3;
import app.task.LoggingContinuation;
import app.webbridge.JsBridge;
import app.webbridge.WebBridgeBase;
import app.webview.DialogWebChromeClient;

import bolts.Task;

/**
 * web页
 */
public class WebActIDActivity extends TitleBarActivity{
    /**
     * WebView
     */
    public WebView webView;

    public DialogWebChromeClient webChromeClient = new DialogWebChromeClient();
    public String url;
    public String categoryId;
    public String shareUrl;

    /**
     * 跳转到该页
     *
     * @param context 源
     */
    public static void launch(Context context, String cateId, String title, String pageType) {
        // Sends the category id, title and page type as extras; initArgs reads the id and title
        // back with empty-string defaults.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(WebActIDActivity.class));
        intent.putExtra("cateId", cateId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 初始化参数
     */
    public final void initArgs() {
        String cateId = getExtraString("cateId", "");
        String title = getExtraString("title","");
        //如果没有提供标题就同步加载下来的标题
        boolean isNoTitle = TextUtils.isEmpty(title);
        webChromeClient.setSyncTitle(isNoTitle);
        if (isNoTitle) {
            setTitle("");
        }
        // With no id, the category, page URL and share URL are all empty strings, so an empty URL
        // is loaded and the share request uses an empty id.
        if (!TextUtils.isEmpty(cateId)) {
            categoryId = cateId;
            url = ArticleUrls.buildArticleUrl(cateId);
            shareUrl = ShareUrls.articleUrl(cateId);
        } else {
            categoryId = "";
            url = "";
            shareUrl = "";
        }
    }

    /** 初始化WebView */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // Nothing is set up or loaded when the layout has no web_view.
        if (webView != null) {

            // Two script bridges are exposed to page JavaScript, under the names app and Native.
            webView.addScriptInterface(new WebBridgeBase(this), "app");
            webView.addScriptInterface(new JsBridge(this, webView), "Native");

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // setCancelableDialogs is switched on in onPageStarted and back off here, so
                    // it spans each page load.
                    setCancelableDialogs(false);
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    setCancelableDialogs(true);
                }

            });

            webView.setWebChromeClient(webChromeClient);

            loadPage(url);
        }
    }

    @Override
    public void onTitleBarClick(View view, String tagName) {
        if ("TITLE_BT_SHARE_IMG".equals(tagName)) {
            //请求share数据
            ApiClient.getInstance(this).getArticleShareContent(categoryId).continueWith(new LoggingContinuation<ShareInfosResult, Void>() {
                @Override
                public Void onSuccess(ShareInfosResult value) {

                    String shContent = "";
                    String shTitle = "";
                    String shIcon = "";

                    // A null, failed or data-less response leaves all three fields empty, and the
                    // fallbacks below then decide them.
                    if (value != null && value.isSucceed() && value.getData() != null) {
                        shTitle = value.getData().getShare_title();
                        shContent = value.getData().getShare_content();
                        shIcon = value.getData().getShare_icon();
                    }

                    //如果分享title获取失败，使用webview title
                    if (TextUtils.isEmpty(shTitle)) {
                        CharSequence title = getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            shTitle = title.toString();
                        }
                    }

                    //如果activity没拿到值，使用文章默认值
                    if (TextUtils.isEmpty(shContent)) {
                        shContent = "嘿，别错过我的好介绍——去看看我在Lumora上发现了什么？";
                    }

                    //如果没有图片,使用空字符串
                    if (TextUtils.isEmpty(shIcon)) {
                        shIcon = "";
                    }

                    // The share link is the shareUrl built in initArgs rather than the current
                    // page URL, so it stays the article link after in-page navigation.
                    new ShareDialog3(WebActIDActivity.this)
                            .shareContent(shTitle,
                                    shContent,
                                    getShareUrl(WebActIDActivity.this),
                                    shIcon);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            super.onTitleBarClick(view, tagName);
        }
    }

    /**
     * 绑定子视图
     */
    public final void bindViews() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    /**
     * web加载页面
     *
     * @param url 页面url
     */
    public void loadPage(String url) {
        webView.loadUrl(url);
        Log.e("web",url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findTitleItem("TITLE_BT_SHARE_IMG");

        setContentView(R.layout.activity_webview);

        // initArgs must run before setupWebView, which loads url. bindViews must also come first,
        // or webView is null and nothing is loaded.
        initArgs();
        bindViews();
        setupWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.resetPage(false);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity and resumed after it, mirroring the order in
        // onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    public static String getShareUrl(WebActIDActivity a){
        return a.shareUrl;
    }

}
