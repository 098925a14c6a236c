/*
 * Extends the smtt WebView with fixed default settings and one internal WebViewClient, which is
 * always the installed client. Calls to setWebViewClient only store an external client; the
 * internal client forwards page start, finish and URL-override events to it. Page start and finish
 * also go to every PageCallback registered through addScriptInterface, after the external client.
 * resetPage blanks the page and clears history both before and after the blank page loads.
 */
package com.brivivio.mo2o.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 *
 * HTML页面解析类
 *
 */

public class WebView extends com.tencent.smtt.sdk.WebView {
    /**
     * 用于保存JS执行接口，页面开始加载和加载完毕时回调这些对象
     */
    public final HashMap<String, PageCallback> jsInterfaces = new HashMap<String, PageCallback>();

    /**
     * 内部代理对象
     */
    public WebViewClient internalClient = new WebViewClient() {
        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is cleared first, so only the first about:blank finish after resetPage
            // clears history again; a plain about:blank load does not.
            if (clearHistoryOnBlank && "about:blank".equals(url)) {
                clearHistoryOnBlank = false;
                WebView.this.clearHistory();
            }
            // Read once into a local, so the null check and the call use the same object.
            WebViewClient client = externalClient;
            if (null != client) {
                client.onPageFinished(view, url);
            }
            // Callbacks run in HashMap order, not in the order they were registered.
            for (PageCallback pageCallback : jsInterfaces.values()) {
                pageCallback.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            WebViewClient client = externalClient;
            if (null != client) {
                client.onPageStarted(view, url, favicon);
            }
            for (PageCallback pageCallback : jsInterfaces.values()) {
                pageCallback.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            WebViewClient client = externalClient;
            if (null != client) {
                // With an external client set, its answer alone decides whether the URL is
                // overridden.
                return client.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    public WebViewClient externalClient;

    /**
     * Set only by resetPage and consumed by the next about:blank finish.
     */
    private boolean clearHistoryOnBlank;

    public WebView(Context context) {
        super(context);
        configureSettings();
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    /**
     * 注册JS接口，名称和对象都不为空时同时登记为PageCallback回调
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void addScriptInterface(PageCallback obj, String name) {
        if (null != name && null != obj) {
            jsInterfaces.put(name, obj);
        }
        // The object reaches the script bridge in every case, but it gets page events only when
        // both name and object are non-null.
        super.addJavascriptInterface(obj, name);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureSettings() {
        this.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming every long click keeps the default long-press handling from running.
                return true;
            }
        });
        /*
         * 初始化一些默认设置
         */
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(false);
        settings.setNeedInitialFocus(false);
        settings.setLightTouchEnabled(false);
        /*
         * Html5新属性
         */
        settings.setDomStorageEnabled(true);
        // An 8 MiB app cache kept in the application's cache directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getContext().getApplicationContext()
                .getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Installed through super because this class's setWebViewClient only stores the external
        // client.
        super.setWebViewClient(internalClient);
    }

    /**
     * 清除历史，可选清除缓存，然后加载空白页面
     */
    public void resetPage(boolean clearCache) {
        clearHistory();
        if (clearCache) {
            clearCache(true);
        }
        // Loads a blank page after the history clear, so the previous page is no longer shown.
        // History is cleared again once the blank page has finished loading.
        clearHistoryOnBlank = true;
        loadUrl("about:blank");
    }

    /**
     * 移除JS接口后，不再回调其PageCallback中定义的函数
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        if (null != name) {
            // Removal by name also stops the callback's page events.
            jsInterfaces.remove(name);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The installed client stays in place; the internal one forwards to this client from now
        // on.
        externalClient = client;
    }

    /**
     * JS执行接口
     */
    public interface PageCallback {
        /**
         * 页面开始加载时调用
         */
        void onPageStarted(Object view, String url, Bitmap favicon);

        /**
         * 页面加载完毕时调用
         */
        void onPageFinished(Object view, String url);
    }
}
