/*
 * Presents an app-update prompt, then either fetches and installs the new APK or lets the app exit
 * or continue, depending on whether the update is forced. showUpdate fills the views and shows the
 * dialog. Tapping confirm first removes the dismiss listener and then runs checkAndInstall with
 * installNow true, which installs an already-downloaded file or opens a DownloadDialog. Any other
 * dismissal runs dismissListener2, which starts a silent download when connected and then sends
 * the exit broadcast for a forced update or posts an event to WelcomeActivity otherwise. Back
 * presses and outside touches cannot cancel the dialog, and callers cannot replace its dismiss
 * listener.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.main.WelcomeActivity;

import app.anim.DisplayUtils;
import appframe.utils.SystemConfig;
import app.download.DownloadTask;
import app.download.ExitReceiver;
import app.util2.EventBus;

import java.io.File;

public class UpdateDialog extends AnimDialog implements View.OnClickListener {
    /**
     * Set by showUpdate. It decides whether the cancel button is visible, which branch runs on
     * dismiss, and it is passed on to DownloadDialog.
     */
    public boolean forceUpdate;
    public TextView descriptionView;
    public TextView cancelButton;
    public TextView confirmButton;
    public View primaryButtons;
    public View secondaryButtons;
    public ImageView adImage;
    public TextView versionNameView;
    public TextView currentVersionView;
    public String downloadUrl;

    public UpdateDialog(Context context) {
        super(context, R.style.EmtpyAnimDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_update);
        View contentView = findViewById(R.id.box_cev);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Width is the smaller of 320dp and 7/8 of the screen width. For example, on a 1080px
        // screen at density 3, 960px versus 945px gives 945px.
        lp.width = Math.min(DisplayUtils.dpToPx(getHostContext(), 320.0F), DisplayUtils.getScreenWidth(getHostContext())* 7/8);
        contentView.setLayoutParams(lp);
        setAnimatedView(contentView);

        primaryButtons = findViewById(R.id.btn_s1);
        secondaryButtons = findViewById(R.id.btn_s2);

        adImage = (ImageView) findViewById(R.id.img_ad);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        descriptionView = (TextView) findViewById(R.id.txt_cev);
        versionNameView = (TextView) findViewById(R.id.txt_version_name);
        currentVersionView = (TextView) findViewById(R.id.txt_version_name_now);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Registered through super because this class's setOnDismissListener override ignores
        // every listener.
        super.setOnDismissListener(dismissListener2);
    }

    /**
     * Returns true only when a DownloadTask for the URL reports status 8 and its file exists as a
     * regular file. Any exception while locating the file counts as not downloaded. With
     * installNow set, it also launches the installer for that file.
     */
    public static boolean isApkDownloaded(Context context, String urlString, boolean installNow) {
        boolean exists = false;
        DownloadTask task = new DownloadTask(context, urlString);
        if (task.getStatus() == 8) {
            try {
                File file = task.getDownloadFile();
                if (file.exists() && file.isFile()) {
                    exists = true;
                    if (installNow) {
                        installApk(context, file);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return exists;
    }

    /**
     * When the APK is already present, isApkDownloaded handles it. Otherwise installNow chooses
     * between a visible DownloadDialog and a silent startDownload(false).
     */
    public static void checkAndInstall(final Context context, final String url, boolean forceUpdate, final boolean installNow) {
        if (!isApkDownloaded(context, url, installNow)) {
            if (installNow) {
                new DownloadDialog(context, url, forceUpdate).show();
            } else {
                DownloadTask task = new DownloadTask(context, url);
                task.startDownload(false);
            }
        }
    }

    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apkUri = FileProvider.getUriForFile(context, "com.sanse.o2o.PhotoPicker.FileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 禁止修改dismiss listener
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
    }

    /**
     * Runs on every dismissal except the one after confirm, which clears this listener first.
     */
    public OnDismissListener dismissListener2 = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Without connectivity the silent download is skipped, but the exit or continue step
            // below still runs.
            if (SystemConfig.isConn(getContext())) {
                checkAndInstall(getHostContext(), downloadUrl, forceUpdate, false);
            }

            if (forceUpdate) {
                ExitReceiver.sendExitBroadcast(getHostContext());
            } else {
                EventBus.post2(WelcomeActivity.class, null);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Removing the listener first keeps the dismiss below from also starting a silent
            // download and sending the exit broadcast or WelcomeActivity event.
            super.setOnDismissListener(null);
            checkAndInstall(getHostContext(), downloadUrl, forceUpdate, true);
        }
        dismiss();
    }

    public void showUpdate(String downloadUrl, String content, boolean forceUpdate, String imageUrl, String versionName) {
        this.forceUpdate = forceUpdate;
        this.downloadUrl = downloadUrl;
        // Both button rows are hidden either way: INVISIBLE keeps their space for a forced update,
        // and GONE collapses it otherwise.
        primaryButtons.setVisibility(forceUpdate ? View.INVISIBLE : View.GONE);
        secondaryButtons.setVisibility(forceUpdate ? View.INVISIBLE : View.GONE);
        // A forced update drops the cancel button, so confirm is the only button left.
        cancelButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        descriptionView.setText(content);
        versionNameView.setPadding(0, 0, 0, 0);
        // Lower-cases the name and removes every 'v', so "V2.3.1" shows as "2.3.1". A null or
        // empty name shows blank.
        versionNameView.setText(TextUtils.isEmpty(versionName) ? "" : versionName.toLowerCase().replace("v", ""));
        currentVersionView.setText(DisplayUtils.getVersionName(getHostContext()));
        ImageLoader.display(adImage, imageUrl, R.drawable.bg_header_update);
        super.show();
    }
}
