/*
 * A horizontal bar of category tabs. At most four tabs are shown, and any further categories go
 * into a popup menu. The list msg is shared: the tabs show its first entries, and MoreAdapter
 * reads from index four onward. Choosing an entry from the popup moves it within msg to
 * startSordIndex and inserts a matching tab there, so tabs and list stay in step. Selecting a tab,
 * by click or at first load, tells OnChangeListener the new category and whether the user forced
 * the change.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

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
import com.brivivio.mo2o.ui.popu.MenuPopu;

import java.util.ArrayList;
import java.util.List;

public class GoodsListClassifyView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public interface OnChangeListener {
        /**
         * forceChanged is true for a user's click or popup choice, and false for the selection
         * made when data loads.
         */
        void onClassifyChange(Classify newClassify, boolean forceChanged);
    }

    public interface Classify {
        String getId();

        String getName();

        String getParentId();

        boolean isAll();
    }

    private static final int MAX_SHOW_COUNT = 4;
    OnChangeListener onChangeListener;
    ViewGroup itemBox;
    MenuPopu menuPopu;
    View btMroe;
    /**
     * Where entries chosen from the popup are inserted. The value is 1 when the first category is
     * the parent of the second, which keeps the first tab in place.
     */
    int startSordIndex = 0;//原位置
    MoreAdapter moreAdapter;
    List<Classify> msg;
    /**
     * A category id to select on the next setData. It is used once and then cleared.
     */
    String enterCateId = null;
    /**
     * The tab that is selected now. It is compared by reference, so selecting the same view again
     * does nothing.
     */
    View newSelectItemView;
    int itemWidth = 0;

    public GoodsListClassifyView(Context context) {
        this(context, null);
    }

    public GoodsListClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListClassifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        msg = new ArrayList<>();
        moreAdapter = new MoreAdapter();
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
        menuPopu.setAdapter(moreAdapter);
        menuPopu.setOnItemClickListener(this);
        itemWidth = SystemConfig.get1080ScaleValue(context, 200);
    }

    public void setEnterCateId(String cateId) {
        this.enterCateId = cateId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Classify itemClassify = moreAdapter.moveTo(position, startSordIndex);
        putToShowView(createShowViewByData(itemClassify));
        moreAdapter.notifyDataSetChanged();
        menuPopu.dismiss();
    }

    /**
     * This returns the index of the first category whose id matches enterCateId, ignoring case, or
     * -1 if none matches. The id is cleared either way, so it only affects one load.
     */
    public int findEnterIndex() {
        int count = msg != null ? msg.size() : 0;
        int enterIndex = -1;
        if (!TextUtils.isEmpty(enterCateId)) {
            I:
            for (int i = 0; i < count; i++) {
                Classify classify = msg.get(i);
                if (classify.getId().equalsIgnoreCase(enterCateId)) {
                    enterIndex = i;
                    break I;
                }
            }
        }
        enterCateId = null;
        return enterIndex;
    }

    /**
     * This clears the tabs and list before copying. A null list leaves the bar empty and hides the
     * more button.
     */
    public <T extends Classify> void setData(List<T> list) {
        itemBox.removeAllViews();
        msg.clear();
        if (list != null) {
            msg.addAll(list);
        }
        initItems();

    }

    /**
     * The list size is read before any reordering. That is fine, because moving an entry to the
     * front keeps the size unchanged.
     */
    private void initItems() {
        int count = msg.size();
        int enterIndex = findEnterIndex();
        if (enterIndex != -1) {
            // An entry category beyond the visible tabs is moved to the front so it can be
            // selected. For example, with six categories and the match at index 5, that entry
            // moves to index 0.
            if (enterIndex >= MAX_SHOW_COUNT) {
                Classify classify = msg.remove(enterIndex);
                msg.add(0, classify);
                enterIndex = 0;
            }
        } else {
            enterIndex = 0;
        }

        int showCount = 0;
        if (count > MAX_SHOW_COUNT) {//数据大于最大显示数则启动显示更多间
            btMroe.setVisibility(VISIBLE);
            showCount = MAX_SHOW_COUNT;
            Classify classify0 = msg.get(0);
            Classify classify1 = msg.get(1);
            // 第二项是第一项的子分类时，第一项保持固定
            startSordIndex = classify0.getId().equalsIgnoreCase(classify1.getParentId()) ? 1 : 0;
            // MoreAdapter reads msg directly through its getItem and getCount overrides. The call
            // to setData here, and the null below, only affect what the base adapter keeps.
            moreAdapter.setData(msg);
        } else {
            showCount = count;
            btMroe.setVisibility(GONE);
            moreAdapter.setData(null);
        }
        for (int j = 0; j < showCount; j++) {
            Classify classify = msg.get(j);
            View view = createShowViewByData(classify);
            itemBox.addView(view);
        }
        // With an empty list, showCount is 0 and nothing is selected. The first selection is not
        // forced.
        if (showCount > enterIndex) {
            select(itemBox.getChildAt(enterIndex), false);
        }
    }

    /**
     * The bar is trimmed from index 3 to the end so it holds three tabs before the new one is
     * inserted. For example, with four tabs, surplus is 0 and one view is removed, then the insert
     * brings it back to four. This mirrors moveTo, where the old fourth entry shifts into the
     * popup range.
     */
    private void putToShowView(View itemView) {
        int itemCount = itemBox.getChildCount();
        int surplus = itemCount - MAX_SHOW_COUNT;
        if (itemCount >= MAX_SHOW_COUNT) {
            itemBox.removeViews(MAX_SHOW_COUNT - 1, surplus + 1);
        }
        itemBox.addView(itemView, startSordIndex);
        select(itemView, true);
    }


    private void select(View itemView, boolean forceChanged) {

        // Listeners are told only when the selected view actually changes.
        if (newSelectItemView != itemView) {
            if (newSelectItemView != null) {
                newSelectItemView.setSelected(false);
            }
            newSelectItemView = itemView;
            newSelectItemView.setSelected(true);
            // The category comes from the tag that createShowViewByData sets.
            Classify newClassify = (Classify) newSelectItemView.getTag();
            if (onChangeListener != null) {
                onChangeListener.onClassifyChange(newClassify, forceChanged);
            }
        }

    }
    /**
     * The tab is inflated against itemBox without being attached, and then given a fixed width of
     * itemWidth that fills the height. The Classify is stored as its tag.
     */
    public View createShowViewByData(Classify classify) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_show_classify, itemBox, false);
        TextView textView = (TextView) view.findViewById(R.id.txt);
        textView.setText(classify.getName());
        LayoutParams params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setOnClickListener(this);
        view.setTag(classify);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == btMroe) {
            if (!menuPopu.isShowing()) {
                v.setSelected(true);
                // This centres the popup against a 100dp reference: the result is half the gap
                // between the button's measured height and 100dp, and it is passed as
                // showAsDropDown's first offset.
                int ofsetY = (v.getMeasuredHeight() - SystemConfig.dip2px(getContext(), 100)) / 2;
                menuPopu.showAsDropDown(v, ofsetY, 0);
            }
        } else {
            // Every view other than the more button is a tab, since createShowViewByData sets this
            // class as each tab's click listener.
            select(v, true);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    /**
     * Shows the categories past the visible tabs. Its positions are offset by MAX_SHOW_COUNT into
     * the shared msg list.
     */
    class MoreAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when convertView is given. Only new rows get styled, and each one
            // gets the current name.
            if (convertView == null) {
                TextView defaultView = new TextView(parent.getContext());
                defaultView.setBackgroundResource(R.drawable.bg_bt_wirte);
                defaultView.setTextColor(getResources().getColor(R.color.gray8));
                defaultView.setTextSize(12);
                int padding = SystemConfig.dip2px(parent.getContext(), 10);
                defaultView.setPadding(padding, padding, padding, padding);
                defaultView.setGravity(Gravity.CENTER);
                convertView = defaultView;
            }
            TextView textView = (TextView) convertView;
            Classify classify = (Classify) getItem(position);
            textView.setText(classify.getName());
            return textView;
        }

        @Override
        public Object getItem(int position) {
            return msg.get(position + MAX_SHOW_COUNT);
        }

        @Override
        public int getCount() {
            int count = msg.size();
            return count > MAX_SHOW_COUNT ? count - MAX_SHOW_COUNT : 0;
        }

        /**
         * This removes the popup entry at listIndex plus four and inserts it at sord, which pushes
         * the entry that was at index three into the popup range. The caller must then notify the
         * adapter.
         */
        public Classify moveTo(int listIndex, int sord) {
            Classify data = msg.remove(listIndex + MAX_SHOW_COUNT);
            msg.add(sord, data);
            return data;
        }
    }
}
