/*
 * Closes the app's components through a broadcast. Each component registers this receiver with the
 * filter from getIntentFilter(), and exit() sends a broadcast carrying the shared action.
 * onReceive() then ends whichever component the receiver was registered on, chosen by the type of
 * the receiving context.
 */
package com.brivivio.mo2o.common.helper;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivio.mo2o.common.baseactivity.BaseActivity;

/**
 * 退出整个应用程序的广播.调用 退出即可<br/>
 * 1.注册广播时 调用 getIntentFilter()来获取过滤<br/>
 * 2.需要退出时 直接调  ExitReceiver.exit(context);收到广播的Activity结束，Service停止<br/>
 */


public class ExitReceiver extends BroadcastReceiver {

    /**
     * 退出的action 在注册时需要 加入这个action
     */
    public static final String EXITACTION = "action.exit";

    @Override
    public void onReceive(Context context, Intent intent) {
        // BaseActivity is tested before Activity so that its finishDefAnim() is used instead of
        // plain finish(); a context of any other type is left running.
        if (context != null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).finishDefAnim();
            } else if (context instanceof Activity) {
                ((Activity) context).finish();
            } else if (context instanceof Service) {
                ((Service) context).stopSelf();
            }
        }
    }

    /**
     * 注册广播的 Action过滤
     */
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXITACTION);
        return filter;
    }


    /**
     * 发送退出广播
     */
    public static void exit(Context context) {
        // The intent carries only the action, so any receiver whose filter includes it gets the
        // broadcast.
        Intent intent = new Intent();
        intent.setAction(EXITACTION);
        context.sendBroadcast(intent);
    }

}
