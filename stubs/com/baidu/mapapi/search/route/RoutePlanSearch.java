// Stand-in for the Baidu route search (an outside service that can't be reached): every search is answered,
// on the main thread, with a NETWORK_ERROR result.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            throw new IllegalArgumentException("route plan option, origin or destination can not be null");
        }
        handler.post(() -> {
            OnGetRoutePlanResultListener target = listener;
            if (target != null) {
                DrivingRouteResult result = new DrivingRouteResult();
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                target.onGetDrivingRouteResult(result);
            }
        });
        // Always true here, while the Baidu SDK returns false when the request could not be
        // started.
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
