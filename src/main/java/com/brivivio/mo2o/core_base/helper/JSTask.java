/*
 * Bridges page script in a WebView to the app: script can show messages, set the activity title
 * and request a jump to another screen. WebView calls these @JavascriptInterface methods off the
 * main thread, so each one posts its work to a handler on the main looper. A jump goes through the
 * application's activity jump manager and can close the current screen when that manager reports
 * success.
 */
package com.brivivio.mo2o.core_base.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

import java.util.HashMap;

public class JSTask {
    Context context;
    ShowMsgManager showMsgManager;
    /**
     * Bound to the main looper so UI work started from the bridge thread runs on the main thread.
     */
    Handler handler;

    public JSTask(Context context) {
        this.context = context;
        this.showMsgManager = new ShowMsgManager(context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void alertMsg(final String req_str) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showMsgManager.showMsgComeBack(req_str);
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The title is applied only when the context is an Activity; otherwise the call is
                // ignored.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.setTitle(title);
                }
            }
        });
    }

    @JavascriptInterface
    public void jump(final String func_type, final String cat_id, final String ad_name) {
        // Defaults isCloseThis to true, so the current screen closes after a successful jump.
        jump(func_type, cat_id, ad_name, true);
    }

    @JavascriptInterface
    public void jump(final String func_type, final String cat_id, final String ad_name, final boolean isCloseThis) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The jump manager receives these four keys, with isCloseThis encoded as "1" or
                // "0".
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("title", ad_name);
                dataMap.put("functype", func_type);
                dataMap.put("cateId", cat_id);
                dataMap.put("isCloseThis", isCloseThis ? "1" : "0");
                // The screen closes only when FuncTypeJump returns true and isCloseThis is set; a
                // Mo2oActivity closes through finishDefAnim and a plain Activity through finish().
                if (MainApplicationUtil.getActivityJumpManager().FuncTypeJump(context, dataMap) && isCloseThis) {
                    if (context instanceof Mo2oActivity) {
                        ((Mo2oActivity) context).finishDefAnim();
                    } else if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void jsAlert(final String str) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showMsgManager.showMsg(str);
            }
        });
    }

}
