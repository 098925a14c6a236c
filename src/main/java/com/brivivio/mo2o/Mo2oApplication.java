package com.brivivio.mo2o;

import app.databinding.AppInitializer;
import app.core.MainApplication;

public class Mo2oApplication extends MainApplication {

    @Override
    public void onCreate() {

        AppInitializer.init(this);
        super.onCreate();

    }

    @Override
    public void initSdks() {
        super.initSdks();
        AppInitializer.initWeChat();
    }
}
