/*
 * Shows the app's version name and a QR code of an update link read from preferences; onCreate
 * binds the two views, then loadVersionInfo fills them.
 */
package com.brivivio.mo2o.othermodel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;
import app.core.page.TitleBarActivity;
import app.prefs.PrefsHelper;

import lib.code.util.QrCodeUtils;

/**
 * 关于页面
 */
public class AboutActivity extends TitleBarActivity {

    /**
     * 版本名
     */
    public TextView versionView;
    /**
     * 更新链接二维码
     */
    public ImageView qrCodeView;

    /**
     * 装载版本号写到控件
     */
    public final void loadVersionInfo() {
        // The current_version string is used as a String.format pattern, so it needs a placeholder
        // for the version name.
        String versionName = DisplayUtils.getVersionName(this);
        String text = getString(R.string.current_version);
        text = String.format(text, versionName);
        versionView.setText(text);

        // The link is read from the versionData preferences under updatelink. It is encoded into a
        // QR bitmap whose size is 120dp converted to pixels.
        PrefsHelper ph = new PrefsHelper(this, "versionData");
        String updateLink = ph.getString("updatelink");
        Bitmap bm = QrCodeUtils.createQrCode(updateLink,DisplayUtils.dpToPx(this, 120.0F));
        qrCodeView.setImageBitmap(bm);
    }

    /**
     * 绑定子视图
     */
    public final void bindViews() {
        versionView = (TextView) findViewById(R.id.current_version);
        qrCodeView = (ImageView) findViewById(R.id.img_qr_code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Must follow bindViews, because loadVersionInfo writes into the views that bindViews
        // finds.
        bindViews();
        loadVersionInfo();
    }
}
