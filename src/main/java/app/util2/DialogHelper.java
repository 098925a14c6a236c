/*
 * Shows the app's dialogs and toasts for one Context: a loading dialog shown after a delay, a tip
 * dialog, single-button MsgDialog message dialogs and a centered toast. The loading, tip and toast
 * slots each hold at most one instance, and showing a new one first dismisses or cancels the old
 * one. from lets a Context that implements DialogProvider supply its own helper; otherwise a fresh
 * one is built. Dialogs are shown only when isContextAlive reports that the Activity is not
 * destroyed.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivio.mo2o.common.R;

import app.dialog.LoadingDialog;
import app.dialog.MsgDialog;
import app.dialog.ProgressDialog;

/**
 * 对话框工具类
 *
 */
public class DialogHelper {

    public interface DialogProvider {
        DialogHelper getDialogHelper();
    }

    /**
     * A provider that returns null falls back to a new helper, so the result is never null. A new
     * helper shares no loading, tip or toast state with other helpers.
     */
    public static DialogHelper from(Context ctx) {
        DialogHelper helper = null;
        if (ctx instanceof DialogProvider) {
            helper = ((DialogProvider)ctx).getDialogHelper();
        }
        if (helper == null) {
            helper = new DialogHelper(ctx);
        }
        return helper;
    }

    public DialogHelper(Context ctx) {
        context = ctx;
    }

    /**
     * Only an Activity on API 17 or later can report that it is dead; any other Context, or an
     * older API level, counts as alive.
     */
    public boolean isContextAlive() {

        if (context instanceof  Activity) {

            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                return !activity.isDestroyed();
            }
        }
        return true;
    }

    public Context context;

    public ProgressDialog loadingDialog;
    public LoadingDialog tipDialog;

    public void showLoading(boolean cancel) {
        showLoadingDialog(cancel, 300);
    }
    /**
     * The previous loading dialog is dismissed at once (delay 0) before the field is replaced, so
     * only one is tracked. When the Activity is destroyed, the new dialog is still stored but
     * never shown.
     */
    public void showLoadingDialog(boolean cancel, int delay) {

        dismissLoadingDelayed(0);

        loadingDialog = new ProgressDialog(context);
        loadingDialog.setCancelable(cancel);
        if (isContextAlive()) {
            loadingDialog.showWithDelay(delay);
        }
    }
    /**
     * Showing uses a cancelable dialog with the 300 ms delay; hiding waits 800 ms.
     */
    public void toggleLoading(boolean show) {

        if (show) {
            showLoading(true);
        } else {
            hideLoading();
        }
    }
    public  MsgDialog showIconDialog(int iconRes, String title, String msg) {
        return createDialog(iconRes, title, msg, true, null);
    }

    /**
     * Returns null without showing anything when msg contains both "接口" and "不可用"; an empty msg,
     * or one lacking either substring, is shown. The returned dialog may be unshown if the context
     * is dead. Touching outside never dismisses it; cancel only controls whether it can be
     * cancelled.
     */
    public MsgDialog createDialog(int iconRes, String title, String msg, boolean cancel, DialogInterface.OnDismissListener listener) {
        MsgDialog dialog = new MsgDialog(context, R.style.Dialog_Sanse);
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

    public MsgDialog showRemindDialog(String msg) {
        return showIconDialog(R.drawable.icon_remind, "", msg);
    }

    public MsgDialog showDialogWithListener(int iconRes, String title, String msg, DialogInterface.OnDismissListener listener) {
        return createDialog(iconRes, title, msg, true, listener);
    }

    public MsgDialog showRemindDialogWithListener(String msg, DialogInterface.OnDismissListener listener) {
        return showDialogWithListener(R.drawable.icon_remind, "", msg, listener);
    }

    /**
     * The dialog is not cancelable, and dismissing it finishes the Context when that Context is an
     * Activity.
     */
    public MsgDialog showFinishDialog(int iconRes, String title, String msg) {

        DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        };
        return createDialog(iconRes, title, msg, false, listener);
    }


    public MsgDialog showRemindFinishDialog(String msg) {
        return showFinishDialog(R.drawable.icon_remind, "", msg);
    }

    public Toast toast;
    public void showToast(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }
    public void showToastWithDuration(String msg, int duration) {
        showToastAt(msg, duration, Gravity.CENTER, 0, 0);
    }

    /**
     * A null or empty msg does nothing. The old toast is cancelled, so messages replace each other
     * rather than queue. The text is centered horizontally in the toast view itself or in its
     * first TextView child; when getView returns null, no alignment is applied. A gravity of 0
     * keeps the system position.
     */
    public void showToastAt(String msg, int duration, int gravity, int xOffset, int yOffset) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);

        View view = toast.getView();
        if (view != null  ) {
            if (view instanceof TextView) {
                ((TextView)view).setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;
                int n = group.getChildCount();
                for (int i  = 0; i < n; ++i) {
                    View child = group.getChildAt(i);
                    if (child instanceof TextView) {
                        ((TextView)child).setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    }
                }
            }
        }
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        toast.show();
    }


    /**
     * The Activity is finished even when msg is empty and no toast appears.
     */
    public void toastAndFinish(String msg) {

        showToast(msg);
        if (context instanceof Activity) {

            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    public void toastAtAndFinish(String msg, int duration, int gravity, int xOffset, int yOffset) {

        showToastAt(msg, duration, gravity, xOffset, yOffset);
        if (context instanceof Activity) {

            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    //-------------------------------------------------
    /**
     * 显示提示框。
     * @param msg 提示信息
     */
    public void showTip(String msg) {
        this.showTipDialog(msg, true);
    }

    /**
     * Follows the same one-instance rule as the loading dialog, with a fixed 300 ms show delay.
     */
    public void showTipDialog(String msg, boolean cancel) {

        dismissTipDelayed(0);

        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage(msg);

        tipDialog = builder.create();
        tipDialog.setCancelable(cancel);
        if (isContextAlive()) {
            tipDialog.showWithDelay(300);
        }
    }


    public void hideLoading() {

        dismissLoadingDelayed(800);
    }

    /**
     * The field is cleared even when dismissing throws or the dialog was not showing, so the next
     * show starts fresh.
     */
    public void dismissLoadingDelayed(int delay) {

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismissWithDelay(delay);
            }
        } catch (Exception e) {
        }
        loadingDialog = null;
    }

    public void dismissTip() {
        dismissTipDelayed(800);
    }

    public final void dismissTipDelayed(int delay) {

        try {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismissWithDelay(delay);
            }
        } catch (Exception e) {
        }
        tipDialog = null;
    }

}
