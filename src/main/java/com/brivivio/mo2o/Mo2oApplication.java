package com.brivivio.mo2o;

import app.databinding.AppInitializer;
import app.core.MainApplication;

public class Mo2oApplication extends MainApplication {

    @Override
    public void onCreate() {

        AppInitializer.init(this);
        // The com.brivivio.mo2o screens read their server and device settings from Mo2oConfig /
        // Mo2oHttpIni; the SDKs of ConfigManager.toolInit are started by initSdks.
        ConfigManager.context = this;
        ConfigManager.publicInit();
        super.onCreate();

    }

    @Override
    public void initSdks() {
        super.initSdks();
        AppInitializer.initWeChat();
    }
}
