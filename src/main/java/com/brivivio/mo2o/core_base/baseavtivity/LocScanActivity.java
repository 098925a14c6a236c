/*
 * Scan activity base that stays registered as a location listener for its whole life but keeps
 * location running only while visible, starting it on every onResume and stopping it in onPause.
 * Stopping and unregistering happen before the superclass teardown, and requestLocation is
 * forwarded without checking whether location was started.
 */
package com.brivivio.mo2o.core_base.baseavtivity;

import android.os.Bundle;

import com.baidu.loc.LocManager;
import com.baidu.location.BDLocationListener;

public abstract class LocScanActivity extends ScanBaseActivity implements BDLocationListener {

    LocManager locManager = new LocManager();

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        //注册唯定位监听接口
        locManager.registerLocationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocation();
    }

    protected void startLocation(){
        locManager.startLocation();
    }

    protected void requestLocation(){
        locManager.requestLocation();
    }

    protected void stopLocation(){
        locManager.stopLocation();
    }

    @Override
    protected void onPause() {
        stopLocation();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locManager.unRegisterLocationListener(this);
        super.onDestroy();
    }
}
