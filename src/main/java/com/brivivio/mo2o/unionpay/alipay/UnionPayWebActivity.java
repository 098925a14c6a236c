/*
 * Hosts a payment web page that is opened for a result. initWebView registers two script bridges
 * and installs a client that routes app-launch URLs to the system through startPayIntent. Every
 * other URL is loaded in the same web view, and the client then loads funcContent. onDestroy sets
 * RESULT_OK, and the back key goes to onBackPressed.
 */
package com.brivivio.mo2o.unionpay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;

import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.tencent.smtt.sdk.WebViewClient;

import app.core.FuncRouter;

import app.webbridge.JsBridge;

import app.webbridge.WebBridgeBase;

public class UnionPayWebActivity extends WebActivity {

    public static void start(Activity context, String funcContent) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UnionPayWebActivity.class));
        intent.putExtra("funcContent", funcContent);
        intent.putExtra("title", "支付");
        // Request code 101 identifies this page in the caller's onActivityResult.
        context.startActivityForResult(intent, 101);
    }


    @Override
    public void initWebView() {


        // When the inherited webView is null, nothing is set up or loaded.
        if (null != webView) {

            WebBridgeBase base = new WebBridgeBase(UnionPayWebActivity.this);

            // Page scripts reach the two bridges under the names "app" and "Native".
            webView.addScriptInterface(base, "app");
            webView.addScriptInterface(new JsBridge(UnionPayWebActivity.this, webView), "Native");

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // Called with false when a page finishes, pairing with the true call when it
                    // starts.
                    setCancelableDialogs(false);
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    setCancelableDialogs(true);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    // App-launch links go to the system, everything else stays in the page
                    if (url.contains("platformapi/startapp")) {
                        openPayUrl(UnionPayWebActivity.this, url);
                    } else if (android.os.Build.VERSION.SDK_INT > 23
                            && url.contains("platformapi") && url.contains("startapp")) {
                        // On SDK levels above 23 the two markers are matched separately, so a URL
                        // containing "platformapi" and "startapp" apart also leaves the page. At
                        // 23 and below only the joined form does.
                        openPayUrl(UnionPayWebActivity.this, url);
                    } else {
                        getWebView(UnionPayWebActivity.this).loadUrl(url);
                    }
                    // Returning true means this client handles every URL itself, which is why
                    // non-app URLs are loaded explicitly above.
                    return true;
                }
            });


            webView.setWebChromeClient(chromeClient);

            loadPage(funcContent);
        }

    }

    public static void openPayUrl(UnionPayWebActivity context, String url) {
        context.startPayIntent(url);
    }

    public final void startPayIntent(String url) {
        Intent intent;
        try {
            // URI_INTENT_SCHEME parses intent: URIs with their extras. The component and selector
            // are then cleared so the URL cannot name a specific activity, and BROWSABLE limits
            // targets to activities that accept links.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);

        } catch (Exception e) {
            // A malformed URI, or no activity able to handle it, is only logged; the page stays
            // where it was.
            e.printStackTrace();
        }
    }

    public static WebView getWebView(UnionPayWebActivity context) {
        return context.webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RESULT_OK is set after super.onDestroy, whatever happened on the page.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here, so the base key handling never sees it.
                onBackPressed();
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
