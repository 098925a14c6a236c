/*
 * Serves as the JavaScript bridge for a web page, with methods for toasts, titles and page
 * navigation. WebView calls these methods on a background thread, so each UI effect is posted to
 * mainHandler on the main looper. The jump overloads lead into the five-argument form, which
 * parses the extra JSON into launch parameters and renames some keys for certain function types.
 * On the main thread it then decides whether the current activity may close and launches the
 * target through the app cache. The page start and finish callbacks do nothing.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.home.HomeActivity;

import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;
import app.seckill.SecsKillHelper;
import app.util2.DialogHelper;

import java.util.Map;

public class WebBridgeBase implements WebView.PageCallback {

    public DialogHelper toaster;
    public Context context;
    /**
     * Held as a plain Object; this class never reads it itself.
     */
    public Object webView;
    public Handler mainHandler;

    public void setWebView(Object webView) {
        this.webView = webView;
    }

    public WebBridgeBase(Context context) {
        this(context, null);
    }

    public WebBridgeBase(Context context, Object webview) {
        this.context = context;
        toaster = DialogHelper.from(context);
        mainHandler = new Handler(Looper.getMainLooper());
        webView = webview;
    }

    @JavascriptInterface
    public void toast(final String string) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                toaster.showToast(string);
            }
        });
    }

    /**
     * 跳转到对应页面
     *
     * @param funcType    功能类型 参见FuncType
     * @param funcId      功能ID
     * @param funcContent 功能内容
     */
    @JavascriptInterface
    public void jump(String funcType, String funcId, String funcContent) {
        // closeCurrent defaults to false here, and the next overload passes a null extra.
        jump(funcType, funcId, funcContent, false);
    }

    @JavascriptInterface
    public void jump(String funcType, String funcId, String funcContent, boolean closeCurrent) {
        jump(funcType, funcId, funcContent, closeCurrent, null);
    }

    /**
     * 跳转到对应页面
     *
     * @param funcType    功能类型
     * @param id          功能ID
     * @param content     功能内容
     * @param closeCurrent 是否关闭当前页面
     * @param extra       额外参数
     */
    @JavascriptInterface
    public void jump(final String funcType, final String id, String content, boolean closeCurrent, String extra) {
        Map<String, String> params = null;
        try {
            // Any exception skips the key remapping: params stays null if parsing threw, and
            // otherwise keeps whatever edits were made before the throw.
            params = JsonUtils.parseMap(extra);

            // Matches when funcType equals the AD_LINK constant or is a trailing part of it; "url"
            // is then moved to "funcContent".
            if (FuncType.AD_LINK.endsWith(funcType) && params.containsKey("url")) {
                params.put("funcContent", params.remove("url"));
            }

            if (FuncType.GOOD.endsWith(funcType)) {
                // For goods, the function id goes in as "goodsIndexId" and a "colorId" entry is
                // renamed to "colorIndexId".
                params.put("goodsIndexId", id);

                if (params.containsKey("colorId")) {
                    params.put("colorIndexId", params.remove("colorId"));
                }
            }
        } catch (Exception ignored) {
        }

        final Map<String, String> finalParams = params;
        final boolean finalCloseCurrent = closeCurrent;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final boolean[] close = {finalCloseCurrent};
                boolean finish = false;
                // The current page is never closed when it is the home activity or is hosted
                // inside one.
                if (context instanceof HomeActivity) {
                    close[0] = false;
                }

                if (context instanceof Activity) {
                    Activity activity = ((Activity) context).getParent();
                    if (activity != null && activity instanceof HomeActivity) {
                        close[0] = false;
                    }
                }

                // For the SK type with closing requested, the context is stored in SecsKillHelper
                // instead, and finish stays false.
                if (FuncType.SK.equalsIgnoreCase(funcType) && close[0]) {
                    SecsKillHelper.currentContext = context;
                } else {
                    finish = close[0];
                }

                // The current activity is finished only when the launch reports success and
                // closing is still allowed; TitleBarActivity closes without its transition
                // animation.
                if (MainApplication.getAppCache().launchWithParams(context, funcType, id, "", content,
                        finalParams) && finish) {
                    if (context instanceof TitleBarActivity) {
                        ((TitleBarActivity) context).finishWithoutAnimation();
                    } else if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String string) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    ((Activity) context).setTitle(string);
                }
            }
        });
    }

    @Override
    public void onPageStarted(Object webView, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(Object webView, String url) {

    }
}
