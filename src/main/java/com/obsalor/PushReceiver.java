/*
 * Handles JPush broadcasts: pass-through messages go to PushMessageReceiver, and tapped
 * notifications are parsed into a map describing a target page. Here `enter` opens that page at
 * once when AppUtil.isAppOpen reports the app open and the home page has been entered. Otherwise
 * it parks the map in the static dataMap, launching the app first if it is closed. `onEnterHome`
 * later takes and clears the parked map and replays it through `enter`. Web targets open whatever
 * the login state, while the message list opens only for a logged-in user.
 */
package com.obsalor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import appframe.utils.AppUtil;

import cn.jpush.android.api.JPushInterface;

import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.type.FuncType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Pending jump shared by enter and onEnterHome; null means nothing is waiting, and only one
     * jump is kept, so a newer unconsumed notification replaces an older one.
     */
    static HashMap<String, String> dataMap;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A JSONException from the delegate is only printed, so a bad payload drops the message
        // without stopping the receiver.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//透传消息
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            String customContentString = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            String messge = "透传消息 message=\"" + message + "\"; customContentString=\"" + customContentString + "\"";
            Log.e(TAG, messge);
            try {
                PushMessageReceiver.handleCustomMessage(context, message, customContentString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//消息
            String notifactionTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String message = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            String customContentString = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            String messge = "消息 title=\"" + notifactionTitle + "\"; alert=\"" + message + "\"; customContentString=\"" + customContentString + "\"";
            Log.e(TAG, messge);
            // Only opened notifications lead to navigation; any other action, including a plain
            // notification arrival, falls to the last branch and is just logged.
            onNotificationClicked(context, notifactionTitle, message, customContentString);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 推送通知栏点击事件（外层点击）
     *
     * @param context
     * @param pushTitle
     * @param push_msg_content
     * @param customContentString
     */
    public void onNotificationClicked(Context context, String pushTitle, String push_msg_content, String customContentString) {
        try {
            // Null or empty extras skip both the JPush id check and navigation.
            if (!TextUtils.isEmpty(customContentString)) {
                JSONObject customJson = new JSONObject(customContentString);

                String push_pool_id = "";
                // isNull is true both for a missing key and for a JSON null, leaving push_pool_id
                // as "" in either case.
                if (!customJson.isNull("push_pool_id")) {
                    push_pool_id = customJson.getString("push_pool_id");
                }

                //检测jpushid
                JpushManager.getInstance(context).checkJPushID(push_pool_id);

                // Any exception from parsing or from checkJPushID is caught below and only
                // printed, so no page is opened.
                gotoPageByLogin(context, pushTitle, customJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入推送页
     *
     * @param context
     * @param push_title
     * @param customJson
     */
    public void gotoPageByLogin(Context context, String push_title, JSONObject customJson) {
        try {
            if (customJson != null) {
                String push_app_type = "";
                String push_app_content = "";
                if (!customJson.isNull("push_app_type")) {
                    push_app_type = customJson.getString("push_app_type");
                }
                if (!customJson.isNull("push_app_content")) {
                    push_app_content = customJson.getString("push_app_content");
                }

                // This local map shadows the static field. For example, extras
                // {"push_app_type":"ur","push_app_content":"x"} match case-insensitively and give
                // functype WEB and funcContent x. An unknown type leaves the map empty, yet it
                // still goes to enter, so a closed app is launched with nothing to open.
                HashMap<String, String> dataMap = new HashMap<>();

                if ("UR".equalsIgnoreCase(push_app_type)) {//跳转WEB
                    dataMap.put("functype", FuncType.WEB);
                    dataMap.put("funcContent", push_app_content);
                    dataMap.put("title", push_title);
                } else if ("MS".equalsIgnoreCase(push_app_type)) {//消息列表
                    dataMap.put("functype", FuncType.MS);
                }

                enter(context, dataMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入首页时调用
     *
     * @param context
     */
    public static void onEnterHome(Context context) {
        if (dataMap != null) {
            // The field is cleared before the replay so the jump runs once; if enter finds home
            // not yet entered, it stores the map again.
            HashMap<String, String> pending = dataMap;
            dataMap = null;
            enter(context, pending);
        }
    }

    /**
     * @param context
     * @param dataMap
     */
    public static void enter(Context context, HashMap<String, String> dataMap) {
        if (AppUtil.isAppOpen(context)) {//如果程序打开了

            // The app is running but has not reached home, so the jump waits for onEnterHome
            // instead of opening a page over the startup screens.
            if (MainApplicationUtil.getInstance().isEnterHome()) {//启动后已进入首页
                enterPushPage(context, dataMap);
            } else {
                PushReceiver.dataMap = dataMap;
            }
        } else {
            // The map is stored before the app is launched so the home page can pick it up through
            // onEnterHome.
            PushReceiver.dataMap = dataMap;
            //未启动应用
            MainApplicationUtil.getActivityJumpManager().enterApp(context, null);//进入app
        }
    }

    /**
     * This mutates the passed map, adding url and a normalized title for gotoWeb; dataMap must not
     * be null.
     */
    private static void enterPushPage(Context context, HashMap<String, String> dataMap) {
        String functype = dataMap.get("functype");

        if (FuncType.WEB.equalsIgnoreCase(functype)) {//网页
            String funcContent = dataMap.get("funcContent");//地址
            String title = dataMap.get("title");//标题

            // A missing address or title becomes "" so gotoWeb always receives non-null values.
            if (funcContent == null) {
                funcContent = "";
            }
            dataMap.put("url", funcContent);

            if (null == title) {
                title = "";
            }
            dataMap.put("title", title);

            MainApplicationUtil.getActivityJumpManager().gotoWeb(context, dataMap, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (LoginManager.getInstance(context).isLogined()) {//已登录
            if (FuncType.MS.equalsIgnoreCase(functype)) {
                MainApplicationUtil.getActivityJumpManager().gotoMsgList(context, dataMap, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }
}
