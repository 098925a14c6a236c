/*
 * Starts route-planning searches of six kinds (biking, driving, indoor, mass transit, transit and
 * walking) for one registered OnGetRoutePlanResultListener. Each entry point builds one object
 * with a no-argument constructor, gives it the route's SearchType and builds a second object from
 * the option. It passes both, with the current listener, to the inherited a(...) and returns that
 * call's result. The listener field b is set and cleared under the inherited lock a.
 */
package com.baidu.platform.core.d;

import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.IndoorRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.platform.base.SearchType;

public class j_2 extends com.baidu.platform.base.a implements e_2 {

    /**
     * Listener handed to each search; it is null after a() until a new one is set.
     */
    public OnGetRoutePlanResultListener b = null;

    @Override
    public void a() {
        this.a.lock();
        b = null;
        this.a.unlock();
    }

    @Override
    public void a(OnGetRoutePlanResultListener onGetRoutePlanResultListener) {
        this.a.lock();
        this.b = onGetRoutePlanResultListener;
        this.a.unlock();
    }

    @Override
    public boolean a(BikingRoutePlanOption option) {
        com.baidu.platform.base.d_2 request = new a();
        request.a(SearchType.BIKE_ROUTE);
        b_2 params = new b_2(option);
        // The listener passed is the reference held at call time; replacing b later does not
        // change what this call received.
        return a(params, b, request);
    }

    @Override
    public boolean a(DrivingRoutePlanOption option) {
        com.baidu.platform.base.d_2 request = new c_2();
        request.a(SearchType.DRIVE_ROUTE);
        d_2 params = new d_2(option);
        return a(params, b, request);
    }

    @Override
    public boolean a(IndoorRoutePlanOption option) {
        com.baidu.platform.base.d_2 request = new f_2();
        request.a(SearchType.INDOOR_ROUTE);
        g_2 params = new g_2(option);
        return a(params, b, request);
    }

    @Override
    public boolean a(MassTransitRoutePlanOption option) {
        com.baidu.platform.base.d_2 request = new h_2();
        request.a(SearchType.MASS_TRANSIT_ROUTE);
        i_2 params = new i_2(option);
        return a(params, b, request);
    }

    @Override
    public boolean a(TransitRoutePlanOption option) {
        com.baidu.platform.base.d_2 request = new m();
        request.a(SearchType.TRANSIT_ROUTE);
        n params = new n(option);
        return a(params, b, request);
    }

    @Override
    public boolean a(WalkingRoutePlanOption option) {
        com.baidu.platform.base.d_2 request = new o();
        request.a(SearchType.WALK_ROUTE);
        p params = new p(option);
        return a(params, b, request);
    }
}
