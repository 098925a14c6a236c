/*
 * A non-cancellable dialog that downloads an update package through DownloadTask, shows its
 * progress, and starts the package installer once the download finishes. show registers a
 * connectivity receiver for the Wi-Fi tip, adds two listeners and starts the download; onDismiss
 * undoes those registrations and releases the task, so it relies on show having run first. The
 * dialog itself reports progress and closes on success, while the separate downloadListener
 * launches the install. With exitOnCancel, the cancel button sends an exit broadcast and the
 * background button is hidden; otherwise both buttons dismiss and post an event to
 * WelcomeActivity.
 */
package app.dialog2;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.DownProgressbar;
import com.brivivio.mo2o.main.WelcomeActivity;

import java.io.File;

import appframe.utils.SystemConfig;
import app.core.MainApplication;
import app.dialog.SizedDialog;
import app.download.DownloadTask;
import app.download.ExitReceiver;
import app.util2.EventBus;

/**
 * 下载对话框
 */

public class DownloadDialog extends SizedDialog implements DownloadTask.DownloadListener,
        View.OnClickListener {
    public DownProgressbar progressBar;
    public TextView backgroundButton;
    public TextView cancelButton;
    public DownloadTask downloadManager;
    public View wifiTip;

    public String apkUrl;
    public boolean exitOnCancel;

    /**
     * Re-checks the Wi-Fi state on each connectivity broadcast, so the tip follows network changes
     * while the dialog is open.
     */
    public BroadcastReceiver networkReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wifiTip.setVisibility(SystemConfig.isWifiConn(context)?View.GONE:View.VISIBLE);
        }
    };

    public DownloadDialog(Context context,String apkUrl,boolean exitOnCancel) {
        super(context, R.style.DownLoadDialogStyle);
        this.exitOnCancel=exitOnCancel;
        this.apkUrl=apkUrl;
        initView(context);
    }

    private void initView(Context context){
        // Neither back nor an outside tap closes it, so the user leaves through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_download);
        progressBar= (DownProgressbar) findViewById(R.id.down_progressbar);
        backgroundButton=(TextView)findViewById(R.id.btn_to_background);
        cancelButton=(TextView)findViewById(R.id.btn_cancel);
        wifiTip=findViewById(R.id.txt_ptowifi);
        backgroundButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        cancelButton.setText(exitOnCancel?context.getResources().getString(R.string.exit_program):
                context.getResources().getString(R.string.cancel_download));
        backgroundButton.setVisibility(exitOnCancel?View.GONE:View.VISIBLE);

        wifiTip.setVisibility(SystemConfig.isWifiConn(context)?View.GONE:View.VISIBLE);

        // Created here but not started; the download begins only in show.
        downloadManager=new DownloadTask(context,apkUrl);
    }


    public static void installApk(Context context, File file) {
        startInstallIntent(context, file);
    }


    public static void startInstallIntent(Context context, File file) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //参数2:清单文件中provider节点里面的authorities,参数3:共享的文件
                Uri apkUri = FileProvider.getUriForFile(context, "com.example.o2o.PhotoPicker.FileProvider", file);
                //对目标应用临时授权该Uri所代表的文件
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            context.startActivity(install);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int status, long amountDownloaded, String oldId, String newId, String
            oldVersion, int downloadedSize, int totalSize) {
        // Percentage from the byte counts: 30 of 120 gives (30/120)*100 = 25. The float cast keeps
        // the division from truncating to 0.
        progressBar.setProgress((int)(((float)downloadedSize/totalSize)*100));
        if(status== DownloadManager.STATUS_SUCCESSFUL){
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_to_background:{
                dismiss();
                EventBus.post2(WelcomeActivity.class,null);
                break;
            }
            case R.id.btn_cancel:{
                // The install listener is removed first, so a download that keeps running on Wi-Fi
                // does not open the installer after the user cancelled.
                downloadManager.removeListener(downloadListener);
                //如果是wifi则不取消
                if(!SystemConfig.isWifiConn(getContext())){
                    downloadManager.cancelDownload();
                }

                // With exitOnCancel the dialog is not dismissed here; the exit broadcast is sent
                // instead.
                if(exitOnCancel){
                    ExitReceiver.sendExitBroadcast(getContext());
                }else {
                    dismiss();
                    EventBus.post2(WelcomeActivity.class, null);
                }
                break;
            }
        }
    }


    /**
     * Kept as a field so the same instance can be added in show and removed on cancel.
     */
    public final DownloadTask.DownloadListener downloadListener=
            new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(int status, long amountDownloaded, String oldId, String newId,
                               String oldVersion, int downloadedSize, int totalSize) {
            if(status== DownloadManager.STATUS_SUCCESSFUL){
                DownloadDialog.installApk(getContext(),downloadManager.getDownloadFile());
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MainApplication.getInstance().unregisterReceiver(networkReceiver);
        downloadManager.removeListener(this);
        downloadManager.release();
    }

    @Override
    public void show() {
        super.show();
        // The receiver is registered on the application context, so it has to be unregistered
        // explicitly, which onDismiss does.
        IntentFilter connectFilter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        MainApplication.getInstance().registerReceiver(networkReceiver,connectFilter);
        downloadManager.addListener(this);
        downloadManager.addListener(downloadListener);
        downloadManager.startDownload(true);
    }

}
