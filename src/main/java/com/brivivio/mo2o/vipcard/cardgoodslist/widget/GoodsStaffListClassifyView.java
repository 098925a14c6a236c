/*
 * Shows a horizontal bar of sale categories: up to four fixed-width tabs, with any further
 * categories offered in a drop-down MenuPopu behind a more button. The view and its
 * ClassifyAdapter share one list, msg; its first four entries are the tabs and the rest back the
 * menu rows. Picking a menu row moves that entry into the tab part of msg and swaps the tab views
 * to match. Every selection, whether from a tab tap, a menu pick or setData, is reported through
 * OnChangeListener. setCateId must be called before setData to preselect a category.
 */
package com.brivivio.mo2o.vipcard.cardgoodslist.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import appframe.utils.SystemConfig;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleCatEntity;
import com.brivivio.mo2o.ui.popu.MenuPopu;

import java.util.ArrayList;
import java.util.List;

public class GoodsStaffListClassifyView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    ViewGroup itemBox;
    View btMroe, selectedView;
    OnChangeListener onChangeListener;
    MenuPopu menuPopu;
    ClassifyAdapter classifyAdapter;
    /**
     * Number of tabs shown; it is also the offset between a menu row position and its index in
     * msg.
     */
    private static final int showCount = 4;
    /**
     * Index in the tab row where a category picked from the menu is inserted: 1 when the first tab
     * is kept fixed as the parent of the second, otherwise 0.
     */
    int start = 0;
    List<InternalSaleCatEntity> msg;
    String cateId = null;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the picked entry within msg and inserts a matching tab at the same place, so the
        // tab order keeps matching msg's first four entries.
        InternalSaleCatEntity itemClassify = classifyAdapter.moveTo(position, start);
        putShowView(getShowViewData(itemClassify));
        classifyAdapter.notifyDataSetChanged();
        menuPopu.dismiss();
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public GoodsStaffListClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsStaffListClassifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public GoodsStaffListClassifyView(Context context) {
        this(context, null);
    }

    public GoodsStaffListClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        msg = new ArrayList<>();
        classifyAdapter = new ClassifyAdapter();
        LayoutInflater.from(context).inflate(R.layout.view_goodslist_classify, this, true);
        itemBox = (ViewGroup) findViewById(R.id.item_box);
        btMroe = findViewById(R.id.btn_mroe);
        btMroe.setOnClickListener(this);
        menuPopu = new MenuPopu(context);
        menuPopu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popu));
        menuPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                btMroe.setSelected(false);
            }
        });
        menuPopu.setAdapter(classifyAdapter);
        menuPopu.setOnItemClickListener(this);
        // Every tab gets this same width, taken from SystemConfig.get1080ScaleValue for 200.
        itemWidth = SystemConfig.get1080ScaleValue(context, 200);
    }

    /**
     * Assigned in init; this = 0 initializer runs before the constructor body calls init, so it
     * does not undo that value.
     */
    int itemWidth = 0;

    public void setData(List<InternalSaleCatEntity> list) {
        itemBox.removeAllViews();
        // The previous list is emptied unless the same list object is passed again, in which case
        // clearing would wipe the new data.
        if (msg != list) msg.clear();
        msg = list == null ? new ArrayList<InternalSaleCatEntity>() : list;
        // A null list is treated as an empty one and gives zero tabs.
        int showN = msg == null ? 0 : msg.size();
        int enterIndex = -1;
        // cateId is matched case-insensitively against category ids, and it applies only to this
        // one setData call because it is cleared right after.
        if (!TextUtils.isEmpty(cateId)) {
            for (int i = 0; i < showN; i++) {
                InternalSaleCatEntity itemClassify = msg.get(i);
                if (itemClassify.get_cat_id().equalsIgnoreCase(cateId)) {
                    enterIndex = i;
                    break;
                }
            }
        }
        cateId = null;
        if (enterIndex != -1) {
            // A matched category beyond the tabs is moved to the front so it shows as the first
            // tab; for example, a match at index 6 of 8 becomes index 0.
            if (enterIndex >= showCount) {
                InternalSaleCatEntity itemClassify = msg.remove(enterIndex);
                msg.add(0, itemClassify);
                enterIndex = 0;
            }
        } else {
            enterIndex = 0;
        }
        // With more than four entries, indexes 0 and 1 always exist for the parent check below.
        if (showN > showCount) {
            btMroe.setVisibility(VISIBLE);
            showN = showCount;
            InternalSaleCatEntity itemClassify0 = msg.get(0);
            InternalSaleCatEntity itemClassify1 = msg.get(1);
            // keep the first item fixed when it is the parent of the second one
            start = itemClassify0.get_cat_id().equalsIgnoreCase(itemClassify1.get_parent_id()) ? 1 : 0;
        } else {
            start = 0;
            btMroe.setVisibility(GONE);
        }

        classifyAdapter.setData(msg);
        for (int i = 0; i < showN; i++) {
            InternalSaleCatEntity itemClassify = msg.get(i);
            itemBox.addView(getShowViewData(itemClassify));
        }

        // Selects the entered tab with ref true; with no categories showN is 0 and nothing is
        // selected.
        if (showN > enterIndex) select(itemBox.getChildAt(enterIndex), true);
    }

    public View getShowViewData(InternalSaleCatEntity itemClassify) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_show_classify, itemBox, false);
        TextView textView = (TextView) view.findViewById(R.id.txt);
        textView.setText(itemClassify.get_cat_name());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(v, false);
            }
        });
        view.setTag(itemClassify);
        return view;
    }

    private void putShowView(View child) {
        int n = itemBox.getChildCount();
        if (n >= showCount) {
            // Drops the last tab and any beyond it, for example removeViews(3, 1) with four tabs,
            // so that after the insert there are again four tabs.
            itemBox.removeViews(showCount - 1, n - showCount + 1);
        }
        itemBox.addView(child, start);
        this.select(child, false);
    }

    private void select(View mV, boolean ref) {
        // Only one tab is marked selected at a time; the listener gets ref true only for the
        // initial pick made in setData.
        if (selectedView != null) selectedView.setSelected(false);
        selectedView = mV;
        selectedView.setSelected(true);
        InternalSaleCatEntity itemClassify = (InternalSaleCatEntity) selectedView.getTag();
        if (onChangeListener != null) onChangeListener.onClassifyChange(itemClassify, ref);
    }


    @Override
    public void onClick(View v) {
        // A click while the menu is open does nothing; the dismiss listener set in init clears the
        // button's selected state again.
        if (!menuPopu.isShowing()) {
            v.setSelected(true);
            int x = (v.getMeasuredHeight() - SystemConfig.dip2px(getContext(), 100)) / 2;
            menuPopu.showAsDropDown(v, x, 0);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onClassifyChange(InternalSaleCatEntity itemClassify, boolean ref);
    }

    class ClassifyAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                TextView textView = new TextView(parent.getContext());
                textView.setBackgroundResource(R.drawable.bg_bt_wirte);
                textView.setTextColor(getResources().getColor(R.color.gray8));
                textView.setTextSize(12);
                int padding = SystemConfig.dip2px(parent.getContext(), 10);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            }
            TextView textView = (TextView) convertView;
            textView.setText(((InternalSaleCatEntity) getItem(position)).get_cat_name());
            return textView;
        }

        @Override
        public Object getItem(int position) {
            // Menu row 0 is msg[4], since the first four entries are the tabs.
            return msg.get(position + showCount);
        }

        @Override
        public int getCount() {
            int count = msg.size();
            // For example, 7 categories give 3 menu rows, while four or fewer give none.
            return count > showCount ? count - showCount : 0;
        }

        public InternalSaleCatEntity moveTo(int listIndex, int index) {
            // Example with start 0: picking row 1 of 7 removes msg[5] and inserts it at msg[0],
            // shifting the old tab entries down; the old fourth tab entry, now at index 4, becomes
            // menu row 0.
            InternalSaleCatEntity data = msg.remove(listIndex + showCount);
            msg.add(index, data);
            return data;
        }

    }

}
