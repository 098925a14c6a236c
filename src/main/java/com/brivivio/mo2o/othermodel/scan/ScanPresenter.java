/*
 * Drives a scan screen. initData loads the logged-in user, the scan type and the scan history.
 * submitCode then sends a scanned code with the member id to the server and hands the JSON reply
 * to afterGetData on the UI thread. That method picks a ScanResultTask by the reply's jump type
 * and lets it act on this presenter, which gives the task the activity, the last code and the
 * history. Failed replies and unknown types end in a message whose dismissal is reported to the
 * activity.
 */
package com.brivivio.mo2o.othermodel.scan;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.ScanBaseActivity;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanResult;
import com.brivivio.mo2o.othermodel.scan.helper.ScanHistoryHelper;
import com.brivivio.mo2o.othermodel.scan.helper.ScanResultHelper;
import com.brivivio.mo2o.othermodel.scan.helper.ScanResultTask;

public class ScanPresenter extends BasePresenter
{



    /**
     * Last submitted code; ScanGoodsTask reads it through getCode and stores it as the product
     * serial in the history.
     */
    private String code = "";


    /**
     * Starts as "qr" and is passed to getData as the fallback for the "scan_type" value in
     * initData.
     */
    private String scan_type = "qr";

    private ScanHistoryHelper scanHistosy;

    private UserInfosGeter userInfo;


    private ScanBaseActivity activity;

    /**
     * Scan Presenter for mo2o scan code
     * @param activity the activity who use this presenter
     */
    public ScanPresenter(ScanBaseActivity activity)
    {
        super(activity);
        this.activity = activity;
    }


    public ScanBaseActivity getActivity() {
        return activity;
    }

    public String getCode() {
        return code;
    }


    public ScanHistoryHelper getScanHistosy() {
        return scanHistosy;
    }


    @Override
    public void initData()
    {
        // initData must run before submitCode, because submitCode reads the member id from
        // userInfo.
        userInfo = LoginManager.getInstance(getContext()).getUserInfosGeter();
        scan_type = getData("scan_type", scan_type);
        scanHistosy = new ScanHistoryHelper(getContext());
    }

    @Override
    public void onActivityCreate() {}


    /**
     * 上传二维码数据
     *
     * @param code the scanned code
     */
    public void submitCode(String code) {
        this.showLoading(false);
        this.code = code;
        String memberId = userInfo.getMemberId();
        //上传二维码信息
        Mo2oRequestUtil.getInstance(getContext()).scanQrCode(memberId, code, Mo2oConfig.PREFS_NAME).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String data) throws Exception {
                if (data != null)
                    afterGetData(data);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }




    protected  void afterGetData(String jsonStr)
    {
        showLoading(false);
        ScanResult scanResult = GsonUtil.getObject(jsonStr,ScanResult.class);
        // Example: a succeeded reply with jump type "2" maps to ScanGoodsTask, while a type with
        // no entry in ScanResultHelper yields null and the invalid-code message.
        if (scanResult.isSucceed()) {
            ScanEntity scanEntity = scanResult.getData();
            String JumbType = scanEntity.getJumbType();
            ScanResultTask task = new ScanResultHelper().getTask(JumbType);
            if (task != null) {
                task.execute(this,scanEntity);
            } else {
                showMsg(R.string.invalid_two_code).setOnDismissListener(activity);
            }
        } else
            showMsg(scanResult.getMsg()).setOnDismissListener(activity);
    }
}
