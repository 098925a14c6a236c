/*
 * Lists shops near the device, filtered by a typed name and a chosen brand, and opens a map page
 * for a tapped shop. Location fixes from LocManager fill the shared city, lat and lon fields, and
 * requestShops sends them with the search text and brandId. The reply fills a ListAdapter2 whose
 * rows come from render(). Locating starts in onResume and stops in onPause. A request is made by
 * the first fix after each start, by a fix that brings an address after none, and by the search
 * button, the keyboard search action and brand selection.
 */
package com.brivivio.mo2o.othermodel.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.loc.LocManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.shop.ItemShopEntity;
import com.brivivio.mo2o.core_model.singlemodel.shop.ShopListResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.ui.widget.shoplist.SelectBrandView;

import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.list.ListAdapter2;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;

import bolts.Task;

import java.util.List;

public class ShopListActivity extends TitleBarActivity implements
		BDLocationListener, View.OnClickListener, TextView.OnEditorActionListener, ListAdapter2.ItemRenderer,
		AdapterView.OnItemClickListener, SelectBrandView.OnCloneListener {

	/**
	 * Static accessor for the empty-state view, used by the success callback in requestShops to
	 * attach that view to the list.
	 */
	public static View getEmptyView(ShopListActivity shopListActivity) {
		return shopListActivity.emptyView;
	}

	/**
	 * The listener is registered in onCreate and removed in onDestroy, while fixes are started in
	 * onResume and stopped in onPause.
	 */
	public LocManager locManager = new LocManager();
	// 是否正在定位
	public boolean isLocating = false;

	/**
	 * Row renderer called by shopAdapter, which gets this activity as its renderer in onCreate. It
	 * reuses convertView when given one and assumes every list item is an ItemShopEntity.
	 */
	@Override
	public View render(int position, View convertView, ViewGroup parent,
			List<?> list) {
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_shop_address, null);
		}

		ItemShopEntity shopEntity = (ItemShopEntity) list.get(position);
		TextView tv_shop_name = (TextView) convertView
				.findViewById(R.id.txt_shop_name);
		TextView tv_shop_distance = (TextView) convertView
				.findViewById(R.id.txt_shop_distance);
		TextView tv_shop_address = (TextView) convertView
				.findViewById(R.id.txt_shop_address);
		TextView tv_sign_sum = (TextView) convertView
				.findViewById(R.id.txt_sign_sum);
		// Drops "市" and splits on "/"; only the second segment is shown, so an area name with no
		// "/" leaves the name view empty.
		String[] ss = shopEntity.getArea_name().replace("市", "").split("/");
		if (ss.length >= 2) {
			tv_shop_name.setText(ss[1]);
		} else {
			tv_shop_name.setText("");
		}
		tv_shop_address.setText(shopEntity.getName());
		tv_shop_distance.setText(shopEntity.getDistinct());
		tv_sign_sum.setText(shopEntity.getSignSum());
		return convertView;
	}

	/** 店铺列表 **/
	public ListView shopListView;
	/** 店铺名称 **/
	public EditText shopNameEdit;
	/** 搜索按钮 **/
	public View searchButton;
	/** 清除按钮 **/
	public View clearButton;
	/** 没有找到店铺 **/
	public View emptyView;

	/** 品牌列表 **/
	public View filterButton;

	/** 店铺列表Adapter **/
	public ListAdapter2 shopAdapter;

	/** 城市 **/
	public String city = "";
	/** 纬度 */
	public String lat = "0";
	/** 经度 */
	public String lon = "0";
	/** 品牌Id */
	public String brandId = "0";
	/** 是否定位成功 **/
	public boolean addressChanged = false;

	/**
	 * Reads the search text at call time and sends it with the current city, lat, lon and brandId.
	 * Until a fix with an address arrives, these are "", "0", "0" and "0". The reply is handled on
	 * the UI thread, and the UI state is dismissed first. A null body changes nothing else, a
	 * success replaces the list items, and a failure shows the server's message in a dialog.
	 */
	public void requestShops() {
		String name = shopNameEdit.getText().toString();

		ApiClient
				.getInstance(this)
				.getStoreListForPointsByBrandId(city, name, lat, lon, brandId)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess(String str) {
						dismissUiState();
						if (str != null) {
							ShopListResult shopListResult = JsonUtils.fromJson(str, ShopListResult.class);
							if (shopListResult.isSucceed()) {
								shopAdapter.setItems(shopListResult.getData());
								// Binding the empty view only here ties the "no shop" box to the
								// list only after a successful reply. From then on, ListView shows
								// that box whenever the adapter has no items.
								shopListView.setEmptyView(getEmptyView(ShopListActivity.this));
							} else {
								createMessageDialog(shopListResult.getMsg());
							}
						}
						return null;
					}

				}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		shopNameEdit = (EditText) findViewById(R.id.edit_shop_name);

		shopListView = (ListView) findViewById(R.id.lst_info);

		searchButton = findViewById(R.id.btn_shop_search);
		clearButton = findViewById(R.id.img_delete);

		emptyView = findViewById(R.id.box_no_shop);
		filterButton = findViewById(R.id.sxid);

		brandSelectView = (SelectBrandView) findViewById(R.id.view_selectbrand);
	}

	/**
	 * Setting isLocating makes the next fix request shops, whatever addressChanged holds.
	 */
	public void startLocating() {
		isLocating = true;
		locManager.startLocation();
	}

	public void stopLocating() {
		locManager.stopLocation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_list);

		// Must follow setContentView, since its lookups search the inflated layout, and every
		// listener set below depends on these fields.
		initViews();

		locManager.registerLocationListener(this);

		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);

		shopAdapter = new ListAdapter2();
		shopAdapter.setRenderer(this);
		shopListView.setAdapter(shopAdapter);
		shopListView.setOnItemClickListener(this);

		brandSelectView.setOnCloneListener(this);

		shopNameEdit.setOnEditorActionListener(this);
		// Touching the edit box closes an open brand panel and deselects the filter button.
		// Returning false lets the touch still reach the EditText for focus and typing.
		shopNameEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (brandSelectView.isOpened()) {
					filterButton.setSelected(false);
					brandSelectView.close();
				}
				return false;
			}
		});
		// The clear button is shown only while the edit box has focus.
		shopNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}
		});
		setProgressVisible(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locManager.unRegisterLocationListener(this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 去搜索店铺
			requestShops();
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The whole shop is passed to the map page as JSON under "shop_info", with its name as the
		// title and the MAP function type.
		Intent it = new Intent(ShopListActivity.this, ShopMapActivity.class);
		ItemShopEntity item = (ItemShopEntity) shopAdapter.getItem(position);
		it.putExtra("shop_info", JsonUtils.toJson(item));
		it.putExtra("title", item.getName());
		it.putExtra("functype", FuncType.MAP);
		ShopListActivity.this.startActivity(it);
	}

	@Override
	public void onPause() {
		stopLocating();
		dismissUiState();
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		boolean editLatLon = false;
		if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
			// 没有定位成功
			addressChanged = false;
		} else {
			city = location.getCity();
			if (!TextUtils.isEmpty(city)) {
				// Drops "市" from the city name, the same way render() trims area names.
				city = city.replace("市", "");
			}

			// Coordinates are kept as strings built by concatenation, e.g. a latitude of 31.2
			// becomes "31.2".
			lat = location.getLatitude() + "";
			lon = location.getLongitude() + "";

			editLatLon = !addressChanged;
			addressChanged = true;
		}

		if (isLocating || editLatLon) {
			isLocating = false;
			requestShops();
		} else {
			dismissUiState();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startLocating();
	}

	public SelectBrandView brandSelectView;

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.sxid) {
			if (brandSelectView.isOpened()) {
				filterButton.setSelected(false);
				brandSelectView.close();
			} else {
				filterButton.setSelected(true);
				brandSelectView.open();
			}
		} else if (id == R.id.img_delete) {
			shopNameEdit.setText("");
		} else {
			requestShops();
		}
	}

	@Override
	public void onSelected(String checkedId) {
		filterButton.setSelected(false);
		brandId = checkedId;
		requestShops();
	}
}
