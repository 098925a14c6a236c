/*
 * Wraps a WebView that fills this frame, with JavaScript on and zoom off, and forwards page loads
 * and pause/resume calls to it. Its touch dispatch watches vertical moves and uses isGetTop and
 * isGetBottom to stop the parent from intercepting while the page can still scroll in the drag
 * direction. Static helpers delete WebView cache databases and clear all cookies.
 * clearWebViewCache does nothing until some instance has run init and set cacheDir.
 */
package appframe.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import appframe.utils.SystemConfig;

import java.io.File;

public class CacheWebView extends FrameLayout {
    private static final String APP_CACAHE_DIRNAME = "web_cache";
    /**
     * Static, so all instances share it and it holds the value from whichever instance ran init
     * last.
     */
    private static String cacheDir = null;
    private WebView webView;

    public void init() {
        try {
            // The private app directory is used only if reading the data directory throws.
            cacheDir = Environment.getDataDirectory().getAbsolutePath();
        } catch (Exception e) {
            cacheDir = getContext().getApplicationContext()
                    .getDir(APP_CACAHE_DIRNAME, android.content.Context.MODE_PRIVATE)
                    .getPath();
        }
        // Slack in pixels for the bottom test: 10 dp converted for screen density.
        ss= SystemConfig.dip2px(getContext(),10);
        webView = new WebView(getContext());
        addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setClipToPadding(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setSupportZoom(false);//设置无缩放工具
        webSettings.setNeedInitialFocus(false);
        webSettings.setLightTouchEnabled(false);
    }
    public CacheWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CacheWebView(Context context) {
        this(context, null);
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static void clearWebViewCache(Context context) {
        if (cacheDir != null) {
            // WebView 缓存文件
            try {
                context.deleteDatabase("webview.db");
                context.deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each deletion step has its own catch, so a failure in the first step still lets this
            // one run.
            try {
                cacheDir = Environment.getDataDirectory().getAbsolutePath();
                File appCacheDir = new File(cacheDir);
                appCacheDir.delete();
                context.deleteFile(cacheDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 清除 cookie 并同步
    public static void synCookies(Context context) {
        // createInstance must come before getInstance, which the sync below uses.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();//移除
        CookieSyncManager.getInstance().sync();
    }

    float downX, downY, lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the raw action without masking, so multi-pointer actions match no case and pass
        // straight through.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY=lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Only moves more vertical than horizontal since the down are handled; dy is
                // measured from the previous move, so the direction can flip during a gesture.
                if (Math.abs(x - downX) < Math.abs(y - downY)) {
                    float dy = y - lastY;
                    lastY = y;
                    // 未到顶部/底部时阻止父容器拦截
                    if (dy > 0 && !isGetTop()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (dy < 0 && !isGetBottom()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public boolean isGetTop() {
        return webView.getScrollY() == 0;
    }

    private int ss=0;

    public boolean isGetBottom() {
        // Content height is scaled to screen pixels before comparing. Example: content 2000, scale
        // 1.5, measured height 800 and slack 30 give a limit of 2170, so scrollY 2170 or more
        // counts as the bottom.
        return webView.getScrollY() >= webView.getContentHeight() * webView.getScale()  - webView.getMeasuredHeight()-ss;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        // The test is strictly greater than HONEYCOMB, so the call runs only from API 12 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    public void loadUrl(String url){
        webView.loadUrl(url);
    }
}
