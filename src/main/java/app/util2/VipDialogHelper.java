/*
 * Variant of DialogHelper that uses the VIP dialog style and remind icon. Overriding createDialog
 * also changes every inherited MsgDialog method, since they all build their dialog through it. The
 * remind overrides only swap the icon resource.
 */
package app.util2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.brivivio.mo2o.common.R;

import app.dialog.MsgDialog;

/**
 * 对话框工具类
 *
 */
public class VipDialogHelper extends DialogHelper {

    /**
     * Static, so it hides DialogHelper.from rather than overriding it: calling DialogHelper.from
     * still builds a plain helper. A DialogProvider's helper is returned as it is, and it may not
     * be a VIP one.
     */
    public static DialogHelper from(Context ctx) {
        DialogHelper helper = null;
        if (ctx instanceof DialogProvider) {
            helper = ((DialogProvider)ctx).getDialogHelper();
        }
        if (helper == null) {
            helper = new VipDialogHelper(ctx);
        }
        return helper;
    }

    public VipDialogHelper(Context ctx) {
        super(ctx);
    }

    @Override
    public MsgDialog showRemindDialog(String msg) {
        return showIconDialog(R.drawable.icon_remind_vip, "", msg);
    }

    @Override
    public MsgDialog showRemindDialogWithListener(String msg, DialogInterface.OnDismissListener listener) {
        return showDialogWithListener(R.drawable.icon_remind_vip, "", msg, listener);
    }
    @Override
    public MsgDialog showRemindFinishDialog(String msg) {
        return showFinishDialog(R.drawable.icon_remind_vip, "", msg);
    }

    /**
     * Keeps the same message filter and show rules as the base createDialog; only the style
     * resource differs.
     */
    @Override
    public MsgDialog createDialog(int iconRes, String title, String msg, boolean cancel, DialogInterface.OnDismissListener listener) {

        MsgDialog dialog = new MsgDialog(context, R.style.Dialog_Sanse_Vip);
        dialog.setIconCrop(false);
        dialog.setIconRes(iconRes);
        dialog.setTitleText(title);
        dialog.setMessageText(msg);
        dialog.useSingleButton(); //单按钮
        if (TextUtils.isEmpty(msg) || msg.indexOf("接口") < 0 || msg.indexOf("不可用") < 0) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(false);
            if (listener != null) {
                dialog.setOnDismissListener(listener);
            }
            if (isContextAlive()) {
                dialog.show();
            }
            return dialog;
        }
        return null;
    }
}
