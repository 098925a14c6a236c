/*
 * Wraps one context with helpers for a delayed progress dialog, a loading dialog with a message, a
 * reused toast and single-button prompt dialogs. Each kind of loading dialog is held in a field,
 * and starting one first dismisses the previous instance with no delay, so the field refers to the
 * newest one. Showing and dismissing are skipped while the context is a destroyed Activity, as
 * decided by isCanOpen(). Several prompt variants finish the Activity, or bring another one to the
 * front, once the dialog is dismissed.
 */
package com.brivivio.mo2o.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.brivivio.mo2o.common.R;
import app.dialog.ProgressDialog;
import com.brivivio.mo2o.common.dialog.IOSDialog;
import com.brivivio.mo2o.common.dialog.LoadingDialog;

/**
 * page:信息处理 Msg  Loading   Dialog之类的封装
 */
@SuppressWarnings("deprecation")
public class ShowMsgManager {
    public ShowMsgManager(Context context) {
        this.context = context;
    }

    /**
     * Used for dialogs, strings and toasts, and also for finishing or starting activities when it
     * is an Activity.
     */
    Context context;
    LoadingDialog mLoadingDialog;
    /**
     * The last progress dialog created by showESLoading; it is set to null once stopESLoading
     * dismisses it.
     */
    ProgressDialog pd;

    /**
     * Created on first use and then updated in place, rather than a new Toast being made on every
     * call.
     */
    private Toast toast;

