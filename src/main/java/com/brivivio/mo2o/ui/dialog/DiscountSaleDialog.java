/*
 * Shows a share prompt for a discount sale with a coupon image, text and tips, and shares to
 * WeChat friends or Moments when the matching button is tapped. show() builds the ShareInfo from
 * its first four arguments and fills the views from the last three, so sharing only works after
 * show() has run. All clicks go through one handler, which picks a platform name and passes it
 * with the ShareInfo to ShareManager.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.ShareInfo;

public class DiscountSaleDialog extends Dialog implements View.OnClickListener {
    Context context;
    View view;
    ImageView imgCancle;
    TextView shareWx;
    TextView sharePyq;

    ShareInfo shareInfo;
    ShareManager shareManager;
    private TextView tvContent;
    private TextView tvTips;
    private String issueId = "";
    private ImageView ivCoupon;

    private DiscountSaleDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private DiscountSaleDialog(Context context, boolean flag,
                              DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        init(context);
    }

    /**
     * init runs inside the delegated constructor, before issueId is stored.
     */
    public DiscountSaleDialog(Context context, String issueId) {
        this(context, R.style.FadeInDialogStyle);
        this.issueId = issueId;
    }

    private void init(Context context) {
        this.context = context;
        shareManager = new ShareManager(context);
        view = LayoutInflater.from(context).inflate(
                R.layout.seckill_share_dialog, null);
        //dialog宽度为屏幕宽度的一半
        int width = SystemConfig.getScreenWidth(context) * 2 / 4;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        setContentView(view);

        ivCoupon = (ImageView) view.findViewById(R.id.img_discount_sale_coupon);
        tvContent = (TextView) view.findViewById(R.id.txt_share_content);
        tvTips = (TextView) view.findViewById(R.id.tv_share_tips);
        imgCancle = (ImageView) view.findViewById(R.id.img_dialog_cancle);
        shareWx = (TextView) view.findViewById(R.id.txt_share_wx);
        sharePyq = (TextView) view.findViewById(R.id.txt_share_pyq);
        imgCancle.setOnClickListener(this);
        sharePyq.setOnClickListener(this);
        shareWx.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Stays empty for the close icon, so the share check below skips that click.
        String isShare = "";
        switch (v.getId()) {
            case R.id.img_dialog_cancle:
                dismiss();
                break;
            case R.id.txt_share_wx:
                isShare = Wechat.NAME;
                break;
            case R.id.txt_share_pyq:
                isShare = WechatMoments.NAME;
                break;

        }
        // Sharing needs both a platform and the ShareInfo built by show(); tapping a share button
        // leaves the dialog open.
        if (!TextUtils.isEmpty(isShare) && shareInfo != null) {
            shareManager.share(isShare, shareInfo);
        }

    }

    public void show(String title,String cev,String url, String imageUrl, String dialogCev, String dialogTip, String dialogimg) {
        shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setText(cev);
        shareInfo.setUrl(url);
        shareInfo.setImageUrl(imageUrl);

        GlideUtil.loadImage(dialogimg, ivCoupon, R.drawable.img_discount_sale_coupon);
        // Turns the literal two-character escape sequences backslash-r and backslash-n in the text
        // into a real CRLF line break; dialogCev must not be null.
        tvContent.setText(dialogCev.replace("\\r\\n","\r\n"));
        tvTips.setText(dialogTip);

        super.show();
    }
}
