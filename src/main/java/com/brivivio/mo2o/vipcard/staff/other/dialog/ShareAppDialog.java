/*
 * Shows a full-width bottom sheet with WeChat friends and Moments buttons for sharing a ShareInfo
 * built by share(). share fills in the info and shows the dialog. A button click passes the info
 * to ShareManager, dismisses the dialog and calls the finish listener. Either button can be hidden
 * beforehand with hideWecat or hideWecatFri.
 */
package com.brivivio.mo2o.vipcard.staff.other.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import appframe.utils.SystemConfig;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import com.brivivio.mo2o.core_model.ShareInfo;

public class ShareAppDialog extends Dialog implements View.OnClickListener {

    Context context;

    View view;

    View btWecat,btWecatFri;
    ShareInfo shareInfo;

    ShareManager shareManager;

    public ShareAppDialog(Context context) {
        this(context, R.style.BuylimitShareDialogStyle);
    }



    public ShareAppDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ShareAppDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        shareManager=new ShareManager(context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share_app, null);
        // Together with bottom-left gravity and zero offsets below, a minimum width of the full
        // screen makes the sheet span the bottom edge.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context));
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        btWecat=findViewById(R.id.share_wecat);
        btWecatFri=findViewById(R.id.share_wecat_fri);
        btWecat.setOnClickListener(this);
        btWecatFri.setOnClickListener(this);


    }

    /**
     * GONE, unlike INVISIBLE, releases the button's space in the layout.
     */
    public void hideWecat(boolean is){
        btWecat.setVisibility(is?View.GONE:View.VISIBLE);
    }

    public void hideWecatFri(boolean is){
        btWecatFri.setVisibility(is?View.GONE:View.VISIBLE);
    }

    /**
     * Callers should use share(), which sets shareInfo first. Without it the buttons do nothing,
     * because onClick checks shareInfo for null.
     */
    @Deprecated
    @Override
    public void show() {
        super.show();
    }

    public void share(String title,String cev,String url,String mBitmap){

        shareInfo=new ShareInfo();
        shareInfo.setImageUrl(mBitmap);
        shareInfo.setText(cev);
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        // Calling share again while the dialog is showing only replaces the info.
        if(!isShowing())super.show();
    }




    @Override
    public void onClick(View v) {

        if (shareInfo != null) {
            String isShare = "";

            int id = v.getId();
            if (id == R.id.share_wecat) {
                isShare = Wechat.NAME;
            } else if (id == R.id.share_wecat_fri) {
                isShare = WechatMoments.NAME;
            }


            if (!TextUtils.isEmpty(isShare)) {
                shareManager.share(isShare, shareInfo);
                dismiss();
                // The listener is called without a null check, so setOnShareFinishListener must be
                // called before a button can be tapped.
                onShareFinishListener.shareFinish();
            }
        }
    }


    public interface OnShareFinishListener{
        void shareFinish();
    }

    OnShareFinishListener onShareFinishListener;

    public void setOnShareFinishListener(OnShareFinishListener onShareFinishListener) {
        this.onShareFinishListener = onShareFinishListener;
    }
}
