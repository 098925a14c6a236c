/*
 * Receives JPush callbacks and turns them into in-app actions. Pass-through messages go to
 * handleCustomMessage, which updates the customer-service unread counter. Opened notifications go
 * through handleNotificationOpened and handleExtras, which turn push type codes into an Intent for
 * handleIntent. handleIntent acts only when the home screen is on top. Otherwise it stores the
 * intent in the static pendingIntent and launches the app, and flushPendingIntent later replays
 * the intent and clears the slot.
 */
package com.obsalor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.othermodel.WebActivity;

import app.account.login.KfNameCounter;
import app.account.login.UserLoginManager;
import common.util.AppLauncher;
import app.core.MainApplication;
import app.startup.SdkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * A static slot holding at most one deferred intent. A newer push overwrites one that has not
     * been flushed yet.
     */
    public static Intent pendingIntent;

    public static void handleIntent(Context context, Intent intent) {
        if (MainApplication.isHomeTop()) {
            String type = intent.getStringExtra("functype");
            // Calling equalsIgnoreCase on the constant tolerates a missing extra. A null type
            // matches no branch, so nothing opens.
            if (FuncType.WEB.equalsIgnoreCase(type)) {
                String url = intent.getStringExtra("funcContent");
                String title = intent.getStringExtra("title");
                // A null url or title is passed to WebActivity as an empty string.
                WebActivity.start(context, url != null ? url : "", title != null ? title : "", "");
            } else if (UserLoginManager.getInstance(context).isLoggedIn() && FuncType.MS.equalsIgnoreCase(type)) {
                UserMsgListActivity.start(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            pendingIntent = intent;
            AppLauncher.launch(context);
        }
    }

    public static void flushPendingIntent(Context context) {
        if (pendingIntent != null) {
            handleIntent(context, pendingIntent);
        }
        // The reset runs after the replay, so the slot is empty on return whatever handleIntent
        // stored.
        pendingIntent = null;
    }

    public static void handleCustomMessage(Context context, String message, String customContentString) throws JSONException {
        // Null or empty custom content means nothing to do. A missing message_type key makes
        // getString throw JSONException to the caller.
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customObj = new JSONObject(customContentString);
            String messageType = customObj.getString("message_type");
            if ("CUSTOMER_SERVICE_UNREAD".equals(messageType)) {
                int count = 0;
                try {
                    // Non-numeric content, such as "abc", leaves count at 0, so the counter is set
                    // to zero before listeners are notified.
                    count = Integer.parseInt(customObj.getString("message_content"));
                } catch (Exception e) {
                }
                KfNameCounter.getInstance(context).setCount(count);
                KfNameCounter.getInstance(context).notifyChange();
            }
        }
    }

    public final void handleExtras(Context context, String title, JSONObject extras) {
        if (extras != null) {
            try {
                // isNull covers both an absent key and a JSON null, and maps each to an empty
                // string.
                String type = extras.isNull("push_app_type") ? "" : extras.getString("push_app_type");
                String content = extras.isNull("push_app_content") ? "" : extras.getString("push_app_content");
                Intent intent = new Intent();
                // "UR" opens a web page, using the content as the URL and the notification title
                // as the page title. "MS" opens the message list. Any other type leaves the intent
                // without a functype.
                if ("UR".equalsIgnoreCase(type)) {
                    intent.putExtra("functype", FuncType.WEB);
                    intent.putExtra("funcContent", content);
                    intent.putExtra("title", title);
                } else if ("MS".equalsIgnoreCase(type)) {
                    intent.putExtra("functype", FuncType.MS);
                }
                // Even an untyped intent reaches handleIntent, so the app is still launched when
                // home is not on top.
                handleIntent(context, intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void handleNotificationOpened(Context context, String title, String content, String extras) throws JSONException {
        if (!TextUtils.isEmpty(extras)) {
            JSONObject extrasJson = new JSONObject(extras);
            String poolId = extrasJson.isNull("push_pool_id") ? "" : extrasJson.getString("push_pool_id");
            // The open is reported with its pool id, or an empty string if there is none, before
            // any navigation.
            SdkHelper.getInstance(context).onPushOpened(poolId);
            handleExtras(context, title, extrasJson);
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // A null message is ignored.
        if (customMessage == null) {
            return;
        }
        try {
            String message = customMessage.message;
            String customContentString = customMessage.extra;

            Log.e("JPush", "透传消息 message=\"" + message + "\"; customContentString=\"" + customContentString + "\"");
            handleCustomMessage(context, message, customContentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        if (notificationMessage == null) {
            return;
        }
        try {
            String title = notificationMessage.notificationTitle;
            String content = notificationMessage.notificationContent;
            String customContentString = notificationMessage.notificationExtras;

            Log.e("JPush", "消息 title=\"" + title + "\"; content=\"" + content + "\"; customContentString=\"" + customContentString + "\"");
            handleNotificationOpened(context, title, content, customContentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
