/*
 * Web view that registers two script interfaces, under the names app and Native, and installs a
 * BlockingWebViewClient. It implements ScrollHelper so outer code can scroll it by an offset that
 * stops at the bottom of the content.
 */
package com.brivivio.mo2o.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.brivivio.mo2o.common.webview.WebView;

import app.webview.BlockingWebViewClient;
import app.webbridge.JsBridge;
import app.webbridge.WebBridgeBase;
import app.scroll.ScrollHelper;

public class InnoWebView extends WebView implements ScrollHelper {

    public InnoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    private void initWebView() {
        // 预先加入js
        WebBridgeBase js = new WebBridgeBase(getContext());
        addScriptInterface(js, "app");

        // 添加js
        js = new JsBridge(getContext());
        js.setWebView(this);
        addScriptInterface(js, "Native");

        // 设置web client
        setWebViewClient(new BlockingWebViewClient());
    }

    @Override
    public void scrollBy(int offs) {
        // Bottom limit in view pixels. For example, content height 1000 at scale 2 in an 800-pixel
        // view gives 1200, so at scrollY 1150 an offset of 100 stops at 1200.
        float y = getContentHeight() * getScale() - getMeasuredHeight();
        if ((getWebScrollY() + offs) >= y) {
            scrollTo(0, (int) y);
        } else {
            // Calls the two-argument View.scrollBy, not this method.
            scrollBy(0, offs);
        }
    }

    @Override
    public boolean isAtTop() {
        return getWebScrollY() <= 0;
    }

    @Override
    public boolean isAtBottom() {
        // Uses the same bottom limit as scrollBy.
        return getWebScrollY() >= (getContentHeight() * getScale() - getMeasuredHeight());
    }
}
