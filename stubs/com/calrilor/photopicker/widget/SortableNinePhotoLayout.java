// Stand-in for the photo picker library's editable nine-picture layout (com.calrilor.photopicker).
package com.calrilor.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Up to nine chosen pictures with a "+" cell after them (while the plus switch is on and there is
 * room); taps go to the Delegate: the plus cell to add, a picture to show it, a long tap to delete.
 */
public class SortableNinePhotoLayout extends PhotoGridView {

    public static final int MAX_ITEM_COUNT = 9;

    public Delegate delegate;
    public boolean plusSwitchOpened = true;
    public boolean sortable = false;

    public SortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public SortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (delegate == null) {
                    return;
                }
                if (isPlusCell(position)) {
                    delegate.onClickAddNinePhotoItem(SortableNinePhotoLayout.this, view, position, getData());
                } else {
                    delegate.onClickNinePhotoItem(SortableNinePhotoLayout.this, view, position, data.get(position), getData());
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (delegate == null || isPlusCell(position)) {
                    return false;
                }
                delegate.onClickDeleteNinePhotoItem(SortableNinePhotoLayout.this, view, position, data.get(position), getData());
                return true;
            }
        });
    }

    public boolean isPlusCell(int position) {
        return position >= data.size();
    }

    @Override
    public int getCellCount() {
        return data.size() + (plusSwitchOpened && data.size() < MAX_ITEM_COUNT ? 1 : 0);
    }

    @Override
    public View getCellView(int position, View convertView, ViewGroup parent) {
        if (!isPlusCell(position)) {
            return super.getCellView(position, convertView instanceof TextView ? null : convertView, parent);
        }
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextSize(32);
        plus.setGravity(Gravity.CENTER);
        plus.setBackgroundColor(0xFFEEEEEE);
        int size = getColumnWidth() > 0 ? getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
        plus.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        return plus;
    }

    public void setIsPlusSwitchOpened(boolean opened) {
        this.plusSwitchOpened = opened;
        adapter.notifyDataSetChanged();
    }

    /** Kept for the callers; this stand-in keeps the order the pictures were added in. */
    public void setIsSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    public void addMoreData(ArrayList<String> more) {
        if (more != null) {
            data.addAll(more);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    public interface Delegate {
        default void onClickAddNinePhotoItem(SortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
        }

        default void onClickDeleteNinePhotoItem(SortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
            layout.removeItem(position);
        }

        default void onClickNinePhotoItem(SortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
        }
    }
}
