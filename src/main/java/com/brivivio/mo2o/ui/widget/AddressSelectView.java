/*
 * Three linked wheels pick a province, city and district from one address list. requestAddresses
 * fetches the list as JSON and parses it on the UI thread. Grade-1 entries become the province
 * list, and every other entry is filed under its parent id in childrenByParent, so cities and
 * districts share one map. Ids given through the setters before that parse pick the starting rows
 * and are then cleared. After the first successful parse, changing the province or city refills
 * the lower wheels 400 ms after the last change, and the getters read the selected entries back.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.wheelview.WheelView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.utils.adds.AddsResult;
import com.brivivio.mo2o.core_model.utils.adds.ItemAddsEntity;

import app.list.ListAdapter2;
import android.widget.AdapterView;
import ext.widget.adapterview.FlingAdapterView;

import bolts.Task;

import app.api.ApiClient;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressSelectView extends LinearLayout {
    public AddressAdapter provinceAdapter;
    public AddressAdapter cityAdapter;
    public AddressAdapter districtAdapter;
    public WheelView provinceWheel;
    public WheelView cityWheel;
    public WheelView districtWheel;

    /**
     * Grade-1 entries in response order, replaced on each successful parse.
     */
    public ArrayList<ItemAddsEntity> provinces = null;
    /**
     * Maps a parent region id to its children in response order. Each list is created just before
     * its first entry is added, so no stored list is empty.
     */
    public HashMap<String, List<ItemAddsEntity>> childrenByParent = null;

    public AdapterView.OnItemSelectedListener provinceSelectListener = new AdapterView.OnItemSelectedListener() {
        // Refill waiting to run. A newer selection removes it before posting its own, so a quick
        // fling through several provinces refills only once, 400 ms after the last selection.
        public Runnable pending;

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
            if (null != pending) {
                removeCallbacks(pending);
            }

            pending = new Runnable() {
                @Override
                public void run() {
                    final ItemAddsEntity region = (ItemAddsEntity) provinceAdapter.getItem(position);
                    if (null == region) {
                        return;
                    }

                    String parentId = region.getRegion_id();
                    if (null == childrenByParent
                            || !childrenByParent.containsKey(parentId)) {
                        cityAdapter.setItems(null);
                        districtAdapter.setItems(null);
                    } else {
                        // Keeps the city wheel's current row for the new province when the new
                        // list is long enough, and otherwise takes its last entry. For example,
                        // row 5 with 3 cities uses index 2 to choose the district list.
                        int i = cityWheel.getSelectedItemPosition();
                        List<ItemAddsEntity> items = childrenByParent
                                .get(parentId);
                        int count = items.size();

                        cityAdapter.setItems(items);
                        String regionId = items.get(
                                count > i && i >= 0 ? i : count - 1)
                                .getRegion_id();
                        if (childrenByParent.containsKey(regionId)) {
                            districtAdapter.setItems(childrenByParent
                                    .get(regionId));
                        } else {
                            districtAdapter.setItems(null);
                        }
                    }
                }
            };

            postDelayed(pending, 400);
        }

    };

    public AdapterView.OnItemSelectedListener citySelectListener = new AdapterView.OnItemSelectedListener() {
        // Same debounce as the province listener, but only the district list depends on a city.
        public Runnable pending;

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
            if (null != pending) {
                removeCallbacks(pending);
            }

            pending = new Runnable() {
                @Override
                public void run() {
                    final ItemAddsEntity region = (ItemAddsEntity) cityAdapter.getItem(position);
                    if (null == region) {
                        return;
                    }

                    String parentId = region.getRegion_id();
                    if (null == childrenByParent
                            || !childrenByParent.containsKey(parentId)) {
                        districtAdapter.setItems(null);
                    } else {
                        List<ItemAddsEntity> items = childrenByParent
                                .get(parentId);
                        districtAdapter.setItems(items);
                    }
                }
            };

            postDelayed(pending, 400);
        }

    };
    /**
     * Ids of the entries to preselect. Only the next parseAddressJson reads them, and it then
     * resets them to empty.
     */
    public String provId = "";
    public String cityId = "";
    public String distId = "";

    public AddressSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static void applyAddressJson(AddressSelectView v, String json) {
        v.parseAddressJson(json);
    }

    public final void parseAddressJson(String json) {
        AddsResult obj = JsonUtils.fromJson(json, AddsResult.class);
        // When the response is not marked succeeded, the lists, selections and preset ids are all
        // left as they were.
        if (obj.isSucceed()) {
            provinces = new ArrayList<ItemAddsEntity>();
            childrenByParent = new HashMap<String, List<ItemAddsEntity>>();
            int provIndex, cityIndex, distIndex;
            provIndex = cityIndex = distIndex = 0;

            List<ItemAddsEntity> datas = obj.getData();
            int prCount = datas.size();
            for (int i = 0; i < prCount; i++) {
                ItemAddsEntity curItem = datas.get(i);
                // Grade is compared as the string 1. Every other grade, whatever its level, goes
                // into the child map.
                if (curItem.getRegion_grade().equalsIgnoreCase("1")) {
                    // provIndex becomes the position the matching entry is about to take, e.g. 4
                    // if four provinces precede it.
                    if (provId.equalsIgnoreCase(curItem.getRegion_id())) {
                        provIndex = provinces.size();
                    }
                    provinces.add(curItem);
                } else {
                    List<ItemAddsEntity> cityItems = null;

                    String parentId = curItem.getParentId();
                    if (childrenByParent.containsKey(parentId)) {
                        cityItems = childrenByParent.get(parentId);
                    } else {
                        cityItems = new ArrayList<ItemAddsEntity>();
                        childrenByParent.put(parentId, cityItems);
                    }

                    String curId = curItem.getParentId();
                    String curVal = curItem.getRegion_id();
                    // A child of the preset province with the preset city id gives cityIndex.
                    // Otherwise, a child of the preset city with the preset district id gives
                    // distIndex. Both are positions in the list the entry is about to join.
                    if (provId.equalsIgnoreCase(curId)
                            && cityId.equalsIgnoreCase(curVal)) {
                        cityIndex = cityItems.size();
                    } else {
                        if (cityId.equalsIgnoreCase(curId)
                                && distId.equalsIgnoreCase(curVal)) {
                            distIndex = cityItems.size();
                        }
                    }

                    cityItems.add(curItem);
                }
            }

            provinceAdapter.setItems(provinces);
            // If the response held no grade-1 entries, parentId stays null and no child lists are set.
            String parentId = provinces.isEmpty() ? null : provinces.get(provIndex).getRegion_id();
            if (null != parentId && childrenByParent.containsKey(parentId)) {
                List<ItemAddsEntity> items = childrenByParent.get(parentId);
                cityAdapter.setItems(items);
                // cityIndex stays 0 when no preset city matched, so the first city's districts are
                // shown.
                parentId = items.get(cityIndex).getRegion_id();
                if (childrenByParent.containsKey(parentId)) {
                    districtAdapter.setItems(childrenByParent.get(parentId));
                }
            }

            // The wheels are positioned on the preset rows, or row 0 where none matched, before
            // the listeners are installed. No selection listener exists before the first
            // successful parse.
            provinceWheel.selectItem(provIndex, true);
            cityWheel.selectItem(cityIndex, true);
            districtWheel.selectItem(distIndex, true);
            provinceWheel.setOnItemSelectedListener(provinceSelectListener);
            cityWheel.setOnItemSelectedListener(citySelectListener);

            // Presets apply to a single parse, so set them again before the next request.
            provId = "";
            cityId = "";
            distId = "";
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_address_select, this, true);
        provinceWheel = (WheelView) findViewById(R.id.drpProv);
        cityWheel = (WheelView) findViewById(R.id.drpCity);
        districtWheel = (WheelView) findViewById(R.id.drpDist);

        provinceAdapter = new AddressAdapter();
        cityAdapter = new AddressAdapter();
        districtAdapter = new AddressAdapter();
        provinceWheel.setAdapter(provinceAdapter);
        cityWheel.setAdapter(cityAdapter);
        districtWheel.setAdapter(districtAdapter);
    }

    /**
     * The response is handled on the UI thread through Task.UI_THREAD_EXECUTOR because parsing
     * touches the adapters and wheels; a null body is ignored.
     */
    public void requestAddresses() {
        ApiClient.getInstance(getContext()).getAddressList()
                .continueWith(new StringContinuation<Object>() {

                    @Override
                    public Object onSuccess(String json) {
                        if (null != json) {
                            applyAddressJson(AddressSelectView.this, json);
                        }

                        return null;
                    }

                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * @return Id of city
     */
    public String getCityId() {
        // With no city selected this falls back to the province id, and to an empty string when
        // nothing is selected.
        ItemAddsEntity item = (ItemAddsEntity) cityWheel.getSelectedItem();
        if (null != item) {
            return item.getRegion_id();
        }

        return getProvId();
    }

    public int getCityIndex() {
        return cityWheel.getSelectedItemPosition();
    }

    /**
     * @return Id of the district in last selection
     */
    public String getDistId() {
        ItemAddsEntity item = (ItemAddsEntity) districtWheel
                .getSelectedItem();
        if (null != item) {
            return item.getRegion_id();
        }

        // Falls back through getCityId: with no district it returns the city id, then the province
        // id, then an empty string.
        return getCityId();
    }

    public int getDistIndex() {
        return districtWheel.getSelectedItemPosition();
    }

    /**
     * @return Name of the selected province, city and district
     */
    public String getDistinctAddress() {
        // Names are joined with hyphens, e.g. P-C-D. A missing level is skipped, so with no
        // province selected the result starts with a hyphen.
        String strTmp = "";
        ItemAddsEntity item = (ItemAddsEntity) provinceWheel.getSelectedItem();
        if (null != item) {
            strTmp += item.getLocal_name();
        }

        item = (ItemAddsEntity) cityWheel.getSelectedItem();
        if (null != item) {
            strTmp += "-" + item.getLocal_name();
        }

        item = (ItemAddsEntity) districtWheel.getSelectedItem();
        if (null != item) {
            strTmp += "-" + item.getLocal_name();
        }

        return strTmp;
    }

    /**
     * @return Id of province
     */
    public String getProvId() {
        ItemAddsEntity item = (ItemAddsEntity) provinceWheel.getSelectedItem();
        if (null != item) {
            return item.getRegion_id();
        }

        return "";
    }

    public int getProvIndex() {
        return provinceWheel.getSelectedItemPosition();
    }

    /**
     * null and empty both store an empty string. The id takes effect only at the next parse, and
     * the other two setters behave the same way.
     */
    public void setCityId(String id) {
        if (!TextUtils.isEmpty(id)) {
            cityId = id;
        } else {
            cityId = "";
        }
    }

    public void setDistId(String id) {
        if (!TextUtils.isEmpty(id)) {
            distId = id;
        } else {
            distId = "";
        }
    }

    public void setProvId(String id) {
        if (!TextUtils.isEmpty(id)) {
            provId = id;
        } else {
            provId = "";
        }
    }

    /**
     * Both constructors end here, so the layout is inflated and the three adapters are attached
     * before the view can be used.
     */
    public AddressSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Supplies row views for all three wheels. Each row is a centred 14sp black TextView, 120
     * pixels high, showing the entry's local name; recycled rows are reused as TextViews.
     */
    public class AddressAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            View view;
            if (convertView == null) {
                textView = new TextView(AddressSelectView.this.getContext());
                textView.setLayoutParams(new FlingAdapterView.LayoutParams(
                        LayoutParams.MATCH_PARENT, 120));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                textView.setTextColor(0xFF000000);
                textView.setGravity(Gravity.CENTER);

                view = textView;
            } else {
                view = convertView;
            }

            ItemAddsEntity item = (ItemAddsEntity) getItem(position);
            if (textView == null) {
                textView = (TextView) view;
            }

            if (null != item) {
                textView.setText(item.getLocal_name());
            }

            return view;
        }
    }
}
