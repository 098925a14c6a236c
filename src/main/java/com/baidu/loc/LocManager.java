/*
 * Wraps a location client for each page. init stores one application context in a static field.
 * Each instance builds its own client from that context lazily and passes the listener, start,
 * request and stop calls on to it.
 */
package com.baidu.loc;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位管理：每个页面一个实例，共用 init 时传入的应用 Context
 */
public class LocManager {

    public static Context appContext;

    public LocationClient client;

    public static void init(Context context) {
        // Falls back to the given context when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LocManager() {
    }

    /** The client is made on first use, since pages create their LocManager before init may have run. */
    public final LocationClient getClient() {
        // A client built before init has run keeps the context it was given, because it is never
        // rebuilt after init.
        if (client == null) {
            client = new LocationClient(appContext);
        }
        return client;
    }

    public void registerLocationListener(BDLocationListener listener) {
        getClient().registerLocationListener(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        getClient().unRegisterLocationListener(listener);
    }

    public void startLocation() {
        getClient().start();
    }

    public void requestLocation() {
        getClient().requestLocation();
    }

    /**
     * Every call goes through getClient, so stopping a manager that was never started still
     * creates a client.
     */
    public void stopLocation() {
        getClient().stop();
    }
}
