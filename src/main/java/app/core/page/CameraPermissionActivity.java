/*
 * Base for scanning screens that need the camera. onCameraStart and onCameraStop set wantsCamera,
 * onResume and onPause set foreground, and the preview runs only while both hold and the CAMERA
 * permission is granted. requestingPermission covers the pause and resume that the system
 * permission dialog causes, so that round trip neither tears the preview down nor requests again.
 * A denial leads either to a dialog offering the app settings or to a toast.
 */
package app.core.page;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.anim.PermissionUtil;
import app.dialog.MsgDialog;
import ui.toast.ToastFacade;
import com.google.zxing.Result;
import app.camera.CameraHelper;

/**
 * CameraPermissionActivity统一处理相机权限，
 * 使得子类不必自己处理Camera权限的各种情况
 *
 */

public abstract class CameraPermissionActivity extends TitleBarActivity
        implements CameraHelper.CameraListener, DialogInterface.OnDismissListener {
    public boolean wantsCamera = false;
    public boolean foreground = false;
    /**
     * True from a permission request until its callback or the next onResume. While it is set,
     * onPause keeps the camera state and onResume skips its request.
     */
    public boolean requestingPermission = false;
    public CameraHelper cameraHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraHelper = new CameraHelper(this);
        // place below cameraHelper creation
        cameraHelper.setListener(this);
    }

    @Override
    public void onDestroy() {
        // release camera
        cameraHelper.release();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing the message dialog raised by onCameraResult lands here and releases the
        // camera with no delay.
        cameraHelper.releaseDelayed(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (requestingPermission) return;
        foreground = false;
        hideCameraPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(permissions, grantResults, (granted, deniedPermissions) -> {
            if (granted) {
                showCameraPreview();
            } else if (deniedPermissions == null || PermissionUtil.anyPermanentlyDenied(this, deniedPermissions)) {
                MsgDialog dialog = new MsgDialog(this);
                dialog.setTitleText("无法自动获取相机权限，请前往授权页授权");
                dialog.setTwoButtons("去授权", "暂不授权");
                dialog.setButtons(new PermissionDialogListener(this));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                ToastFacade.create(this, "无法获取相机权限", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requestingPermission) {
            requestingPermission = false;
            // Returning here avoids a second request while the grant result arrives through
            // onRequestPermissionsResult.
            return;
        }
        foreground = true;
        requestCameraPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
        // after set listener
        cameraHelper.attach();
    }


    public final void requestCameraPermission() {
        if (wantsCamera && foreground) {
            requestingPermission = true;
            // The callback passed here clears the flag and opens the preview. A grant made in the
            // system dialog comes instead through onRequestPermissionsResult.
            PermissionUtil.checkAndRequestPermission(this, Manifest.permission.CAMERA, 0, () -> {
                requestingPermission = false;
                showCameraPreview();
            });
        }
    }

    public final void hideCameraPreview() {
        cameraHelper.release();
        View renderer = getSurfaceView();
        renderer.setVisibility(View.INVISIBLE);
    }

    public final void showCameraPreview() {
        if (wantsCamera && foreground) {
            cameraHelper.openCamera(-1);
            cameraHelper.startPreview();
            View renderer = getSurfaceView();
            // The surface becomes visible 20 ms after the preview starts. hideCameraPreview makes
            // it invisible again after releasing the camera.
            renderer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View renderer = getSurfaceView();
                    renderer.setVisibility(View.VISIBLE);
                }
            }, 20);
        }
    }

    public void onCameraStart() {
        wantsCamera = true;
        requestCameraPermission();
    }

    public void onCameraStop() {
        wantsCamera = false;
        hideCameraPreview();
    }

    @Override
    public void onCameraResult(Result result, Bundle extras) {
        // Null extras, or extras with success true, show nothing.
        if (extras != null && !extras.getBoolean("success")) {
            createMessageDialog(extras.getString("msg"));
        }
    }

    @Override
    public void onCameraFailed() {
        ToastFacade.create(this, "启动相机遇到问题", Toast.LENGTH_LONG).show();
    }

    @Override
    public Dialog createMessageDialog(String msg) {
        return super.createDismissMessageDialog(msg, this);
    }

}
