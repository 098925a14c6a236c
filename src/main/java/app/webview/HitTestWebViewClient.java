/*
 * Separates link taps from other navigation by using the WebView's hit-test result. When a known
 * hit type is reported, the URL opens in a new WebActivity and the current page stays. When no hit
 * is reported, it returns false and the WebView loads the URL itself.
 */
package app.webview;

import com.brivivio.mo2o.othermodel.WebActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 用于WebView的WebViewClient
 *
 * 1、会根据用户的动作，点击<a>链接，自己跳转到WebActivity
 * 2、如果没有任何动作，则由WebView自行加载链接
 *
 */
public class HitTestWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult result = view.getHitTestResult();

        // A null result or UNKNOWN_TYPE means the WebView reported no touched element, for example
        // during a script-driven redirect, so loading stays in place.
        if(result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE){
            WebActivity.start(view.getContext(), url, "", "");
            return true;
        }else{
            return false;
        }
    }

}
