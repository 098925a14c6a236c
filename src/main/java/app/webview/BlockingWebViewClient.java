/*
 * Returns true for every URL load request it receives, so the WebView follows no links and the
 * page stays where it is.
 */
package app.webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 会阻塞所有跳转链接的WebViewClient
 *
 */
public class BlockingWebViewClient extends WebViewClient {

    public BlockingWebViewClient(){
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
