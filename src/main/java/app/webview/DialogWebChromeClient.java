/*
 * Replaces page JavaScript alert and confirm calls with the app's MsgDialog and can copy page
 * titles to the hosting TitleBarActivity. Both handlers return true, so the WebView waits for the
 * JsResult that the dialog listeners settle. Confirm uses the order of listener changes so each
 * result is settled only once.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.base.activity.TitleBarActivity;
import app.dialog.MsgDialog;

/**
 * 有弹对话框的WebChromeClient，主要用于屏蔽webview的弹对话框功能
 *
 */
public class DialogWebChromeClient extends WebChromeClient {


    /**
     * Off by default; only when true does onReceivedTitle update the activity title.
     */
    public boolean syncTitle = false;

    public DialogWebChromeClient() {
    }

    public void setSyncTitle(boolean syncTitle) {
        this.syncTitle = syncTitle;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        final MsgDialog msgDialog = new MsgDialog(view.getContext());
        msgDialog.setMessageText(message);
        msgDialog.useSingleButton();
        msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any way of closing the dialog confirms, so the page's alert call always returns.
                result.confirm();
            }
        });
        msgDialog.setCanceledOnTouchOutside(false);

        msgDialog.show();

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        final MsgDialog msgDialog = new MsgDialog(view.getContext());
        msgDialog.setMessageText(message);
        msgDialog.useDefaultButtons();
        (msgDialog).setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
                // The dismiss listener is cleared before dismissing so the cancel listener below
                // does not also fire, and the result is settled once as confirm.
                msgDialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });
        (msgDialog).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any other close settles the result as cancel, so the page's confirm() returns
                // false.
                result.cancel();
            }
        });
        // Blocks closing by an outside tap, leaving the dialog's own controls to decide the
        // result.
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.show();

        return true;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        Context context = view.getContext();

        // Applies only when enabled and when the view's context is itself a TitleBarActivity; a
        // wrapping context does not match.
        if(syncTitle && context instanceof TitleBarActivity){
            ((TitleBarActivity)context).setTitle(title);
        }
    }
}
