// Stand-in for the Baidu demo's driving route overlay: puts a marker at each end of the route on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap map;
    private final List<Overlay> overlays = new ArrayList<>();
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        removeFromMap();
        for (PlanNode node : new PlanNode[]{routeLine.starting, routeLine.terminal}) {
            if (node != null && node.getLocation() != null) {
                overlays.add(map.addOverlay(new MarkerOptions().position(node.getLocation())));
            }
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            map.removeOverlay(overlay);
        }
        overlays.clear();
    }

    /** Centres the map on the route's start. */
    public void zoomToSpan() {
        // The Baidu demo overlay fits the whole route into view; this one keeps the current zoom
        // and only moves to the start.
        if (routeLine != null && routeLine.starting != null && routeLine.starting.getLocation() != null) {
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder(map.getMapStatus()).target(routeLine.starting.getLocation()).build()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }
}
