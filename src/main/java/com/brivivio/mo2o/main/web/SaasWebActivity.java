/*
 * Handles special URLs from the web page and shares content. Alipay, WeChat and tel: links are
 * opened in external apps instead of the page. Sharing goes through ShareManager, and its outcome
 * is recorded in a TaskCompletionSource that a new share replaces.
 */
package com.brivivio.mo2o.main.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.othermodel.WebActivity;

import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;

import bolts.TaskCompletionSource;

public class SaasWebActivity extends WebActivity {

    /**
     * Holds the single outstanding share; it is cancelled when another share starts and cleared
     * once the share completes.
     */
    public TaskCompletionSource<Boolean> pendingShareResult;
    public ShareManager sharePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so shareContent must not run before it.
        sharePresenter = new ShareManager(this);
    }

    @Override
    public boolean interceptUrl(String url) {
        // Checked in order, stopping at the first match; false leaves the URL to the caller.
        if (openAlipay(url)) {
            return true;
        }
        if (openWeChat(url)) {
            return true;
        }
        if (dialPhone(url)) {
            return true;
        }
        return false;
    }

    public void shareContent(String target, String title, String content, String imageUrl, String linkUrl) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setText(content);
        shareInfo.setUrl(linkUrl);
        shareInfo.setTitle(title);
        if (pendingShareResult != null) {
            // Cancels the previous share's result before replacing it, so no earlier result is
            // left pending.
            pendingShareResult.trySetCancelled();
        }
        pendingShareResult = new TaskCompletionSource<>();
        // The continuation runs once the share task finishes, whatever its outcome.
        sharePresenter.share(target, shareInfo).continueWith(task -> {
            // A cancelled or faulted task reports false; any other completion reports true; the field
            // is cleared so each share reports once.
            if (pendingShareResult != null && (task.isCancelled() || task.isFaulted())) {
                pendingShareResult.trySetResult(false);
                pendingShareResult = null;
            } else if (pendingShareResult != null) {
                pendingShareResult.trySetResult(true);
                pendingShareResult = null;
            }
            return null;
        });
    }

    public final boolean openAlipay(String alipayUrl) {
        // A prefix match, so any URL starting with "alipay" is consumed. It returns true even when
        // no app can open it, after showing a dialog.
        if (alipayUrl != null && (alipayUrl.startsWith("alipays:") || alipayUrl.startsWith("alipay"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl));
            try {
                startActivity(intent);
            } catch (Exception e) {
                createMessageDialog("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }
        return false;
    }

    public final boolean dialPhone(String telUrl) {
        if (telUrl != null && telUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telUrl));
            // A missing dialer app is ignored; the URL is still consumed.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can dial on this device.
            }
            return true;
        }
        return false;
    }

    public final boolean openWeChat(String weChatUrl) {
        // Any URL starting with "weixin" is consumed; a failed launch shows a dialog and still
        // returns true.
        if (weChatUrl != null && weChatUrl.startsWith("weixin")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(weChatUrl));
            try {
                startActivity(intent);
            } catch (Exception e) {
                createMessageDialog("未检测到微信客户端，请安装后重试。");
            }
            return true;
        }
        return false;
    }
}
