/*
 * Offers the logged-in member a category upgrade. It shows the top category name from the staff
 * card of the cached user info, and on confirm it posts an upgrade request for the member id. On
 * success the reply opens UpgradeVipSucDialog with the returned data and asks LoginManager to
 * refresh user infos; otherwise the server message is toasted. The dialog closes as soon as the
 * request is sent, without waiting for the reply.
 */
package com.brivivio.mo2o.vipcard.user.other.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

public class CanUpdateDialog extends EasyDialog {


    public CanUpdateDialog(Context context) {
        // Uses the fade-in dialog style by default.
        this(context, R.style.FadeInDialogStyle);
    }

    public CanUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected CanUpdateDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Reads the user info once and captures it for the confirm handler, so the member id sent is
     * the one present when the dialog was built.
     */
    private void init(){
        setContentView(R.layout.dialog_can_update);
        final UserInfosGeter userInfosGeter = LoginManager.getInstance(getActivityContext()).getUserInfosGeter();
        ((TextView) findViewById(R.id.tv_vipcard_dialog_can_update_desc)).setText(userInfosGeter.getStaff_card().getTop_cat_name());
        findViewById(R.id.icon_staff_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_staff_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The request runs asynchronously, and its continuation receives the raw response
              // string.
              Mo2oRequestUtil.getInstance(getActivityContext())
                        .postUserCatUpgrade(userInfosGeter.getMemberId())
                        .continueWith(new HttpStrContinuation<Object>() {
                            // The continuation runs on Task.UI_THREAD_EXECUTOR, so it can show
                            // dialogs and toasts directly.
                            @Override
                            public Object httpThen(String post_str) throws Exception {
                                // A null response is dropped silently, with no toast and no
                                // success dialog.
                                if(post_str!=null){
                                    SimpleData sData = GsonUtil.getObject(post_str, SimpleData.class);
                                    if (sData.isSucceed()) {
                                        //权益升级成功动画弹窗
                                        UpgradeVipSucDialog upgradeVipSucDialog = new UpgradeVipSucDialog(getActivityContext());
                                        upgradeVipSucDialog.setMsg(sData.getData());
                                        upgradeVipSucDialog.show();
                                        LoginManager.getInstance(getContext()).updataUserInfos();
                                    }else{
                                        new ShowMsgManager(getActivityContext()).showToastMsg(sData.getMsg());
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                // This runs right after the request is queued, not inside the callback, so the
                // dialog is gone before the result arrives.
                dismiss();
            }
        });
    }
}
