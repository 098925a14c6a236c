/*
 * Drop-down panel for picking brands to filter a shop list. On construction it inflates the list
 * and confirm button and requests the brand list. On success it prepends a pre-selected "all"
 * entry with ID "0" and hands the list to BrandAdapter. Row taps toggle selection so that the
 * "all" entry and specific brands exclude each other. The confirm button joins the selected IDs
 * with commas, reports them to the OnCloneListener and closes the panel.
 */
package com.brivivio.mo2o.ui.widget.shoplist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.singlemodel.shop.BrandListResult;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.ItemBrandEntity;

import app.anim.AnimUtils;

import app.api.ApiClient;

import app.list.ListAdapter2;

import app.task.StringContinuation;

import bolts.Task;

import app.util2.DialogHelper;

import app.core.ui.common.json.JsonUtils;

import java.util.List;

public class SelectBrandView extends FrameLayout implements View.OnClickListener {

    public ListView listView;
    /**
     * This is the same list the adapter shows, with the synthetic "all" entry at index 0. It stays
     * null until loading succeeds.
     */
    public List<ItemBrandEntity> brands;
    public BrandAdapter brandAdapter;

    public View cloneButton;
    public OnCloneListener cloneListener;

    /**
     * When a row is turned on, the other side is cleared first: picking "all" deselects every
     * brand, and picking a brand deselects "all". Turning a row off touches nothing else, so all
     * rows can end up unselected.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ItemBrandEntity brand = (ItemBrandEntity) brandAdapter.getItem(position);
            // Computed before the loop below, which also clears this same row when position is 0;
            // the saved value then turns it back on.
            boolean selected = !brand.isSelect();

            if (!brand.isSelect()) {
                if (position == 0) {
                    //全部
                    for (ItemBrandEntity brandBean : brands) {
                        brandBean.setSelect(false);
                    }
                } else {
                    brands.get(0).setSelect(false);
                }
            }

            brand.setSelect(selected);
            brandAdapter.notifyDataSetChanged();
        }
    };

    public SelectBrandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * open and close only animate when this flag actually changes, so a repeated call does
     * nothing.
     */
    public boolean isOpened = false;

    public SelectBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void close() {
        if (isOpened) {
            isOpened = false;
            // Uses the same duration value as the slide-in in open.
            AnimUtils.slideOutUp(this, 300);
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_brandselect, this, true);

        brandAdapter = new BrandAdapter();
        listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(brandAdapter);
        cloneButton = findViewById(R.id.btn_clone);

        listView.setOnItemClickListener(itemClickListener);

        cloneButton.setOnClickListener(this);

        //加载品牌列表
        ApiClient.getInstance(getContext()).getBrandList().continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {

                // A null body is ignored, which leaves brands null, so the confirm button then
                // only closes the panel.
                if (null != data) {

                    BrandListResult result = JsonUtils.fromJson(data, BrandListResult.class);

                    // On failure the raw response text, not a parsed message, goes to the remind
                    // dialog.
                    if (result.isSucceed()) {
                        brands = result.getData();

                        ItemBrandEntity brand = new ItemBrandEntity();
                        brand.setSelect(true);
                        brand.setBrand_name(getContext().getString(R.string.all));
                        brand.setBrand_id("0");
                        // The entry is inserted at index 0 and pre-selected. The item listener
                        // relies on this position, treating position 0 as "all".
                        brands.add(0, brand);

                        brandAdapter.setItems(brands);
                    } else {
                        DialogHelper.from(getContext()).showRemindDialog(data);
                    }

                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void open() {
        if (!isOpened) {
            isOpened = true;
            AnimUtils.slideInFromTop(this, 300);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, or before brands load, a click only closes the panel.
        if (cloneListener != null && brands != null) {
            String selector = "";
            for (ItemBrandEntity brand : brands) {
                if (brand.isSelect()) {
                    // Each selected ID is prefixed with a space, so trim drops the leading one and
                    // replace turns the rest into commas. For example, IDs 12 and 40 give " 12 40"
                    // and then "12,40".
                    selector += " " + brand.getBrand_id();
                }
            }

            selector = selector.trim().replace(" ", ",");
            // With nothing selected, the result falls back to "0", the same ID the "all" entry
            // carries.
            if (TextUtils.isEmpty(selector))
                selector = "0";

            cloneListener.onSelected(selector);
        }

        close();
    }

    public interface OnCloneListener {

        void onSelected(String brandIDs);
    }

    public void setOnCloneListener(OnCloneListener cloneListener) {
        this.cloneListener = cloneListener;
    }

    public class BrandAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_shop, parent, false);
            }

            ItemBrandEntity brand = (ItemBrandEntity) getItem(position);
            // The check mark reflects the view's selected state, not a checked state.
            convertView.findViewById(R.id.chb).setSelected(brand.isSelect());

            TextView txtBrandName = (TextView) convertView.findViewById(R.id.name);
            ImageView img_icon = (ImageView) convertView.findViewById(R.id.icon);

            txtBrandName.setText(brand.getBrand_name());

            ImageLoader.display(img_icon, brand.getStore_nav_brand_logo());

            return convertView;
        }
    }
}
