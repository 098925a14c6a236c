/*
 * Activity base that receives location callbacks for its whole life: the listener is registered in
 * onCreate and unregistered in onDestroy. isRequestLocation is true after startLocation until
 * stopLocation, and requestLocation asks for a new fix only in that state.
 */
package com.brivivio.mo2o.core_base.baseavtivity;

import android.os.Bundle;

import com.baidu.loc.LocManager;
import com.baidu.location.BDLocationListener;

/**
 * 带定位的BaseActivity
 */
public abstract class LocBaseActivity extends Mo2oActivity implements BDLocationListener {

    LocManager locManager = new LocManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册唯定位监听接口
        locManager.registerLocationListener(this);
    }

    boolean isRequestLocation = false;

    protected void startLocation(){
        locManager.startLocation();
        isRequestLocation = true;
    }

    protected void requestLocation(){
        if(isRequestLocation())
        locManager.requestLocation();
    }

    protected void stopLocation(){
        isRequestLocation = false;
        locManager.stopLocation();
    }


    public boolean isRequestLocation() {
        return isRequestLocation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locManager.unRegisterLocationListener(this);
    }
}
