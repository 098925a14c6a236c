/*
 * Base screen for scanning codes with the camera; subclasses supply the preview surface and the
 * geometry of the scan frame. A CameraHelper is created in onCreate and receives this activity as
 * its listener. Capture is started in onResume, stopped in onPause and released in onDestroy.
 * Decode results and camera failures come back through the listener callbacks at the end of the
 * class and are routed to onHandleDecode and onError. Failure messages are shown in a dialog whose
 * dismissal restarts the preview through onDismiss.
 */
package com.brivivio.mo2o.core_base.baseavtivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import appframe.utils.AppUtil;

import com.google.zxing.Result;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.IOSDialog;
import android.view.SurfaceView;

import app.camera.CameraHelper;

/**
 * 二维码识别
 */
public abstract class ScanBaseActivity extends Mo2oActivity implements
        CameraHelper.CameraListener, DialogInterface.OnDismissListener {
    /**
     * 扫描事件
     */
    protected CameraHelper captureManager;

    /**
     * When false, onResume still attaches the helper but does not open the camera. A change made
     * through setIsScan only takes effect on the next onResume.
     */
    private boolean isScan = true;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        captureManager = new CameraHelper(this);
        captureManager.setListener(this);
    }

    @Override
    protected void onResume() {
        // The helper is attached before the activity's own resume work, so it is ready before
        // startCapture can run.
        captureManager.attach();
        super.onResume();
        if (isScan)
            startCapture();
    }

    @Override
    protected void onPause() {
        stopCapture();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        captureManager.release();
        super.onDestroy();
    }

    public void setIsScan(boolean isScan) {
        this.isScan = isScan;
    }

    /**
     * 启动摄像头
     */
    protected void startCapture() {
        // The camera is opened before the preview is started. The surface is only made visible 20
        // ms later, after the preview has begun.
        captureManager.openCamera(-1);
        captureManager.startPreview();
        getScanPreview().postDelayed(new Runnable() {

            @Override
            public void run() {
                getScanPreview().setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    /**
     * 停止摄像头
     */
    protected void stopCapture() {
        // Releases the camera on every pause, which is why startCapture has to open it again
        // rather than only restarting the preview.
        captureManager.release();
        getScanPreview().setVisibility(View.INVISIBLE);
    }

    /**
     * 识别失败时显示错误信息，成功时不做处理，子类可复写
     *
     * @param result
     */
    public void onHandleDecode(Result result, Bundle bundle) {
        // A null bundle does nothing. Bundle.getBoolean returns false when "success" is missing,
        // so a bundle without that key is treated as a failure and its "msg" is shown.
        if (bundle != null) {
            boolean sec = bundle.getBoolean("success");
            if (!sec) {
                String msg = bundle.getString("msg");
                showMsg(msg);
            }
        }
    }

    /**
     * Shown when the helper reports that the camera failed. "应用详情页" opens this app's system
     * settings page through AppUtil. "不启动相机" only closes the dialog, and tapping outside closes it
     * too.
     */
    public void onError() {
        IOSDialog mIOSDialog = new IOSDialog.Builder(this)
                .setTitle(getString(R.string.reminder))
                .setMessage(getString(R.string.camera_can_not_start))
                .setPositiveButton("应用详情页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtil.gotoAppDetail(ScanBaseActivity.this);
                    }
                })
                .setNegativeButton("不启动相机", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                ).create();
        mIOSDialog.setCancelable(true);
        mIOSDialog.setCanceledOnTouchOutside(true);
        mIOSDialog.show();
    }

    /**
     * 扫描图片
     *
     * @param path
     */
    public void scanningImage(String path) {
        // The image at path is decoded by the helper, and the result arrives through
        // onCameraResult like a live scan.
        captureManager.decode(path);
    }

    /**
     * 显示消息，消失后重新开始预览
     *
     * @param msg 显示消息
     */
    @Override
    public Dialog showMsg(String msg) {
        // This activity is passed as the dismiss listener, so closing the message dialog calls
        // onDismiss and restarts the preview.
        return super.showMsgCallBack(msg,
                this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        captureManager.startPreview();
    }

    /**
     * 开启扫描图片的动画
     *
     * @param v
     */
    protected void startAnim(View v) {
        // Moves the view vertically from its own position down by half the parent's height. For a
        // parent 800 px tall, that is 0 to 400 px. The X offsets are both 0.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        animation.setDuration(1500);
        // Together with REVERSE, the view sweeps down for 1500 ms, back up for 1500 ms, and
        // repeats until the animation is cleared.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(animation);
    }

    /** The preview surface of the scan screen. */
    public abstract SurfaceView getScanPreview();

    /** Where the scan frame starts on screen ({x, y}), the preview's size and the frame's size ({w, h}). */
    public abstract int[] getStartPoint();

    public abstract int[] getScanContainerSize();

    public abstract int[] getScanCropViewSize();

    /**
     * These three overrides adapt CameraHelper's listener callbacks to this class's own
     * overridable methods.
     */
    @Override
    public SurfaceView getSurfaceView() {
        return getScanPreview();
    }

    @Override
    public void onCameraResult(Result result, Bundle extras) {
        onHandleDecode(result, extras);
    }

    @Override
    public void onCameraFailed() {
        onError();
    }
}
