/*
 * Answers a web page's file chooser by launching a photo picker or the camera, then returns file
 * URIs through the stored callback. Location is requested behind a permission check and reported
 * to the presenter, and scans are started and reported back the same way. filePathCallback is set
 * in choosePhoto and answered in sendFilesToWeb. Activity results are matched by request codes 101
 * (picker), 102 (camera) and 103 (scan), and permission results by 203 (camera) and 205
 * (location). setChoosePhotoOptions sets the mode and count that the next chooseFiles uses.
 */
package com.brivivio.mo2o.main.web;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.loc.LocManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.web.ChoosePhotoParams;
import com.brivivio.mo2o.core_model.type.ChoosePhotoType;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.calrilor.photopicker.activity.PhotoPickerActivity;

import support.permission.PermissionHelper;

import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import common.base.app.data.util.PhotoPathUtils;
import common.base.app.data.util.StringUtils;
import common.base.app.feature.web.OpenSettingsListener;
import common.base.app.feature.web.SaasWebPresenter;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;
import common.base.app.ui.dialog.ConfirmDialog;
import common.base.app.widget.web.bridge.BridgeWebChromeClient;
import common.photo.picker.util.TakePhotoIntent;
import common.photo.picker.util.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SaasChoosePhotoWebActivity extends SaasWebActivity implements BridgeWebChromeClient.FileChooserListener, SaasWebPresenter.Callback {

    /**
     * Created in createPresenter; it receives location and scan results and calls back into this
     * activity.
     */
    public SaasWebPresenter presenter;

    /**
     * Kept from openCamera until the 102 result, so the photo URI can be read from the same
     * object.
     */
    public TakePhotoIntent takePhotoIntent;

    // 处理文件上传回调;
    public ValueCallback<Uri[]> filePathCallback;
    // 最多可选取的图片数;
    public int maxPhotoCount = 1;
    // 选择图片的方式;
    public ChoosePhotoType choosePhotoType = ChoosePhotoType.both;

    // 定位对象;
    public LocManager locManager = new LocManager();
    // 是否正在进行定位;
    public boolean locating = false;

    // 定位结果回调;
    public BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Counts as success only while locating is true, the location is non-null and it has
            // an address string. A result arriving after stopLocation is treated as a failure.
            boolean succ = false;
            BigDecimal latitudeBd = BigDecimal.valueOf(0);
            BigDecimal longitudeBd = BigDecimal.valueOf(0);
            if (isLocating() && location != null && location.getAddrStr() != null) {
                succ = true;
                // Rounds to 8 decimals, half up; 31.123456789 becomes 31.12345679.
                latitudeBd = BigDecimal.valueOf(location.getLatitude()).setScale(8, BigDecimal.ROUND_HALF_UP);
                longitudeBd = BigDecimal.valueOf(location.getLongitude()).setScale(8, BigDecimal.ROUND_HALF_UP);
            } else {
                showMessage(getString(R.string.tt_location_permi_fail));
            }
            // Stops after every callback, so each startLocation produces at most one report.
            stopLocation();
            Log.i("SAAS_LOCATION", succ ? "定位成功：lat=" + latitudeBd.toString() + ";lon=" + longitudeBd.toString() : "定位失败");
            if (succ) {
                presenter.onLocationResult(latitudeBd.toString(), longitudeBd.toString());
            }
        }
    };


    @Override
    public BasePresenter createPresenter() {
        presenter = new SaasWebPresenter(this, webView);
        return presenter;
    }

    /**
     * 申请相机及存储权限，获取到权限后拍照。
     */
    public final void requestCameraPermission() {
        // 申请相机权限，获取到权限进行下一步操作;
        PermissionHelper.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 203,
                this::openCamera);
    }

    /**
     * 根据参数拍照或从相册选择图片.
     */
    public final void choosePhoto(ValueCallback<Uri[]> filePathCallback, ChoosePhotoParams params) {
        // Stored before anything is launched so the later result handlers can answer this request.
        this.filePathCallback = filePathCallback;
        int max = params.getMax();
        // camera goes through the permission request first. album passes false as the picker's
        // second argument, and both or a null type pass true. Picker results return under code
        // 101.
        if (params.getType() == ChoosePhotoType.camera) {
            requestCameraPermission();
        } else if (params.getType() == ChoosePhotoType.album) {
            startActivityForResult(PhotoPickerActivity.newIntent(this, false, max, null),
                    101);
        } else {
            startActivityForResult(PhotoPickerActivity.newIntent(this, true, max, null),
                    101);
        }
    }

    /**
     * 给WEB页面回传待上传文件.
     *
     * @param uris 文件列表.
     */
    public final void sendFilesToWeb(Uri[] uris) {
        // Still passes the null or empty array on to the callback after the hint.
        if (uris == null || uris.length == 0) {
            showHint(getString(R.string.tt_no_select_pic));
        }

        // Null when no chooser request is pending.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(uris);
        }
    }


    /**
     * 处理选择图片的返回结果.
     *
     * @param isSuccess 是否选择成功;
     * @param intent    选择的图片数据;
     */
    public final void handlePickerResult(boolean isSuccess, Intent intent) {
        // Each failure path (cancelled, nothing selected, no path resolvable) answers the page
        // with null.
        if (!isSuccess) {
            sendFilesToWeb(null);
            return;
        }
        ArrayList<String> selectedPhotos = PhotoPickerActivity.getSelectedPhotos(intent);
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            sendFilesToWeb(null);
            return;
        }
        List<String> photoPaths = new ArrayList<>();
        // Unresolvable paths are dropped; 3 selected photos with 1 unresolved yield 2 URIs.
        for (String selectPath : selectedPhotos) {
            String handlePath = PhotoPathUtils.resolvePath(this, selectPath);
            if (handlePath != null) {
                photoPaths.add(handlePath);
            }
        }
        if (photoPaths.isEmpty()) {
            sendFilesToWeb(null);
            return;
        }
        sendPhotoPaths(photoPaths);
    }


    /**
     * 回传选择的图片.
     *
     * @param photoPaths 图片路径.
     */
    public final void sendPhotoPaths(List<String> photoPaths) {
        // Builds file-scheme URIs, one per path, keeping the selection order.
        Uri[] resultUris = new Uri[photoPaths.size()];
        for (int i = 0; i < photoPaths.size(); i++) {
            resultUris[i] = Uri.fromFile(new File(photoPaths.get(i)));
        }
        sendFilesToWeb(resultUris);
    }

    /**
     * 注册定位监听.
     */

    public final void initLocation() {
        // 注册定位监听
        locManager.registerLocationListener(locationListener);
    }

    /**
     * Read by the location listener to reject results that arrive when no request is active.
     */
    public boolean isLocating() {
        return locating;
    }

    @Override
    public void requestLocation() {
        // Goes through the permission request; startLocation runs only once access is granted.
        requestLocationPermission();
    }

    public final void startLocation() {
        // 开始定位
        locManager.startLocation();
        // Set after the start call; stopLocation clears it.
        locating = true;
    }

    public void requestLocationPermission() {


        String assembleRationale = getString(R.string.tt_location_perm_desc);

        // Code 205: granted starts locating and refused shows the failure message.
        // onRequestPermissionsResult also handles 205.
        requestPermissionsWithRationale(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, assembleRationale, 205, this::startLocation, () -> showMessage(getString(R.string.tt_location_permi_fail)));


    }

    public void stopLocation() {
        // Cleared before stopping, so a callback that arrives late is rejected by the isLocating
        // check.
        locating = false;
        // 定位关闭
        locManager.stopLocation();
    }


    /**
     * 打开相机拍照.
     */
    public final void openCamera() {
        // If TakePhotoIntent.create or the launch throws, a toast is shown and no camera activity
        // is started.
        try {
            takePhotoIntent = TakePhotoIntent.create(this);
            startActivityForResult(takePhotoIntent, 102);
        } catch (Exception ex) {
            ToastUtils.show(this, com.calrilor.photopicker.R.string.bga_pp_photo_not_support);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK counts as success; cancel or any other code does not.
        boolean isSuccess = resultCode == RESULT_OK;
        if (requestCode == 101) {
            handlePickerResult(isSuccess, intent);
        } else if (requestCode == 102) {
            if (isSuccess) {
                // Uses the TakePhotoIntent created in openCamera and passes back its single photo
                // URI.
                takePhotoIntent.onPhotoTaken();
                sendFilesToWeb(new Uri[]{takePhotoIntent.getPhotoUri()});
            } else {
                sendFilesToWeb(null);
            }
        } else if (requestCode == 103) {
            // Extras are read only on success, since a cancelled scan may return a null intent.
                if (isSuccess) {
                    // scan_type and scan_params use the same keys startScan puts into the launch
                    // intent.
                    String scanType = intent.getStringExtra("scan_type");
                    String scanParams = intent.getStringExtra("scan_params");
                    String scanResult = intent.getStringExtra("scan_result");
                    showMessage(scanResult);
                    presenter.onScanResult(scanType, scanResult, scanParams);
                } else {
                    showMessage(getString(R.string.tt_scan_fail));
                }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the page's file inputs to chooseFiles; the location listener is registered once
        // here and reused for each start.
        webChromeClient.setFileChooserListener(this);
        initLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If all permissions are granted, the request code picks the next step. On denial, a
        // permission name is chosen for the message. If settings guidance is not needed, a short
        // message is shown; otherwise a dialog offers to open settings.
        PermissionHelper.onRequestResult(permissions, grantResults, (isAllGranted, deniedPermissions) -> {
            // 权限被授予;
            if (isAllGranted) {
                if (requestCode == 203) {
                    // 相机权限获取成功  启动相机拍照;
                    openCamera();
                } else if (requestCode == 205) {
                    // 定位权限获取成功;
                    startLocation();
                }
                return;
            }

            // 权限被拒绝;
            String targetPermissionName = getString(R.string.tt_perm_comm);
            // Codes 203 and 204 name the camera; only 203 also answers the pending chooser with
            // null.
            if (requestCode == 203 || requestCode == 204) {
                targetPermissionName = getString(R.string.tt_perm_camera);
                if (requestCode == 203) {
                    sendFilesToWeb(null);
                }
            } else if (requestCode == 205) {
                targetPermissionName = getString(R.string.tt_perm_location);
            } else {
                String split = getString(R.string.tt_split);
                // Removes duplicates while keeping order: [CAMERA, CAMERA, RECORD_AUDIO] is joined
                // as "CAMERA", split, "RECORD_AUDIO".
                if (deniedPermissions != null && deniedPermissions.length > 0) {
                    List<String> tmpRequestPermission = new ArrayList<>();
                    for (String denied : deniedPermissions) {
                        if (!tmpRequestPermission.contains(denied)) {
                            tmpRequestPermission.add(denied);
                        }
                    }

                    String assemble = StringUtils.join(tmpRequestPermission, split);
                    // Keeps the generic name if the joined text is empty.
                    targetPermissionName = TextUtils.isEmpty(assemble) ? targetPermissionName : assemble;
                }
            }
            String forbidTips = getString(R.string.tt_cannot_obtain) + targetPermissionName + getString(R.string.tt_permission);
            String gotoSettings = forbidTips + getString(R.string.tt_goto_authorize);
            // A null deniedPermissions skips the short message and shows the settings dialog.
            if (deniedPermissions != null && !PermissionHelper.shouldGuideToSettings(this, deniedPermissions)) {
                showMessage(forbidTips);
            } else {
                ConfirmDialog permissionRationaleDlg = new ConfirmDialog(this);
                permissionRationaleDlg.setTitleText(getString(R.string.tt_perm_fail_title));
                permissionRationaleDlg.setMessageText(gotoSettings);
                permissionRationaleDlg.setButtonTexts(getString(R.string.tt_authorize), getString(R.string.tt_not_authorize));
                permissionRationaleDlg.setOnConfirmListener(new OpenSettingsListener(this));
                permissionRationaleDlg.setCancelable(false);
                permissionRationaleDlg.setCanceledOnTouchOutside(true);
                permissionRationaleDlg.show();
            }
        });
    }

    @Override
    public boolean chooseFiles(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Ignores fileChooserParams; it uses the mode and count stored by setChoosePhotoOptions
        // with an empty MIME type. Returning true claims the request.
        choosePhoto(filePathCallback, new ChoosePhotoParams("", choosePhotoType, maxPhotoCount));
        return true;
    }

    @Override
    public void setChoosePhotoOptions(ChoosePhotoType type, int max) {
        // Kept for all later chooser requests until set again.
        this.choosePhotoType = type;
        this.maxPhotoCount = max;
    }

    @Override
    public void startScan(String scanType, String scanParams) {
        // The scan result comes back in onActivityResult under code 103.
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("scan_type", scanType);
        intent.putExtra("scan_params", scanParams);
        startActivityForResult(intent, 103);
    }

    @Override
    public void share(String target, String title, String content, String imageUrl, String linkUrl) {
        // Delegates to the base class, which tracks the outcome in pendingShareResult.
        shareContent(target, title, content, imageUrl, linkUrl);
    }
}
