/*
 * Lists shops near the device. onIn starts Baidu location with isFrist set; the first fix carrying
 * an address stores the city, latitude and longitude and triggers getShopListData, while later
 * fixes only update those fields. The list also reloads from the search button, the keyboard
 * search action and a brand choice in SelectBrandView, each sending the current name text,
 * location and brandIds. Replies come back on the UI thread through a bolts continuation that
 * fills the StandardAdapter, and tapping a shop opens ShopMapActivity with that shop as JSON.
 */
package com.brivivio.mo2o.main.fragment;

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

import appframe.utils.GsonUtil;
import appframe.widget.adapter.StandardAdapter;

import bolts.Task;

import com.baidu.loc.LocManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.singlemodel.shop.ItemShopEntity;
import com.brivivio.mo2o.core_model.singlemodel.shop.ShopListResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.othermodel.shop.ShopMapActivity;
import com.brivivio.mo2o.ui.widget.shoplist.SelectBrandView;

import java.util.HashMap;
import java.util.List;

public class ShopListTabFragment extends Mo2oTabFragment implements BDLocationListener, View.OnClickListener
        , TextView.OnEditorActionListener, StandardAdapter.OnCreateViewListener, AdapterView.OnItemClickListener
        , SelectBrandView.OnCloneListener {

    /**
     * Created with the fragment; its listener is registered in onCreateOneTime and unregistered in
     * onDestroy.
     */
    LocManager locManager = new LocManager();

    EditText edit_shop_name;
    ListView mListView;
    View btn_shop_search;
    View imgDelete;
    private View box_no_shop;
    View sx;
    SelectBrandView view_selectbrand;
    StandardAdapter mAdapter;

    /**
     * Set by startLocation so that only the first usable fix after each onIn requests the list.
     */
    boolean isFrist = false;

    String city = "";//城市

    String lat = "0";//纬度
    String lon = "0";//经度
    /**
     * Replaced by onSelected; city, lat and lon keep these defaults until a fix with an address
     * arrives, so a request made before then sends an empty city and "0" coordinates.
     */
    String brandIds = "0";

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        setInitTitleBar(true);
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        initView();
        locManager.registerLocationListener(this);

        btn_shop_search.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        sx.setOnClickListener(this);

        mAdapter = new StandardAdapter();
        mAdapter.setOnCreateViewListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        view_selectbrand.setOnCloneListener(this);


        edit_shop_name.setOnEditorActionListener(this);
        // Touching the search field closes an open brand panel and deselects the filter button;
        // returning false lets the EditText still handle the touch.
        edit_shop_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (view_selectbrand.isOpened()) {
                    sx.setSelected(false);
                    view_selectbrand.close();
                }
                return false;
            }
        });
        // The clear icon is visible only while the field has focus.
        edit_shop_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }
        });

        // Cleared by the list reply, by a location callback that does not request the list, or by
        // onOut.
        startLoading(getContext().getString(R.string.getting_shop_data));

    }

    private void initView() {
        edit_shop_name = (EditText) findViewById(R.id.edit_shop_name);
        mListView = (ListView) findViewById(R.id.lst_info);
        btn_shop_search = findViewById(R.id.btn_shop_search);
        imgDelete = findViewById(R.id.img_delete);
        box_no_shop = findViewById(R.id.box_no_shop);
        sx = findViewById(R.id.sxid);
        view_selectbrand = (SelectBrandView) findViewById(R.id.view_selectbrand);
    }


    protected void startLocation() {
        // Set before location starts so the first callback is recognized; each onIn sets it again.
        isFrist = true;
        locManager.startLocation();
    }

    //  请求位置
    protected void requestLocation() {
        locManager.requestLocation();
    }


    protected void stopLocation() {
        locManager.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        locManager.unRegisterLocationListener(this);
    }


    @Override
    public void onSelected(String brandShopId) {
        // A brand choice deselects the filter button and reloads with the chosen id, still
        // applying the current name text.
        sx.setSelected(false);
        this.brandIds = brandShopId;
        getShopListData();
    }

    public void getShopListData() {
        // Read at request time; an empty field sends an empty name.
        final String shopName = edit_shop_name.getText().toString();
        Mo2oRequestUtil.getInstance(getContext()).getStoreListForPointsByBrandid(city, shopName, lat, lon, brandIds, null, 0)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        // Loading stops before parsing, whether or not data is present.
                        stopLoading();
                        if (data != null) {
                            ShopListResult shopsData = GsonUtil.getObject(data, ShopListResult.class);
                            if (shopsData.isSucceed()) {
                                mAdapter.setData(shopsData.getData());
                                // The empty view is attached only after a successful reply, so
                                // box_no_shop is not shown for the list before then.
                                mListView.setEmptyView(box_no_shop);
                            } else {
                                // On a failure status the previous list stays and only the message
                                // is shown.
                                showMsg(shopsData.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected void onIn() {
        super.onIn();
        startLocation();
    }

    @Override
    protected void onOut() {
        // Leaving the tab stops location updates and hides the loading indicator.
        stopLocation();
        stopLoading();
        super.onOut();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A fix counts only if it carries an address string; otherwise loading stops and the
        // stored values stay as they were.
        if (location != null && !TextUtils.isEmpty(location.getAddrStr())) {
            //城市
            city = location.getCity();
            // Every 市 character is removed from the city name before it is stored.
            if (!TextUtils.isEmpty(city))
                city = city.replace("市", "");
            // The doubles are turned into text by concatenation, so a latitude of 31.2 is sent as
            // "31.2".
            lat = "" + location.getLatitude();
            lon = "" + location.getLongitude();
            // Only the first qualifying fix requests the list and returns early, leaving
            // stopLoading to the reply; later fixes update the fields and then stop loading.
            if (isFrist) {
                isFrist = false;
                getShopListData();

                return;
            }
        }
        stopLoading();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean b = false;
        // Only the search action is consumed; any other editor action returns false and keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getShopListData();
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sxid:
                // The filter button toggles the brand panel, and its selected state mirrors
                // whether the panel is open.
                if (view_selectbrand.isOpened()) {
                    sx.setSelected(false);
                    view_selectbrand.close();
                } else {
                    sx.setSelected(true);
                    view_selectbrand.open();
                }
                break;
            case R.id.img_delete:
                edit_shop_name.setText("");
                break;
            default:
                // Among the views registered here, only the search button reaches the default
                // case.
                getShopListData();
                break;
        }
    }

    @Override
    public View CreateView(int position, View convertView, ViewGroup parent, List<?> mList) {
        if (convertView == null) {
            // Rows are inflated without a parent and no holder is kept, so child views are looked
            // up on every bind.
            convertView = View.inflate(parent.getContext(), R.layout.item_shop_address, null);
        }
        ItemShopEntity itemShopInfo = (ItemShopEntity) mList.get(position);
        TextView txt_shop_name = (TextView) convertView.findViewById(R.id.txt_shop_name);

        TextView txt_shop_distance = (TextView) convertView.findViewById(R.id.txt_shop_distance);

        TextView txt_shop_address = (TextView) convertView.findViewById(R.id.txt_shop_address);

        TextView txt_sign_sum = (TextView) convertView.findViewById(R.id.txt_sign_sum);

        // The area name is split on "/", and the second part becomes the title; with fewer than
        // two parts the title is left empty.
        String[] arr = itemShopInfo.getArea_name().replace("市", "").split("/");
        // For example, an area name "A市/B市/C" becomes "A/B/C", splits into three parts, and the
        // title shows "B".
        if (arr.length >= 2)
            txt_shop_name.setText(arr[1]);
        else
            txt_shop_name.setText("");

        txt_shop_address.setText(itemShopInfo.getName());

        txt_shop_distance.setText(itemShopInfo.getDistinct());

        txt_sign_sum.setText(itemShopInfo.getSignSum());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getContext(), ShopMapActivity.class);

        //获取门店信息
        ItemShopEntity itemShopInfo = (ItemShopEntity) mAdapter.getItem(position);
        // The whole shop is passed as JSON under shop_info, together with its name as title and
        // the MAP function type, in one HashMap extra named data.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("shop_info", GsonUtil.toJson(itemShopInfo));
        dataMap.put("title", itemShopInfo.getName());
        dataMap.put("functype", FuncType.MAP);
        intent.putExtra("data", dataMap);
        startActivity(intent);
    }
}
