/*
 * Bottom-anchored, full-width dialog that shares one piece of content to WeChat, WeChat Moments or
 * SMS through ShareManager. Callers fill it through share, which stores the title, text, link and
 * image in a ShareInfo and opens the dialog if it is not already showing. A button tap maps the
 * button's view id to a ShareSDK platform name, hands that name and the stored ShareInfo to
 * ShareManager, then closes the dialog. The hide methods let callers remove any of the three
 * targets.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import com.brivivio.mo2o.core_model.ShareInfo;

public class ShareCodeDialog extends EasyDialog implements View.OnClickListener {
    View btWecat;
    View btWecatFri;
    View btSms;
    ShareManager shareManager;
    ShareInfo shareInfo;

    /**
     * Only this public constructor is usable outside the class, so every instance gets the bottom
     * dialog style.
     */
    public ShareCodeDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    private ShareCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private ShareCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Full screen width with wrap-content height, with gravity set just below to pin the
        // window to the bottom centre.
        setWindowSize(SystemConfig.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setContentView(R.layout.dialog_show_share_code);
        shareManager = new ShareManager(context);
        btWecat = findViewById(R.id.share_wecat);
        btWecatFri = findViewById(R.id.share_wecat_fri);
        btSms = findViewById(R.id.share_sms);
        btWecat.setOnClickListener(this);
        btWecatFri.setOnClickListener(this);
        btSms.setOnClickListener(this);
    }

    /**
     * GONE rather than INVISIBLE, so the remaining buttons close up the space the hidden one
     * leaves.
     */
    public void hideSms(boolean isHide) {
        btSms.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void hideWecat(boolean isHide) {
        btWecat.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void hideWecatFri(boolean isHide) {
        btWecatFri.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    @Deprecated
    public void show() {
        // Shows the dialog without setting shareInfo, so button taps do nothing until share has
        // been called.
        super.show();
    }

    /**
     * 设置分享内容并弹出对话框
     */
    public void share(String title, final String text, final String url, String imgUrl) {

        // A new ShareInfo replaces any earlier one, so calling share again while the dialog is
        // open changes what the next tap sends.
        shareInfo = new ShareInfo();
        shareInfo.setImageUrl(imgUrl);
        shareInfo.setText(text);
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (shareInfo != null) {
            String isShare = "";
            int i = v.getId();
            if (i == R.id.share_wecat) {
                isShare = Wechat.NAME;

            } else if (i == R.id.share_wecat_fri) {
                isShare = WechatMoments.NAME;
            } else if (i == R.id.share_sms) {
                isShare = ShortMessage.NAME;
            }
            // A tap on a view whose id matches none of the three buttons leaves isShare empty, so
            // nothing is shared and the dialog stays open.
            if (!TextUtils.isEmpty(isShare)) {
                shareManager.share(isShare, shareInfo);
                dismiss();
            }
        }
    }
}
