/*
 * Shows an update prompt with an image, release notes and a version label, and starts or resumes
 * the APK download that the chosen button calls for. show fills the views and records the link and
 * the forced-update flag, and onClick reads both after dismissing the dialog. The static helpers
 * share one path: checkApk installs an APK already downloaded for the link, and downLoad tries
 * that first and only then starts a download, either behind a progress dialog or in the
 * background. autoUpDate starts a background download whose MyOn listener installs the APK once it
 * succeeds.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.tool.DownLoadManagerHelper;
import appframe.utils.AppUtil;
import appframe.utils.SDKVersionHelper;
import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.helper.ExitReceiver;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.main.WelcomeActivity;

import java.io.File;

public class UpdateDialog extends BaseFillDialog implements View.OnClickListener {

    ImageView imageView;
    TextView btnCancel;
    TextView btnConfirm;
    TextView txtCev;
    TextView txtVersionName;
    /**
     * Set by show and read by onClick, so show must run before any button tap.
     */
    boolean forceupdate;
    String updatelink;

    public UpdateDialog(Context context) {
        this(context, R.style.EmtpyAnimDialogStyle);
    }

    private UpdateDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_update);
        View boxCev = findViewById(R.id.box_cev);
        // Caps the panel at 320dp or three quarters of the screen width, whichever is smaller; on
        // a 1080 px screen at density 3, 320dp is 960 px and 3/4 is 810 px, so the width is 810.
        int w=Math.min(SystemConfig.dip2px(context, 320.0f),SystemConfig.getScreenWidth(context)*3/4);
        ViewGroup.LayoutParams layoutParams=boxCev.getLayoutParams();
        layoutParams.width=w;
        boxCev.setLayoutParams(layoutParams);
        setBoxCev(boxCev);
        imageView = (ImageView) findViewById(R.id.img_ad);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        txtCev = (TextView) findViewById(R.id.txt_cev);
        txtVersionName = (TextView) findViewById(R.id.txt_version_name);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so every branch below runs with the dialog already closed.
        dismiss();
        if (v == btnCancel) {
            // On cancel the APK is still downloaded in the background, but only on Wi-Fi; with a
            // forced update the app then exits, otherwise an update notification pointing at
            // WelcomeActivity is posted.
            if (forceupdate) {
                if(SystemConfig.isWifiConn(context)){
                    downLoad(context, updatelink, forceupdate, false);
                }
                ExitReceiver.exit(context);
            } else {
                if(SystemConfig.isWifiConn(context)){
                    downLoad(context, updatelink, forceupdate, false);
                }
                NotifyManager.notifyUpdate(WelcomeActivity.class, null);
            }
        } else if (v == btnConfirm) {
            // Confirm downloads on any network and passes true, so downLoad shows a DwonLoadDialog
            // instead of downloading in the background.
            downLoad(context, updatelink, forceupdate, true);
        }
    }

    public void show(String updatelink, String remark, boolean forceupdate, String imgUrl, String versionName) {
        this.forceupdate = forceupdate;
        this.updatelink = updatelink;
        if (forceupdate) {
            btnCancel.setText("退出程序");
        } else {
            btnCancel.setText("暂不更新");
        }
        txtCev.setText(remark);
        // Clears padding left over from an earlier show until the image is laid out and the
        // listener below recomputes it.
        txtVersionName.setPadding(0,0,0,0);
        txtVersionName.setText(versionName);
        GlideUtil.loadImage(imgUrl, imageView, R.drawable.bg_header_update);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w=imageView.getMeasuredWidth();
                if(w!=0){
                    // Places the version label against the image: with an image 1000 px wide and a
                    // label 200 px wide, right padding is 1000*0.28-200 = 80 and bottom padding is
                    // 1000*0.095 = 95.
                    txtVersionName.setPadding(0,0,(int)(w*0.28-txtVersionName.getMeasuredWidth()),(int)(w*0.095));
                    // The listener removes itself only after a non-zero width has been measured,
                    // so earlier layout passes with width 0 leave it attached.
                    SDKVersionHelper. removeOnGlobalLayoutListener(imageView.getViewTreeObserver(),this);
                }
            }
        });
        super.show();
    }


    /**
     * Returns true only when the helper reports the download for this link as successful and its
     * file exists as a regular file, after starting the install; an exception while reading or
     * installing the file makes it return false.
     */
    public static boolean checkApk(Context context, String updatelink) {
        DownLoadManagerHelper downLoadManagerHelper = new DownLoadManagerHelper(context, updatelink);
        if (downLoadManagerHelper.getState() == DownloadManager.STATUS_SUCCESSFUL) {
            try {
                File file = downLoadManagerHelper.getFile();
                if (file.exists() && file.isFile()) {
                    AppUtil.installAPK(context, Uri.fromFile(file));
                    return true;
                }
            } catch (Exception e) {
                return false;

            }
        }
        return false;
    }

    static class MyOn implements DownLoadManagerHelper.OnDownLoadListener {


        @Override
        public void onDownLoad(int state, long id_DL, String type, String name, String ptah, int bytesDL, int bytesTatla) {
            if (state == DownloadManager.STATUS_SUCCESSFUL) {
                // Uses the application instance as the install context, so the install does not
                // depend on any dialog or activity still being alive.
                AppUtil.installAPK(MainApplicationUtil.getInstance(), Uri.parse(ptah));
            }
        }
    }

    public static void autoUpDate(Context context, String updatelink) {
        DownLoadManagerHelper downLoadManagerHelper = new DownLoadManagerHelper(context, updatelink);
        downLoadManagerHelper.setOnDownLoadListener(new MyOn());
        downLoadManagerHelper.start(false);
    }


    public static void downLoad(Context context, String updatelink, boolean forceupdate, boolean showNotification) {
        // When an APK already downloaded for this link is found, checkApk has started its install,
        // so no new download begins.
        if (!checkApk(context, updatelink)) {
            DownLoadManagerHelper downLoadManagerHelper = new DownLoadManagerHelper(context, updatelink);
            if(showNotification){
                DwonLoadDialog dwonLoadDialog = new DwonLoadDialog(context, updatelink, forceupdate);
                dwonLoadDialog.setDownLoadManagerHelper(downLoadManagerHelper);
                dwonLoadDialog.show();
            }else{
                downLoadManagerHelper.start(false);
            }
        }
    }
}
