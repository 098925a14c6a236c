/*
 * Lists the stores that hold stock for one goods, color and size, loaded page by page through a
 * StoreInvLoader queried with the device's location. onCreate wires the list and loader and then
 * starts locating. onReceiveLocation sets the query, loads the first page and stops locating;
 * pull-to-refresh starts locating again. The loader reports back through the PageView methods,
 * which fill shopAdapter and the goods header. Tapping a row opens a map screen for that store.
 */
package com.brivivio.mo2o.goods.gooddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodinv.ItemInvEntity;
import com.brivivio.mo2o.core_model.singlemodel.shop.ItemShopEntity;
import com.brivivio.mo2o.othermodel.shop.ShopMapActivity;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.LocationActivity;
import app.list.ListAdapter2;
import goods.inventory.store.StoreInvLoader;
import app.core.ui.common.json.JsonUtils;
import h.f.a.d0.list.PageDataHelper;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * 商品对应的专柜库存点
 */

public class GoodShopInvActivity extends LocationActivity implements
        PageDataHelper.PageView<ItemInvEntity>, BaseHeaderView.OnRefreshListener {

    public ListView listView;
    public TextView goodsName, colorName, goodsSn;
    public ImageView goodsIcon;
    public StoreInvLoader inventoryPresenter;

    public String goodsId, colorId, sizeId;


    /**
     * Starts this screen, or whatever class FuncRouter.resolveRedirect returns for it. The three
     * ids travel as extras and are read back in onCreate.
     */
    public static void launch(Context context, String goodsId, String colorId,
                              String sizeId) {
        Intent intent = new Intent(context,
                FuncRouter.resolveRedirect(GoodShopInvActivity.class));
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("colorId", colorId);
        intent.putExtra("sizeId", sizeId);
        context.startActivity(intent);
    }

    @Override
    public void showItemsChanged(List<ItemInvEntity> loaded,
                                 List<ItemInvEntity> remove) {
        // A new data set restores the normal UI state, refreshes the header from the loader's
        // goods entity and replaces the adapter's items with loaded; remove is not used.
        showUiState();
        bindGoodInfo();
        shopAdapter.setItems(loaded);
    }

    @Override
    public void showItems(List<ItemInvEntity> loaded) {
        // Only redraws the list; the adapter's items are not replaced here.
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String errorMsesage) {
        showUiState();
        // An empty message is treated as a network failure and shows the app-wide network error;
        // otherwise the given text appears in a dialog.
        if (TextUtils.isEmpty(errorMsesage)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(errorMsesage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_inv);
        listView = (ListView) findViewById(R.id.list);
        goodsName = (TextView) findViewById(R.id.pd_name);
        colorName = (TextView) findViewById(R.id.pd_color);
        goodsSn = (TextView) findViewById(R.id.pd_id);
        goodsIcon = (ImageView) findViewById(R.id.goods_icon);

        // The adapter is attached before any data arrives, so the list stays empty until
        // showItemsChanged fills it.
        listView.setAdapter(shopAdapter);
        goodsId = getExtraString("goodsId", "0");
        colorId = getExtraString("colorId", "0");
        // sizeId defaults to a single space, unlike the "0" default of the other two ids.
        sizeId = getExtraString("sizeId", " ");
        inventoryPresenter = new StoreInvLoader(this);
        inventoryPresenter.bindActivity(this);
        inventoryPresenter.setPageView(this);
        // Paging starts at page 1 with 20 rows per page. This screen is both the loader's page
        // view and its refresh listener.
        inventoryPresenter.setStartPage(1);
        inventoryPresenter.setPageSize(20);
        inventoryPresenter.setRefreshListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Copies the tapped row's store fields into an ItemShopEntity, sends it as JSON in
                // "shop_info" and uses the store name as the map screen's title.
                ItemShopEntity itemShopEntity = new ItemShopEntity();

                ItemInvEntity itemInv = (ItemInvEntity) listView.getAdapter()
                        .getItem(position);
                itemShopEntity.setAddress(itemInv.getAddress());
                itemShopEntity.setArea_name(itemInv.getArea_name());
                itemShopEntity.setLat(itemInv.getLat());
                itemShopEntity.setLon(itemInv.getLon());
                itemShopEntity.setName(itemInv.getStore_name());
                itemShopEntity.setPhone(itemInv.getPhone());
                Intent intent = new Intent(GoodShopInvActivity.this,
                        ShopMapActivity.class);
                intent.putExtra("shop_info", JsonUtils.toJson(itemShopEntity));
                intent.putExtra("title", itemShopEntity.getName());
                startActivity(intent);

            }
        });
        showSuccessToast(getString(R.string.check_stock));
        startLocating();
    }

    @Override
    public void onRefresh(BaseHeaderView pullerListView) {
        startLocating();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Real coordinates are sent only while locating and when the fix has a non-empty address;
        // otherwise both are "0", so the load still runs without a location. A latitude of 31.23
        // is sent as "31.23" through string concatenation.
        if (isLocating() && location != null
                && !TextUtils.isEmpty(location.getAddrStr())) {
            String lat = location.getLatitude() + "";
            String lng = location.getLongitude() + "";
            inventoryPresenter.setQueryParams(goodsId, colorId, sizeId, lat, lng);
        } else {
            inventoryPresenter.setQueryParams(goodsId, colorId, sizeId, "0", "0");
        }
        inventoryPresenter.loadFirstPage();
        // Locating stops after one result; a later pull-to-refresh through onRefresh
        // starts it again.
        stopLocating();
    }

    public ListAdapter2 shopAdapter = new ListAdapter2() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A recycled row view is reused; a new one is inflated only when none is given.
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_shop_inv, parent, false);
            }
            ItemInvEntity entity = (ItemInvEntity) getItem(position);
            TextView shopName = (TextView) itemView
                    .findViewById(R.id.txt_shop_name);
            TextView shopAddr = (TextView) itemView
                    .findViewById(R.id.txt_shop_address);
            TextView shopInv = (TextView) itemView
                    .findViewById(R.id.txt_shop_inv);
            TextView shopDistance = (TextView) itemView
                    .findViewById(R.id.txt_shop_distance);

            shopName.setText(entity.getStore_name());
            shopAddr.setText(entity.getArea_name());
            // The inventory column shows the entity's size name.
            shopInv.setText(entity.getSize_name());
            shopDistance.setText(entity.getDistance());
            return itemView;
        }
    };

    @Override
    public void finish() {
        // Result code 2 is set on every finish, so the launching screen sees 2 whenever this
        // screen closes.
        setResult(2);
        super.finish();
    }

    public void bindGoodInfo() {
        // The goods entity comes from the loader, and the header keeps its current content while
        // it is null.
        ItemGoodEntity gd = inventoryPresenter.getGoodsEntity();
        if (gd != null) {
            goodsName.setText(gd.getGoods_name());
            colorName.setText(gd.getColor_name());
            goodsSn.setText(gd.getAlias_goods_sn());
            goodsSn.setVisibility(View.VISIBLE);
            ImageLoader.display(goodsIcon, gd.getSmallpic());
        }
    }
}
