/*
 * Shows one shop on a map and can plan a driving route to it from the user's current location.
 * onCreate parses the shop from a JSON extra, places a marker at its coordinates and registers
 * this class for route results. Location fixes arrive in onReceiveLocation, which records the
 * latest one, updates the my-location layer and moves the camera to the shop on the first fix
 * only. The navigation button starts a driving search from that last fix, and
 * onGetDrivingRouteResult draws the first route returned.
 */
package com.brivivio.mo2o.othermodel.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.shop.ItemShopEntity;
import com.brivivio.mo2o.ui.widget.ShopInMapInfoTopView;

import app.core.page.LocationActivity;
import app.core.ui.common.json.JsonUtils;

public class ShopMapActivity extends LocationActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

	public MapView mapView;

	public ShopInMapInfoTopView infoView;
	public View locateButton;
	
	// 搜索相关
	public RoutePlanSearch routeSearch = null; // 搜索模块，也可去掉地图模块独立使用
	public View navButton;
	
	//地图
	public BaiduMap baiduMap;
	public DrivingRouteOverlay routeOverlay;
	
	
	//数据
	public LatLng shopLatLng;
	public ItemShopEntity shopEntity;

	public BDLocation lastLocation;
	/**
	 * True until the first location fix arrives, so the camera jumps to the shop once and later
	 * fixes leave the view where it is.
	 */
	public boolean firstFixPending;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_map);

		//绑定视图
		infoView = (ShopInMapInfoTopView) findViewById(R.id.lin_shop_info);
		mapView = (MapView) findViewById(R.id.bmapView);
		locateButton = findViewById(R.id.custom_loc);
		navButton = findViewById(R.id.btn_map_nav);


		//获取商铺信息
		String shopInfo = getExtraString("shop_info", "{}");
		shopEntity = JsonUtils.fromJson(shopInfo, ItemShopEntity.class);
		
		shopLatLng = new LatLng(shopEntity.getLatIntger(), shopEntity.getLonIntger());
		
		infoView.setData(shopEntity);


		locateButton.setOnClickListener(this);
		navButton.setOnClickListener(this);
		
		
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		firstFixPending = true;

		mapView.showZoomControls(false);
		// Runs after the map has loaded, when on-screen positions are settled: the scale control
		// goes to the nav button's offset within the map, raised 80 px; e.g. a map at (0, 300) and
		// a button at (40, 1500) place it at (40, 1120).
		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				int loc1[] = new int[2]; // 地图的screen位置控制
				int loc2[] = new int[2]; // 自定义按钮的screen位置
				mapView.getLocationOnScreen(loc1);
				navButton.getLocationOnScreen(loc2);
				int diffX = (loc2[0] - loc1[0]);
				int diffY = (loc2[1] - loc1[1] - 80);
				mapView.setScaleControlPosition(new Point(diffX, diffY));
			}
		});

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_map_brand);
        MarkerOptions option = new MarkerOptions()
                .position(shopLatLng)
                .icon(bitmap);
		baiduMap.addOverlay(option);
		
		// 初始化搜索模块，注册事件监听
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		
		
		
		
		
		
		//店铺信息
		infoView.setVisibility(View.VISIBLE);
	}
	
	
    /**
     * Keeps the current map status but forces zoom level 14 and no rotation before animating to
     * the target; a null mapView makes this a no-op.
     */
    public final void animateTo(LatLng target) {
		if (mapView == null) return;
		
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus())
                .zoom(14)
                .target(target).rotate(0)
                .build());
        baiduMap.animateMapStatus(u);
    }
    
    public final void locateMe() {
    	if (lastLocation == null) return;
    	
    	LatLng my = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    	
    	animateTo(my);
	}

    public final void moveToShop() {
    	animateTo(shopLatLng);
	}

	/**
     * 发起路线规划搜索
     */
    public void searchDrivingRoute() {
    	// Without a fix there is no start point, so a dialog is shown instead of searching.
    	if (lastLocation == null) {
    		createMessageDialog(getString(R.string.located_not_finished));
    		return;
    	}

		showStatusToast(getString(R.string.calculating_lines), true);
    	
        // 重置浏览节点的路线数据
		if (routeOverlay != null) {
			routeOverlay.removeFromMap();
			routeOverlay.addToMap();
		}
		
        PlanNode startNode = PlanNode.withLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        PlanNode endNode = PlanNode.withLocation(shopLatLng);
        // The start is the last recorded fix and the end is the shop; the route comes back later
        // in onGetDrivingRouteResult.
        routeSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(startNode).to(endNode));
    }

    public void gotoCallPhone(View view) {
		// ACTION_CALL dials at once instead of opening the dialer, and on Android it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopEntity.getPhone()));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app can dial on this device, such as a Wi-Fi-only tablet.
		}
	}

	// ### EVENT HANDLERS
    
    @Override
	public void onClick(View v) {
		// Both buttons also expand the shop info panel after their action.
		switch (v.getId()) {
		case R.id.custom_loc:
	    	locateMe();
			infoView.expand();
			break;
		case R.id.btn_map_nav:
			searchDrivingRoute();
			infoView.expand();
			break;
		default :				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		routeSearch.destroy();
		mapView.onDestroy();
	}

    /**
     * Only driving searches are started in this class; the other route callbacks satisfy the
     * listener interface, and only the transit and walking ones call showUiState.
     */
    @Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
		
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		//路径规划完毕可以显示回导航按钮
		showUiState();
		  
        // An ambiguous start, end or waypoint address gets its own dialog and is checked first; a
        // null result or any other error gets the generic not-found dialog.
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
        	createMessageDialog(getString(R.string.illegal_calculation_results));
            return;
        }
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        	createMessageDialog(getString(R.string.not_found_result));
            return;
        }
        
        // Only the first route line is drawn; a new overlay replaces the field and also receives
        // marker clicks on the map.
        DrivingRouteLine resultData = result.getRouteLines().get(0);
    	
		routeOverlay = new DrivingRouteOverlay(baiduMap);
		baiduMap.setOnMarkerClickListener(routeOverlay);
		routeOverlay.setData(resultData);
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
        
    }

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult result) {
		
	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
		
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		showUiState();
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		showUiState();
		
	}


	// ### ACTIVITY LIFECYCLE METHODS

	@Override
	public void onPause() {
		// Locating stops before the activity pauses and restarts only after the map has resumed,
		// so fixes are not applied to a paused map.
		stopLocating();
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		startLocating();
	}


	// ### LOCATION METHODS

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A null fix is ignored and leaves lastLocation unchanged.
		if (mapView == null) return;

		if (bdLocation != null) {
			lastLocation = bdLocation;
			baiduMap.setMyLocationData(new MyLocationData.Builder()
					.accuracy(bdLocation.getRadius())
					.direction(bdLocation.getDirection())
							.latitude(bdLocation.getLatitude())
							.longitude(bdLocation.getLongitude())
					.build());

			// The first fix centres the map on the shop, not on the user; locateMe is how the user
			// later jumps to their own position.
			if (firstFixPending) {
				firstFixPending = false; //首次定位时移到店铺位置
				moveToShop();
			}
		}

	}

}
