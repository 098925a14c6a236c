// Stand-in for the Baidu location client (a device service): answers each request with the device's last known
// fix from android.location, or a TypeCriteriaException fix when there is none or no permission.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        // Only this one fix is sent, unlike the Baidu client, which keeps reporting at its scan
        // interval.
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = lastKnown();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
        return 0;
    }

    private BDLocation lastKnown() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    result.setLocType(LocationManager.GPS_PROVIDER.equals(provider)
                            ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                    result.setLatitude(fix.getLatitude());
                    result.setLongitude(fix.getLongitude());
                    result.setRadius(fix.getAccuracy());
                    result.setDirection(fix.getBearing());
                    return result;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        return result;
    }
}
