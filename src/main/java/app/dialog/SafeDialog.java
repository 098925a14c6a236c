/*
 * Tracks dialogs in a static map keyed by their host Context so that all of them can be closed
 * together through dismissAllFor. show registers the dialog only while the host is alive.
 * onDismiss is installed as the real dismiss listener: it unregisters the dialog and forwards the
 * event to any listener a caller set. Exceptions thrown by dismiss are swallowed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import app.base.activity.DialogBaseActivity;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 描述：管理窗口, 在含有activity环境下防止泄漏
 */
public class SafeDialog extends android.app.Dialog implements DialogInterface.OnDismissListener {

    /**
     * Shared by all instances and accessed without locking. A context's list is removed once it
     * becomes empty rather than kept.
     */
    public static HashMap<Context, LinkedList<Dialog>> pendingDialogs = new HashMap<>();
    public Context hostContext;
    public OnDismissListener dismissListener;

    /**
     * 使用静态容器管理dialog
     * 传入activity时直接显示, 非activity时更改窗口类型
     */
    public SafeDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public static void dismissAllFor(Context context) {
        // The list is removed before the dialogs are dismissed, so the unregister that each
        // onDismiss triggers finds no list and does not modify this one during iteration.
        LinkedList<Dialog> dialogs = pendingDialogs.remove(context);
        if (dialogs != null) {
            for (Dialog d : dialogs) {
                d.dismiss();
            }
        }
        Log.i("SafeDialog", "waitDismissDialogs:" + pendingDialogs.size());
    }

    public final void register(Context context, Dialog dialog) {
        LinkedList<Dialog> dialogs = pendingDialogs.get(context);
        if (dialogs == null) {
            dialogs = new LinkedList<>();
            pendingDialogs.put(context, dialogs);
        }
        // Prevents duplicate entries when show is called again on a dialog that is already
        // registered.
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
            Log.i("SafeDialog", context.getClass().getName() + ":" + dialogs.size());
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // 窗口已失效时忽略
        }
    }

    public final boolean isContextAlive() {
        // DialogBaseActivity is checked through its own isDestroyed. Other activities use
        // Activity.isDestroyed from API 17, and below that they are assumed alive.
        if (hostContext instanceof DialogBaseActivity
                && ((DialogBaseActivity) hostContext).isDestroyed()) {
            return false;
        }
        if (hostContext instanceof Activity
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !((Activity) hostContext).isDestroyed();
        }
        return true;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public final void init(Context context) {
        hostContext = context;
        // Takes the platform listener slot. The overridden setOnDismissListener stores caller
        // listeners in dismissListener instead, so unregistering still runs.
        super.setOnDismissListener(this);
        if (!(context instanceof Activity)) {
            // Without an activity the window needs an overlay type; from Android O that type is
            // TYPE_APPLICATION_OVERLAY.
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            try {
                super.dismiss();
            } catch (Exception e) {
                // 窗口已失效时忽略
            }
        }
    }

    public void registerSelf(DialogInterface dialog) {
        register(hostContext, this);
    }

    public final void unregister(Context context, Dialog dialog) {
        LinkedList<Dialog> dialogs = pendingDialogs.get(context);
        if (dialogs != null) {
            dialogs.remove(dialog);
            Log.i("SafeDialog", context.getClass().getName() + ":" + dialogs.size());
            if (dialogs.isEmpty()) {
                pendingDialogs.remove(context);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        unregister(hostContext, this);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void show() {
        if (isContextAlive()) {
            registerSelf(this);
            super.show();
        }
    }
}
