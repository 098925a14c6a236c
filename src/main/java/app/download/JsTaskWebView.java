/*
 * Runs a one-off JavaScript task in an off-screen WebView. runTask attaches a bridge object, loads
 * a page and starts a timeout on the main looper; stopTask tears the bridge down. The running flag
 * allows one task at a time, and TimeoutRunnable calls stopTask before the caller's timeout
 * callback. After destroyWebView, runTask does nothing until initWebView creates the view again.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

// 本地网页js
public class JsTaskWebView {

    public WebView webView;
    public Handler handler;
    public Context context;
    public TimeoutRunnable timeoutTask;
    /**
     * True from a successful listenJsTask until stopTask; while it is true, new tasks are ignored.
     */
    public boolean running = false;

    public String bridgeName;

    //执行任务
    public void runTask(String url,
                        Object jsObject,
                        String bridgeName,
                        Runnable timeoutCallbakc,
                        int timeoutMs) {
        // Ignored while a task runs. The timeout is posted only after the page load has started,
        // which needs webView to exist.
        if (running) {
            return;
        }
        // 执行任务
        listenJsTask(url, jsObject, bridgeName);
        if (webView == null) {
            return;
        }
        // 任务超时
        timeoutTask = new TimeoutRunnable(timeoutCallbakc);
        handler.postDelayed(timeoutTask, timeoutMs);
    }

    public JsTaskWebView(Context ctx) {
        context = ctx;
        handler = new Handler(Looper.getMainLooper());
        initWebView();
    }

    public void initWebView() {
        if (webView == null) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }
    public void destroyWebView() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The pending timeout is removed first so it cannot fire after a manual stop. bridgeName is
     * kept until the end because removeJavascriptInterface needs it.
     */
    public void stopTask() {
        if (!running) {
            return;
        }
        if (webView != null) {
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
            webView.removeJavascriptInterface(bridgeName);
            webView.stopLoading();
            //加载空白页面
            webView.loadUrl("");
        }
        running = false;
        bridgeName = null;
        timeoutTask = null;
    }


    //监听JS任务
    @JavascriptInterface
    public void listenJsTask(String url, Object jsObject, String bridgeName) {
        if (running) {
            return;
        }
        //  接听js

        if (webView != null) {
            this.bridgeName = bridgeName;
            webView.addJavascriptInterface(jsObject, bridgeName);
            Log.e("url",url);
            webView.loadUrl(url);
            running = true;
        }
    }


    public class TimeoutRunnable implements Runnable {

        public Runnable callback;

        public TimeoutRunnable(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            stopTask();
            if (callback != null) {
                callback.run();
            }
        }
    }
}
