/*
 * Shows a sort bar of category tabs above the home list. At most three categories sit as
 * equal-width views in itemBox, the rest are reached through a grid popup opened by the more
 * button, and an underline slides under the selected tab. setCategories builds the tab views and
 * makes the first selection. Taps on a tab or a popup entry go through selectIndex or selectView,
 * which move the underline and post one delayed change notice. The entities list is shared with
 * ClassifyAdapter, which shows entries from the fourth on, so moving an entity changes both the
 * bar and the popup.
 */
package com.brivivio.mo2o.dalvivel.home.ui.widget;

import com.nineoldandroids.view.ViewHelper;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemCategoryEntity;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemViewHolder;

import app.popup.GridMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表上侧的排序栏
 */

public class OYHomeListSrotBar extends FrameLayout implements View.OnClickListener, ItemClickListener {

    /**
     * Left edge of the underline inside a column, set in onMeasure to a sixth of the column width
     * so a line two thirds of the column wide sits centered.
     */
    public int underLineOffset = 0;
    /**
     * Slot where an entity picked from the popup is placed: 1 when the first entity's id is "0",
     * so that entity stays first, otherwise 0.
     */
    public int startIndex = 0;
    /**
     * A single shared runnable; scheduleNotify reposts it, so only the entity set last before the
     * delay runs out is reported.
     */
    public DelayedNotifier delayedNotifier = new DelayedNotifier();
    public ClassifyAdapter adapter;
    public View selectedView;

    public static void handleItemClick(OYHomeListSrotBar bar, View v, boolean fromUser) {
        bar.selectView(v, fromUser);
    }

