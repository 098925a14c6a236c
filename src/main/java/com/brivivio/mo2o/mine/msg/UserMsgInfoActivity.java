/*
 * Shows one message in a WebView. The JSON passed as "msg_info" is parsed into an ItemMag, and its
 * id is used both to clear the matching status-bar notification and to build the content URL. An
 * optional enter button jumps to the message's linked target. loadContent raises a progress
 * dialog, and the WebView client lowers it when the page finishes. The WebView's pause, resume and
 * teardown follow the activity lifecycle.
 */
package com.brivivio.mo2o.mine.msg;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.mine.msg.ItemMag;
import com.brivivio.mo2o.core_model.type.FuncType;

import app.api.url.ArticleUrls;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.webview.HitTestWebViewClient;

import java.util.HashMap;

public class UserMsgInfoActivity extends TitleBarActivity implements View.OnClickListener {

    public ItemMag itemMsg;
    public WebView webView;

    /**
     * The message travels as a JSON string under "msg_info", and the second argument goes under
     * "title".
     */
    public static void start(Context context, String itemMessage, String otherInfo) {
        final Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserMsgInfoActivity.class));
        intent.putExtra("msg_info", itemMessage);
        intent.putExtra("title", otherInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_info);

        findTitleItem("TITLE_BT_SHARE_TEXT");

        // When the extra is missing, the empty JSON object "{}" is parsed instead.
        String messageInfo = getExtraString("msg_info", "{}");
        itemMsg = app.core.ui.common.json.JsonUtils.fromJson(messageInfo, ItemMag.class);
        // The enter button stays hidden unless the message reports that it can be entered; only
        // then is this activity set as its click handler.
        if (itemMsg.isCenEnter()) {
            final View btn_enter = findViewById(R.id.btn_enter);
            btn_enter.setVisibility(View.VISIBLE);
            btn_enter.setOnClickListener(this);
        }

        // 打开消息后，取消通知栏中对应的通知
        final String msgId = itemMsg.getId();
        // The message id doubles as the notification id when it is numeric. A non-numeric or
        // missing id has no matching notification, so nothing is cancelled for it.
        String contentId = msgId;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);//通知管理器
        try {
            int notificationId = Integer.parseInt(msgId);
            manager.cancel(notificationId);
            // Rebuilding the string from the parsed int normalises the id, so "007" becomes "7" in
            // the URL. Ids that fail to parse are used as given.
            contentId = "" + notificationId;
        } catch (NumberFormatException e) {
            // No notification to cancel for this id.
        }

        webView = (com.brivivio.mo2o.common.webview.WebView) findViewById(R.id.webView);

        // The content URL is built from the message id, in its parsed form when it is numeric.
        final String url = ArticleUrls.buildContentUrl("msg", "" + contentId);

        webView.setWebViewClient(new HitTestWebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView1, String s) {
                super.onPageFinished(webView1, s);
                // Lowers the dialog raised in loadContent once the page has loaded.
                setCancelableDialogs(false);
            }
        });

        loadContent(url);

    }

    /**
     * Raises the progress dialog before loading, so it stays up until onPageFinished.
     */
    public final void loadContent(String url) {
        setCancelableDialogs(true);
        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent and reset after the base teardown, and then the
        // field is cleared. Nothing may use webView after this point.
        super.onDestroy();
        ((ViewGroup) webView.getParent()).removeView(webView);

        webView.resetPage(false);

        webView = null;

    }

    @Override
    public void onResume() {
        super.onResume();

        webView.onResume();

    }

    /**
     * Builds extra launch parameters by message type. GO messages pass the target id as both
     * cateId and goodsIndexId with a fixed goodsFromType of "5". FI messages pass the video and
     * image paths. Every other type passes a null map to launchShort.
     */
    @Override
    public void onClick(View v) {
        String toId = itemMsg.getTo_contentid();
        String msgType = itemMsg.getMsg_type();

        HashMap<String, String> mapParams = null;
        if (msgType.equals(FuncType.GO)) {
            mapParams = new HashMap<>();
            mapParams.put("goodsFromType", "5");
            mapParams.put("cateId", toId);
            mapParams.put("goodsIndexId", toId);
        } else if (msgType.equals(FuncType.FI)) {
            mapParams = new HashMap<>();
            mapParams.put("video_path", itemMsg.getVideo_path());
            mapParams.put("image_path", itemMsg.getImage_path());
        }


        MainApplication.getAppCache().launchShort(UserMsgInfoActivity.this, msgType, toId, itemMsg.getRelate_name(), mapParams);
    }
}
