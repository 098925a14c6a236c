/*
 * Bottom sheet that offers to share a sign-up to WeChat friends or Moments. show(result) stores
 * the status entity and fills in its tip text before the dialog appears. A tap on either share
 * button builds a ShareInfo from the entity's title, content and image, plus a link built from the
 * share link, the sign-up id and the logged-in user's member id and user code. It then passes the
 * ShareInfo to ShareManager and closes the dialog.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.helper.ShareUrlHelper;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

/**
 * dese : 申请了秒杀提示 Dialog
 */
public class ApplySeckillDialog extends Dialog implements View.OnClickListener {

    View view;

    TextView shareWx, sharePyq;

    ShareManager shareManager;

    Context context;
    private BuyLimitStatuEntity buyLimitStatuEntity;

    TextView txtShareTip;

    /**
     * This is the only public constructor, so the dialog always uses the BuylimitShareDialogStyle
     * theme.
     */
    public ApplySeckillDialog(Context context) {
        this(context, R.style.BuylimitShareDialogStyle);
    }

    private ApplySeckillDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private ApplySeckillDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        shareManager = new ShareManager(context);
        view = LayoutInflater.from(context).inflate(R.layout.apply_seckill_share_dialog, null);
        // The minimum width is set to the screen width so the sheet spans the screen. The
        // transparent ColorDrawable(0) background removes the default window frame around it.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context));
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window exactly at the bottom-centre position set by the gravity
        // above.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        txtShareTip = (TextView) findViewById(R.id.txt_share_content);
        shareWx = (TextView) view.findViewById(R.id.txt_share_wx);
        sharePyq = (TextView) view.findViewById(R.id.txt_share_pyq);
        sharePyq.setOnClickListener(this);
        shareWx.setOnClickListener(this);
    }

    /**
     * Use this instead of the plain show(). onClick reads the entity stored here, so a share tap
     * before this has run would have no entity to share.
     */
    public void show(BuyLimitStatuEntity result){
        this.buyLimitStatuEntity = result;
        txtShareTip.setText(buyLimitStatuEntity.getShare_button_tip_text());
        super.show();
    }


    @Override
    public void onClick(View v) {
        // type stays empty for any other view, which skips the share block. The Wechat and
        // WechatMoments platform names pick the share target.
        String type = "";
        if (v.getId() == R.id.txt_share_wx) {
            type = Wechat.NAME;
        } else if (v.getId() == R.id.txt_share_pyq) {
            type = WechatMoments.NAME;
        }
        if (!TextUtils.isEmpty(type)) {
            String enrollId = buyLimitStatuEntity.getId();
            UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();
            String mMemberId = userInfosGeter.getMemberId();
            String mUserCode = userInfosGeter.getUser_code();
            String shareTitle = buyLimitStatuEntity.getShare_title();
            String shareText = buyLimitStatuEntity.getShare_content();
            String shareUrl = ShareUrlHelper.getShareEnrollUrl(buyLimitStatuEntity.getShare_link(), enrollId, mMemberId, mUserCode);
            String sharePic = buyLimitStatuEntity.getShare_image();
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(shareTitle);
            shareInfo.setText(shareText);
            shareInfo.setUrl(shareUrl);
            shareInfo.setImageUrl(sharePic);
            shareManager.share(type, shareInfo);
            dismiss();
        }
    }
}
