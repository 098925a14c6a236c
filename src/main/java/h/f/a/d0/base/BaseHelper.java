/*
 * Gives helper subclasses a shared Context and, when that Context is a TitleBarActivity, access to
 * its extras and to a DialogHelper for loading, dialogs and toasts. The constructor decides once
 * whether host and dialogHelper exist. Later calls fall back to defaults or do nothing when they
 * are null.
 */
package h.f.a.d0.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import app.util2.DialogHelper;
import app.core.page.TitleBarActivity;

/**
 * 辅助类的通用基类，方法清单：
 * getContext2<br/>
 * getArgument<br/>
 * getArgumentOr<br/>
 * setLoading<br/>
 * showDialogById<br/>
 * showDialog<br/>
 * showConfirmDialog<br/>
 * showToast<br/>
 * showToastFor<br/>
 */
abstract public class BaseHelper {

    public Context context;
    public TitleBarActivity host;
    public DialogHelper dialogHelper;

    /**
     * host and dialogHelper stay null for any other kind of Context.
     */
    public BaseHelper(Context context) {
        this.context = context;
        if (context instanceof TitleBarActivity) {
            this.host = (TitleBarActivity) context;
            this.dialogHelper = DialogHelper.from(context);
        }
    }

    public Context getContext2() {
        return context;
    }

    public String getArgument(String key) {
        if (host != null) {
            return host.getExtraValue(key);
        }
        // Without a host, every key yields an empty string, never null.
        return "";
    }

    public String getArgumentOr(String key, String def) {
        if (host != null) {
            return host.getExtraString(key, def);
        }
        return def;
    }

    public void setLoading(boolean display) {
        if (dialogHelper != null) {
            dialogHelper.toggleLoading(display);
        }
    }

    /**
     * Unlike setLoading and the toast methods, the three dialog methods do not check dialogHelper,
     * so the helper must have been built with a TitleBarActivity.
     */
    public Dialog showDialogById(int msg) {
        String text = context.getString(msg);
        return dialogHelper.showRemindDialog(text);
    }

    public Dialog showDialog(String msg) {
        return dialogHelper.showRemindDialog(msg);
    }

    public Dialog showConfirmDialog(String msg) {
        return dialogHelper.showRemindFinishDialog(msg);
    }

    public void showToast(String msg) {
        if (dialogHelper != null) {
            dialogHelper.showToastWithDuration(msg, Toast.LENGTH_SHORT);
        }
    }

    public void showToastFor(String msg, int duration) {
        if (dialogHelper != null) {
            dialogHelper.showToastWithDuration(msg, duration);
        }
    }

}
