/*
 * Bottom sheet for picking the sizes of one color before checking store inventory. setData loads
 * size entities into a list of checkboxes and slides the sheet in. Each checkbox toggle writes the
 * select flag into its entity and updates selectedPositions, which sets the submit button's
 * enabled state and text. Submit collects the selected size ids, hides the sheet and, after a
 * delay, opens the inventory screen and finishes the current activity.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemSizeEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodShopInvActivity;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.list.ListAdapter2;
import app.core.page.TitleBarActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GoodKCView extends LinearLayout implements ListAdapter2.ItemRenderer, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public ListView listView;
    public ListAdapter2 adapter;
    public View headerView;
    public Button submitButton;
    public ItemColorEntity colorEntity;
    /**
     * Adapter positions whose checkbox is checked; only the set's size is read, to enable or
     * disable submit.
     */
    public Set<Integer> selectedPositions = new HashSet<Integer>();

    /**
     * Maps each checkbox returned by render to the adapter position it last displayed, since rows
     * are recycled.
     */
    public HashMap<View, Object> viewPositionMap = new HashMap<View, Object>();

    public GoodKCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public GoodKCView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Joins the goods_attr_id of every selected entity with commas and strips the trailing comma;
     * for example, ids 12 and 15 give "12,15". With nothing selected, the empty result is returned
     * unchanged.
     */
    private String getSelectSizes() {
        String size_ids = "";
        for (Iterator iterator = adapter.getItems().iterator(); iterator.hasNext();) {
            ItemSizeEntity entity = (ItemSizeEntity) iterator.next();
            if (!entity.isSelect()) {
                continue;
            }
            size_ids += entity.getGoods_attr_id() + ",";
        }
        if (TextUtils.isEmpty(size_ids)) {
            return size_ids;
        }
        return size_ids.substring(0, size_ids.length() - 1);
    }

    @Override
    public View render(int position, View convertView, ViewGroup parent, List<?> items) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_size_kuichun, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView;
        ItemSizeEntity entity = (ItemSizeEntity) items.get(position);
        checkBox.setText(entity.getAttr_value());
        // The listener is removed while the recycled checkbox takes on the entity's state, so
        // binding does not trigger onCheckedChanged and alter the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(entity.isSelect());
        checkBox.setOnCheckedChangeListener(this);
        viewPositionMap.put(checkBox, position);
        return convertView;
    }

    public final void updateSubmitButton() {
        if (selectedPositions.size() > 0) {
            submitButton.setEnabled(true);
            submitButton.setText(getContext().getString(R.string.query_immediately));
        } else {
            submitButton.setEnabled(false);
            submitButton.setText(getContext().getString(R.string.select_your_size));
        }
    }

    public void hideWithAnimation() {
        AnimUtils.slideOutDown(this, 300);
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_goods_kuchun, this, true);
        headerView = new View(getContext());
        // Spacer a quarter of the screen tall placed above the list content, so the visible rows
        // start lower and taps on the spacer can act as outside taps.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(getContext()) / 4));

        listView = (ListView) findViewById(R.id.list);
        submitButton = (Button) findViewById(R.id.btn_submit);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_inv_list_header, listView, false);
        adapter = new ListAdapter2();
        adapter.setRenderer(this);
        // Header order matters: the spacer is position 0 and the inflated header is position 1.
        listView.addHeaderView(headerView);
        listView.addHeaderView(inflate);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);

        submitButton.setOnClickListener(this);

    }

    public void setData(final ItemColorEntity colorEntity, List<ItemSizeEntity> sizeEntities) {
        this.colorEntity = colorEntity;
        adapter.setItems(sizeEntities);
        // Once headers are added, ListView wraps the adapter, so this count includes both headers;
        // 6 or more means at least four sizes. The list jumps to position 1, and the delayed call
        // below smooth-scrolls back to the spacer at the top.
        if(listView.getAdapter().getCount()>=6) {
            listView.setSelection(1);
        }
        updateSubmitButton();
        AnimUtils.slideInFromBottom(this, 500);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPositionFromTop(0, 0, 600);
            }
        }, 600);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            Object o = viewPositionMap.get(buttonView);
            // Reads the position stored by render. If anything here fails, the catch block puts
            // the checkbox back to its prior state without re-entering this method.
            int pos = Integer.parseInt(o.toString());
            ((ItemSizeEntity) adapter.getItem(pos)).setSelect(isChecked);
            if (isChecked) {
                selectedPositions.add(pos);
            } else {
                selectedPositions.remove(pos);
            }
        } catch (Exception e) {
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(this);
        }
        // Runs on both paths so that the button always matches selectedPositions.
        updateSubmitButton();
    }

    @Override
    public void onClick(View v) {
        final String selectSizes = getSelectSizes();
        // The context must be a TitleBarActivity, or this cast throws.
        TitleBarActivity activity = (TitleBarActivity) getContext();
        activity.getTitleBar().setTitleBarShown(false, true);
        hideWithAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay of 400 gives the slide-out time to run. If no size is selected,
                // nothing is launched and the activity stays open.
                if (!TextUtils.isEmpty(selectSizes)) {
                    GoodShopInvActivity.launch(getContext(), colorEntity.getGoods_id(), colorEntity.getImg_color(), selectSizes);
                    ((Activity) getContext()).finish();
                    ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        }, 400);
    }

    /**
     * Clicks on the spacer header, the empty area above the list, go to the given listener.
     */
    public void setOnOutsideClickListener(View.OnClickListener l) {
        this.headerView.setOnClickListener(l);
    }
}
