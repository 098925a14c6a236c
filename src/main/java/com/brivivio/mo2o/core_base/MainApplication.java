/*
 * Base application that keeps an enter-home flag, true by default, and an ActivityJumpManager
 * created in onCreate. On low memory it clears memory through GlideUtil, then asks for garbage
 * collection.
 */
package com.brivivio.mo2o.core_base;

import android.app.Application;

import com.brivivio.mo2o.core_base.utils.GlideUtil;

public abstract class MainApplication extends Application {
    private boolean isEnterHome = true;
    public void setIsEnterHome(boolean isEnterHome){
        this.isEnterHome = isEnterHome;
    }

    public boolean isEnterHome(){
        return isEnterHome;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setActivityJumpManager(new ActivityJumpManager());
    }

    private ActivityJumpManager activityJumpManager;

    /**
     * Replaces the manager created in onCreate; a subclass can install its own after
     * super.onCreate.
     */
    public void setActivityJumpManager(ActivityJumpManager activityJumpManager){
        this.activityJumpManager=activityJumpManager;
    }

    public ActivityJumpManager getActivityJumpManager(){
        return this.activityJumpManager;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideUtil.clearMemory(this);
        System.gc();
    }
}
