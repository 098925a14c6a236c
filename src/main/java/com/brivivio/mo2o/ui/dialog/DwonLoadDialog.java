/*
 * Shows the progress of an app update download and installs the APK once it succeeds. The caller
 * attaches a DownLoadManagerHelper before show(), because show() registers a connectivity receiver
 * and starts the helper, and the helper reports progress back through onDownLoad. Back and outside
 * touches cannot cancel the dialog, so it closes only through its buttons or a successful
 * download, and every dismiss unregisters the receiver. In forced-update mode the background
 * button is hidden and cancel exits the app.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import appframe.tool.DownLoadManagerHelper;
import appframe.utils.AppUtil;
import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.helper.ExitReceiver;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.common.view.DownProgressbar;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.main.WelcomeActivity;

public class DwonLoadDialog extends Dialog implements DownLoadManagerHelper.OnDownLoadListener, View.OnClickListener {
    Context context;
    View view;
    DownLoadManagerHelper downLoadManagerHelper;

    DownProgressbar downProgressbar;
    TextView btnBackground;
    TextView btnCancel;
    View txtPtowifi;
    boolean forceupdate;
    String apkUrl;

    public DwonLoadDialog(Context context, String apkUrl, boolean forceupdate) {
        super(context, R.style.DownLoadDialogStyle);
        // forceupdate must be stored before init, because init reads it to set the cancel label
        // and to hide the background button; the private constructors leave it false.
        this.forceupdate = forceupdate;
        this.apkUrl = apkUrl;
        init(context);
    }

    private DwonLoadDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private DwonLoadDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        downProgressbar = (DownProgressbar) view.findViewById(R.id.down_progressbar);
        btnBackground = (TextView) view.findViewById(R.id.btn_to_background);
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        txtPtowifi = view.findViewById(R.id.txt_ptowifi);
        btnBackground.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The minimum width is the full screen width, so the content stretches across.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context));
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        btnCancel.setText(forceupdate ? context.getResources().getString(R.string.exit_program) : context.getResources().getString(R.string.cancel_download));
        btnBackground.setVisibility(forceupdate ? View.GONE : View.VISIBLE);
        // The Wi-Fi hint is shown only while Wi-Fi is not connected; the receiver repeats this
        // check on each connectivity change.
        txtPtowifi.setVisibility(isWifiConn(context) ? View.GONE : View.VISIBLE);

        // the public setter is a no-op, so register through the superclass
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                MainApplicationUtil.getInstance().unregisterReceiver(mBroadcastReceiver);
            }
        });
    }

    public void setDownLoadManagerHelper(DownLoadManagerHelper downLoadManagerHelper) {
        this.downLoadManagerHelper = downLoadManagerHelper;
        // The dialog becomes the helper's listener, so progress arrives in onDownLoad.
        downLoadManagerHelper.setOnDownLoadListener(this);
    }

    @Override
    public void onDownLoad(int status, long id, String title, String type, String ptah, int bytesDL, int fileSize) {
        // Progress is a percentage computed in float: 512 of 2048 bytes gives 0.25 × 100 = 25. A
        // fileSize of 0 gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
        downProgressbar.setProgress((int) ((float) bytesDL / (float) fileSize * 100f));
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // ptah is parsed as a URI for the installer, then the dialog closes, which also
            // unregisters the receiver.
            AppUtil.installAPK(context, Uri.parse(ptah));
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_background:
                dismiss();
                // This only dismisses and notifies; the helper is not stopped here.
                NotifyManager.notifyUpdate(WelcomeActivity.class, null);
                break;
            case R.id.btn_cancel:
                if (downLoadManagerHelper != null) {
                    // On Wi-Fi the helper is closed, otherwise the download is removed; after
                    // that, forced mode exits the app.
                    if (isWifiConn(context)) {
                        downLoadManagerHelper.close();
                    } else {
                        downLoadManagerHelper.remove();
                    }
                }
                if (forceupdate) {
                    ExitReceiver.exit(context);
                } else {
                    dismiss();
                    NotifyManager.notifyUpdate(WelcomeActivity.class, null);
                }
                break;
        }

    }


    @Override
    public void setOnDismissListener(OnDismissListener listener) {
    }

    @Override
    public void show() {
        super.show();
        IntentFilter filter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on the application object, matching the unregister call in
        // the dismiss listener.
        MainApplicationUtil.getInstance().registerReceiver(mBroadcastReceiver, filter);
        if (downLoadManagerHelper != null) {
            // Nothing starts if no helper was attached before show().
            downLoadManagerHelper.start(true);
        }
    }


    private boolean isWifiConn(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            txtPtowifi.setVisibility(isWifiConn(context) ? View.GONE : View.VISIBLE);
        }
    };


}