    public List<ItemCategoryEntity> entities;
    public ViewGroup itemBox;
    public View moreButton;
    public GridMenuPopup classifyPopup;
    public View underLine;
    /**
     * Width of one of the three columns from the last onMeasure, also used there to detect a width
     * change.
     */
    public int columnWidth;
    /**
     * False until onMeasure sees a positive width; while false, selectView leaves the underline
     * where it is. setCategories resets it.
     */
    public boolean hasWidth = false;

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleItemClick(OYHomeListSrotBar.this, v, true);
        }
    };

    private int getStartIndex() {

        // Called only after setCategories has checked that the list is not empty, so get(0)
        // exists; the id is compared ignoring case.
        return "0".equalsIgnoreCase(entities.get(0).get_id()) ? 1 : 0;
    }

    private void setViews(int itemCount) {

        // Caps the count at three and shows or hides the more button to match.
        itemCount = limitVisibleCount(itemCount);
        adapter.setItems(entities);// 这里的数据和entities是共享
        // 逻辑: 前三项添加至宽度三等分处,最多三项
        for (int index = 0; index < itemCount; index++) {

            final ItemCategoryEntity entity = entities.get(index);
            itemBox.addView(createItemView(entity));
        }
    }

    public final void selectIndex(int index) {

        // An index of three or more lies in the popup part: the entity is moved to startIndex so
        // it becomes a visible tab, and the adapter is refreshed because every popup entry after
        // it shifts.
        if (index >= 3) { // 若index > 2,先将目标数据移动至startIndex处，然后插入并选中

            {
                final ItemCategoryEntity entity = moveEntity(index, startIndex);
                final View itemView = createItemView(entity);
                insertItemView(itemView);
            }

            adapter.notifyDataSetChanged();

            return;
        }


        {
            final int itemCount = itemBox.getChildCount();

            // 不合法才用0
            if (index < 0 || index >= itemCount) {

                // An invalid index, such as -1 from indexOfId for an unknown id, falls back to the
                // first tab; with no tabs nothing is selected.
                if (itemCount > 0) selectView(itemBox.getChildAt(0), false);
                return;
            }

            selectView(itemBox.getChildAt(index), false);
            return;
        }
    }

    public ItemCategoryEntity moveEntity(int from, int to) {

        // Remove then insert: for entities A B C D E, moveEntity(4, 0) gives E A B C D, which
        // pushes the former third entity into the popup part.
        final ItemCategoryEntity entity = entities.remove(from);
        entities.add(to, entity);
        return entity;
    }

    public final void selectView(View v, boolean fromUser) {

        if (selectedView != null) selectedView.setSelected(false);
        selectedView = v;
        selectedView.setSelected(true);
        // The index comes from the view's position in itemBox, not from the list, and it places
        // the underline.
        selectedIndex = itemBox.indexOfChild(selectedView);

        // Example: with 300 px columns and an offset of 50, selecting the second tab moves the
        // underline to 350.
        if (hasWidth) AnimUtils.translateX(underLine, underLineOffset + selectedIndex * columnWidth, 200);

        scheduleNotify((ItemCategoryEntity) selectedView.getTag(), fromUser);
    }

    public final void scheduleNotify(ItemCategoryEntity entity, boolean fromUser) {

        // 延迟通知，连续切换时只通知最后一次
        if (changeListener != null) {

            // Dropping the pending post before updating the shared fields restarts the 200 ms wait
            // on each switch.
            removeCallbacks(delayedNotifier);
            delayedNotifier.setEntity(entity);
            delayedNotifier.setFromUser(fromUser);

            postDelayed(delayedNotifier, 200);
        }
    }

    public int selectedIndex = 0;

    public final void insertItemView(final View itemView) {

        final int itemCount = itemBox.getChildCount();
        if (itemCount >= 3) {// itemBox里最多显示3项

            // Removes from index 2 to the end so that three tabs remain after adding; with three
            // tabs one view goes, matching the entity moveEntity pushed into the popup. With
            // startIndex 0 and tabs A B C, picking E removes C and adds E at 0, giving E A B.
            final int removeCount = itemCount - 3 + 1;
            itemBox.removeViews(2, removeCount);
        }
        itemBox.addView(itemView, startIndex);
        selectView(itemView, false);
    }

    public OYHomeListSrotBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OYHomeListSrotBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context context) {
        entities = new ArrayList<>();
        adapter = new ClassifyAdapter();
        // Inflates the layout into this view itself, so the findViewById calls below find the tab
        // box, more button and underline.
        LayoutInflater.from(context).inflate(R.layout.view_oy_home_list_sort, this, true);
        itemBox = (ViewGroup) findViewById(R.id.item_box);
        moreButton = findViewById(R.id.btn_mroe);
        underLine = findViewById(R.id.view_under_line);

        moreButton.setOnClickListener(this);
        classifyPopup = new GridMenuPopup(context);
        classifyPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_w_und_g));
        // The more button is marked selected while the popup is open and is cleared here on any
        // dismissal.
        classifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreButton.setSelected(false);
            }
        });
        // The popup lists its entries through the adapter, and taps on them come back to
        // onItemClick.
        classifyPopup.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public final int limitVisibleCount(int count) {
        if (count > 3) {
            moreButton.setVisibility(VISIBLE);
            return 3;
        } else {
            moreButton.setVisibility(GONE);
            return count;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps while the popup is already open are ignored.
        if (classifyPopup.isShowing()) {
            return;
        }
        v.setSelected(true);
        int offset = (v.getMeasuredHeight() - DisplayUtils.dpToPx(getContext(), 100)) / 2;
        classifyPopup.showAsDropDown(v, offset, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each tab gets a third of itemBox's width whatever the tab count, so one or two tabs
        // leave empty columns. Example: a 900 px box gives 300 px columns and a 200 px underline.
        int width = itemBox.getMeasuredWidth() / 3;
        int height = itemBox.getMeasuredHeight();
        int underLineWidth = width * 2 / 3;
        int itemCount = itemBox.getChildCount();
        for (int index = 0; index < itemCount; index++) {
            // Children are re-measured at exactly one column by the full box height, overriding
            // the sizes from super.onMeasure.
            itemBox.getChildAt(index).measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The underline is resized and repositioned only when the column width changes, so repeat
        // measures at the same width leave it where it is.
        if (columnWidth != width) {

            {
                ViewGroup.LayoutParams params = underLine.getLayoutParams();
                params.width = underLineWidth;
                underLine.measure(
                        MeasureSpec.makeMeasureSpec(underLineWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(getContext(), 2), MeasureSpec.EXACTLY));
            }

            // Lifts the underline by two sevenths of the box height; for a 140 px high box that is
            // 40 px up.
            int metric = height * 2 / 7;
            underLineOffset = width / 6;// 下划线偏移来居中显示
            ViewHelper.setTranslationX(underLine, underLineOffset + selectedIndex * width);
            ViewHelper.setTranslationY(underLine, -metric);
        }

        columnWidth = width;
        hasWidth = width > 0;
    }

    /**
     * Holds the latest entity and source between scheduleNotify and the delayed run; run checks
     * the listener again because it may have been cleared during the delay.
     */
    public class DelayedNotifier implements Runnable {

        public ItemCategoryEntity entity;

        public boolean fromUser;

        public void setEntity(ItemCategoryEntity entity) {
            this.entity = entity;
        }

        public void setFromUser(boolean fromUser) {
            this.fromUser = fromUser;
        }

        @Override
        public void run() {
            if (changeListener != null) changeListener.onCategorySelected(entity, fromUser);
        }
    }

    public OnChangeListener changeListener;

    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Returns the position of the first entity whose id matches ignoring case, or -1 for an empty
     * list, an empty id or no match; selectIndex treats -1 as choosing the first tab.
     */
    public final int indexOfId(final String categoryId) {

        if (entities == null || entities.isEmpty()) return -1;
        if (TextUtils.isEmpty(categoryId)) return -1;

        for (int index = 0, size = entities.size(); index < size; index++) {
            if (categoryId.equalsIgnoreCase(entities.get(index).get_id())) return index;
        }

        return -1;
    }

    public interface OnChangeListener {

        void onCategorySelected(ItemCategoryEntity entity, boolean fromUser);
    }

    // categories.get(3, size()-1)
    public class ClassifyAdapter extends DefaultItemsAdapter {

        /**
         * Popup position 0 maps to the fourth entity, because the first three are tabs in itemBox.
         * The outer entities list is read directly, so moves made by moveEntity show after
         * notifyDataSetChanged.
         */
        @Override
        public ItemCategoryEntity itemAt(int position) {

            return entities.get(position + 3);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each popup cell is a TextView built in code, with size 12 text centered inside 10 dp
            // side padding and 15 dp top and bottom padding.
            TextView textView = new TextView(parent.getContext());
            textView.setBackgroundResource(R.drawable.bg_bt_wirte);
            textView.setTextColor(OYHomeListSrotBar.this.getResources().getColor(R.color.gray8));
            textView.setTextSize(12);
            int padding = DisplayUtils.dpToPx(parent.getContext(), 15);
            int paddingLR = DisplayUtils.dpToPx(parent.getContext(), 10);
            textView.setPadding(paddingLR, padding, paddingLR, padding);
            textView.setGravity(Gravity.CENTER);
            return new ItemViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(itemAt(position).get_cat_name());
        }

        @Override
        public int getItemCount() {
            int size = entities.size();
            // With three or fewer entities the popup is empty, matching the hidden more button.
            return size > 3 ? size - 3 : 0;
        }
    }

    public boolean setCategories(List<ItemCategoryEntity> items, String initialCategoryId) {
        // Cleared first, so selectIndex below moves no underline until the next onMeasure sees a
        // width.
        hasWidth = false;
        itemBox.removeAllViews();
        // The list passed earlier is cleared here, unless the caller passes the same list again.
        if (entities != null && entities != items) entities.clear();
        // The given list is kept, not copied, and is later reordered by moveEntity.
        entities = items;
        if (entities == null || entities.isEmpty()) {
            return false;
        }
        int itemCount = entities.size();

        startIndex = getStartIndex();

        setViews(itemCount);
        // An unknown or empty initial id yields -1 and selects the first tab; the id of an entity
        // past the third moves that entity into the bar.
        selectIndex(indexOfId(initialCategoryId));
        return true;
    }

    public View createItemView(ItemCategoryEntity entity) {

        // Inflated with itemBox as parent for layout params but not attached, since callers add
        // it; the tag carries the entity that selectView passes on.
        TextView btn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_oy_show_classify, itemBox, false);
        btn.setText(entity.get_cat_name());
        btn.setOnClickListener(itemClickListener);
        btn.setTag(entity);

        return btn;
    }

    @Override
    public void onItemClick(final View view, int position) {

        // Adapter positions are offset by three to get the list index, so selectIndex always takes
        // the move-into-bar path here.
        selectIndex(position + 3);
        classifyPopup.dismiss();
    }
}
