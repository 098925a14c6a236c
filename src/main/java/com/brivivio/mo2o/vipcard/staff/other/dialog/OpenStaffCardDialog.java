/*
 * Prompts the logged-in member to accept or decline a staff card. The static tryToShow queries the
 * server. When is_apply is "1" it shows this dialog with the phone and description. When it is
 * "-1" it shows a reminder and posts a read marker. Confirm and decline set isAgree to "1" or "2",
 * post the update and dismiss. The reply handler then shows a result dialog and refreshes user
 * info. A static flag stops tryToShow from starting a second query while one is running.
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
import android.widget.TextView;

import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.IsApplyEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.IsApplyUserCatChildResult;

import java.util.HashMap;

public class OpenStaffCardDialog extends Dialog implements View.OnClickListener {

    private TextView txtMobileNumber;
    private Context context;
    private View view;
    private TextView txtCarInfo;
    /**
     * Holds the choice sent by updateUserCatChild. The reply handler reads the field again when
     * the response arrives to decide which dialog to show.
     */
    private String isAgree;
    /**
     * Stored by setData and passed as the content of the detail page opened from txt_car_info.
     */
    private String desc;

    public OpenStaffCardDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public OpenStaffCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected OpenStaffCardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_open_staff_card, null);
        view.setMinimumWidth(SystemConfig.getScreenWidth(context) * 7 / 8);

        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    // 获取对话框当前的参数值
        lp.x = 0;   // 新位置X坐标
        lp.y = 0;   // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // Touching outside does not dismiss the dialog, so the user must act through the icon or
        // buttons, or the back key.
        setCanceledOnTouchOutside(false);

        txtMobileNumber = (TextView) findViewById(R.id.txt_mobile_number);
        txtCarInfo = (TextView) findViewById(R.id.txt_car_info);
        findViewById(R.id.icon_staff_cancel).setOnClickListener(this);
        findViewById(R.id.btn_staff_confirm).setOnClickListener(this);
        findViewById(R.id.btn_staff_cancel).setOnClickListener(this);
        txtCarInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_staff_cancel:
                dismiss();
                break;
            case R.id.btn_staff_confirm:
                // The field is set before the request is posted because updateUserCatChild reads
                // it to build the request. The dialog dismisses right away, without waiting for
                // the reply.
                isAgree = "1";
                updateUserCatChild();
                dismiss();
                break;
            case R.id.btn_staff_cancel:
                isAgree = "2";
                updateUserCatChild();
                dismiss();
                break;
            case R.id.txt_car_info:
                // The detail page receives a map with title, log name and the stored description.
                // A null desc is put in as-is.
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("title", "卡片详情");
                dataMap.put("logName", "员工卡卡片详情");
                dataMap.put("content", desc);
                MainApplicationUtil.getActivityJumpManager().gotoFAQInfo(context, dataMap);
                break;
        }
    }

    /**
     * Posts the member id with the current isAgree. On the UI thread, success with "1" shows a
     * result dialog with the OK icon and refreshes user info. Success with "2" only dismisses.
     * Failure shows the reminder icon and refreshes user info whatever the choice. A null reply
     * does nothing.
     */
    public void updateUserCatChild() {
        Mo2oRequestUtil.getInstance(getContext())
                .postUpdateUserCatChild(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(), isAgree)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        if (data != null) {
                            ResultEntity resultEntity = GsonUtil.getObject(data, ResultEntity.class);
                            if (resultEntity.isSucceed()) {
                                if ("1".equalsIgnoreCase(isAgree)) {
                                    // The result dialog uses the context stored in init, so it can
                                    // still be shown after this dialog has been dismissed in
                                    // onClick.
                                    StaffCardSucDialog staffCardSucDialog = new StaffCardSucDialog(context);
                                    if (isShowing()) {
                                        dismiss();
                                    }
                                    staffCardSucDialog.setDesc(resultEntity.getMsg());
                                    staffCardSucDialog.setIconRemind(R.drawable.icon_staff_remind_ok);
                                    staffCardSucDialog.show();
                                    // Refreshing user info after acceptance lets the rest of the
                                    // app read the updated member state.
                                    LoginManager.getInstance(context).updataUserInfos();
                                } else if ("2".equalsIgnoreCase(isAgree)) {
                                    dismiss();
                                }
                            } else {
                                StaffCardSucDialog staffCardSucDialog = new StaffCardSucDialog(context);
                                if (isShowing()) {
                                    dismiss();
                                }
                                staffCardSucDialog.setDesc(resultEntity.getMsg());
                                staffCardSucDialog.setIconRemind(R.drawable.icon_staff_remind);
                                staffCardSucDialog.show();
                                LoginManager.getInstance(context).updataUserInfos();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The phone text is shown at once, while desc is only stored for the detail page. Call this
     * before show.
     */
    public void setData(String mobileNumber, String desc) {
        txtMobileNumber.setText(mobileNumber);
        this.desc = desc;
    }


    /**
     * Static, so it is shared by every caller in the process. It is true from the start of a query
     * until its continuation ends.
     */
    public static boolean loading = false;

    public static void tryToShow(final Context context){
        // A call made while a query is running returns at once without queuing, so at most one
        // query runs at a time.
        if (!loading){
            loading = true;
            final UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();
            Mo2oRequestUtil.getInstance(context)
                    .getIsApplyUserCatChild(userInfosGeter.getMemberId())
                    .continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String data) throws Exception {
                            try {
                                // A null or empty reply skips parsing, and the finally block still
                                // clears the flag.
                                if (!TextUtils.isEmpty(data)){
                                    IsApplyUserCatChildResult result = GsonUtil.getObject(data, IsApplyUserCatChildResult.class);
                                    if (result.isSucceed()){
                                        IsApplyEntity isApplyEntity = result.getData();
                                        // Only "1" and "-1" lead to a dialog. Any other value,
                                        // such as "0", shows nothing.
                                        if ("1".equals(isApplyEntity.getIs_apply())){
                                            // The dialog is built with the context passed to
                                            // tryToShow, captured as final for this continuation.
                                            OpenStaffCardDialog openStaffCardDialog = new OpenStaffCardDialog(context);
                                            openStaffCardDialog.setData(isApplyEntity.getMobile_phone(),isApplyEntity.getCat_desc());
                                            openStaffCardDialog.show();
                                        }else if ("-1".equalsIgnoreCase(isApplyEntity.getIs_apply())){//仅弹出通知弹层
                                            StaffCardRemindDialog remindDialog = new StaffCardRemindDialog(context);
                                            remindDialog.setRemindMsg(isApplyEntity.getCat_desc());
                                            remindDialog.show();
                                            // The returned task is not continued, so the result of
                                            // this read-marker post is never checked.
                                            Mo2oRequestUtil.getInstance(context).postUpdateCatChildDeleteReaded(userInfosGeter.getMemberId());
                                        }
                                    }
                                }
                            } finally {
                                // Clearing the flag here lets later calls run again, even when this
                                // continuation throws.
                                loading = false;
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