    //检验是否满足创建DIALOG得条件
    private boolean isCanOpen() {
        // isDestroyed() exists only from API 17; below that, or for a non-Activity context, the
        // check passes. A finishing Activity that is not yet destroyed is not rejected here.
        if (Build.VERSION.SDK_INT >= 17 && context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 显示加载默认pd
     *
     * @param show
     */
    public void showLoading(boolean show) {
        // true shows a cancelable progress dialog after 300 ms; false dismisses it after 800 ms.
        if (show) {
            showESLoading(true);
        } else {
            stopESLoading();
        }
    }

    /**
     * 显示默认pd，这个pd有渐变圈
     */
    public void showESLoading(boolean cancelable) {
        showESLoading(cancelable, 300);
    }

    /**
     * 显示默认pd，这个pd有渐变圈
     */
    public void showESLoading(boolean cancelable, int delayed) {
        // The earlier dialog is dismissed with no delay; the new one is always created, but it is
        // shown only if the Activity is not destroyed.
        stopESLoading(0);
        pd = new ProgressDialog(context);
        pd.setCancelable(cancelable);
        if (isCanOpen())
            pd.showWithDelay(delayed);
    }

    /**
     * 停止加载默认pd
     */
    public void stopESLoading(int delayed) {
        // While the Activity is destroyed nothing is dismissed, and pd keeps its reference.
        if (isCanOpen()) {
            if (pd != null) {
                pd.dismissWithDelay(delayed);
            }
            pd = null;
        }
    }

    /**
     * 停止加载默认pd
     */
    public void stopESLoading() {
        stopESLoading(800);
    }

    /**
     * 开始加载pd
     */
    public void startLoading() {
        startLoading(context.getString(R.string.msg_loading));
    }

    /**
     * 开始加载显示msg
     */
    public void startLoading(String msg) {
        startLoading(msg, true);
    }

    /**
     * 开始加载显示msg cancelable=true 可以关闭 false 不能关闭
     */
    public void startLoading(String msg, boolean cancelable) {
        // Follows the same replace-then-show pattern as showESLoading, with a fixed 300 ms show
        // delay.
        stopLoading(0);
        mLoadingDialog = new LoadingDialog.Builder(context).setMessage(msg)
                .create();
        mLoadingDialog.setCancelable(cancelable);
        if (isCanOpen())
            mLoadingDialog.showDelayed(300);
    }

    /**
     * 停止显示加载页面
     */
    public void stopLoading() {
        stopLoading(800);
    }

    /**
     * TIME_HIDE is the delay in ms passed to LoadingDialog.dismiss: 0 when a dialog is being
     * replaced, and 800 from stopLoading().
     */
    private void stopLoading(int TIME_HIDE) {
        if (isCanOpen()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss(TIME_HIDE);
            }
            mLoadingDialog = null;
        }
    }

    /**
     * 创建并显示居中的toast，已有toast时复用
     *
     * @param msg
     * @param duration
     */
    public void showToastMsg(String msg, int duration) {
        showToastMsg(msg, duration, Gravity.CENTER, 0, 0);
    }

    /**
     * 创建并显示自定义位置的toast，已有toast时复用
     *
     * @param msg
     * @param duration
     * @param gravity  位置
     * @param xOffset  相对位置X轴偏移
     * @param yOffset  相对位置Y轴偏移
     */
    public void showToastMsg(String msg, int duration, int gravity, int xOffset, int yOffset) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        // Gravity and offsets are set on every call, so a reused toast takes the latest position.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * 创建并显示短时toast
     *
     * @param msg 新显示的消息
     */
    public void showToastMsg(String msg) {
        showToastMsg(msg, Toast.LENGTH_SHORT);
    }


    /**
     * 创建并显示toast，并结束Activity
     *
     * @param msg
     */
    public void showToastMsgComeBack(String msg) {
        showToastMsg(msg);
        // The toast is shown before finish() is called; with a non-Activity context only the toast
        // is shown.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    /**
     * 创建并显示toast，并结束Activity
     *
     * @param msg
     * @param duration
     * @param gravity
     */
    public void showToastMsgComeBack(String msg, int duration, int gravity, int xOffset, int yOffset) {
        showToastMsg(msg, duration, gravity, xOffset, yOffset);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }


    /**
     * 显示一个带CallBack得dialog
     */
    public Dialog showMsgCallBack(String msg, DialogInterface.OnDismissListener mDismissListener) {
        return showMsg(msg, true, mDismissListener);
    }

    /**
     * 显示一个dialog
     *
     * @param msg
     * @return
     */
    public Dialog showMsg(String msg) {
        return showMsg(msg, true, null);
    }


    /**
     * 显示一个dialog
     *
     * @param strId
     * @return
     */
    public Dialog showMsg(int strId) {
        return showMsg(context.getString(strId));
    }

    /**
     * 显示一个 结束当前Activity的 dialog
     *
     * @param msg
     * @return
     */
    public Dialog showMsgComeBack(String msg) {
        // The dialog is not cancelable, so back presses and outside touches cannot close it, and
        // its confirm button's dismiss is what triggers finish().
        return showMsg(msg, false, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
    }

    /**
     * 显示一个dialog 关闭后跳转回 上级的Activity
     *
     * @param msg             消息
     * @param activityclass   上级Activity  但是不是finish掉 而是从任务栈里按情况拎上来 等待跳转
     * @return
     */
    public Dialog showMsgComeBackBefore(String msg, final Class<? extends Activity> activityclass) {
        return showMsg(msg, false, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the class forward and
                // closes the activities above it; the current Activity is not finished directly
                // here.
                Intent intent = new Intent(context, activityclass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context)
                            .overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
                }
            }
        });
    }

    /**
     * 显示一个dialog
     *
     * @param msg               显示的内容
     * @param cancelable        true 可以关闭的dialog  false 不能关闭的
     * @param onDismissListener listenr
     * @return dialog
     */
    public Dialog showMsg(String msg, boolean cancelable,
                          DialogInterface.OnDismissListener onDismissListener) {
        // The confirm button only dismisses, so any follow-up action comes from the dismiss
        // listener. When the dialog is cancelable, that listener also runs on a back press or an
        // outside touch.
        final IOSDialog mIOSDialog = new IOSDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.prompt))
                .setMessage(msg)
                .setPositiveButton(context.getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 确认
                                dialog.dismiss();
                            }
                        }).create();
        mIOSDialog.setCancelable(cancelable);
        mIOSDialog.setCanceledOnTouchOutside(cancelable);
        if (onDismissListener != null) {
            mIOSDialog.setOnDismissListener(onDismissListener);
        }
        // The dialog is returned even when it was not shown, so callers can still keep or dismiss
        // it.
        if (isCanOpen())
            mIOSDialog.show();
        return mIOSDialog;
    }
}
