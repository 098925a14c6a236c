/*
 * Tabs are added in order and each captures its index at add time. A tap asks onClicked first and,
 * unless vetoed, calls setCheckedItem, which marks only that child selected and reports onChange.
 * clear() resets both the children and checkedIndex.
 */
package appframe.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tab views sharing the width; one is checked (selected) at a time. A tap is first offered
 * to the listener, which may veto it; a change is reported with the new and the old index (-1 at
 * the first one).
 */
public class TabBar extends LinearLayout {

    public int checkedIndex = -1;
    public OnClickedChange onClickedChange;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void clear() {
        removeAllViews();
        checkedIndex = -1;
    }

    public void addItem(View item) {
        // The index is fixed when the tab is added, so it stays right only while tabs are appended
        // and removed all at once by clear().
        final int index = getChildCount();
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickedChange != null && onClickedChange.onClicked(index)) {
                    return;
                }
                setCheckedItem(index);
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the row.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnClickedChange(OnClickedChange onClickedChange) {
        this.onClickedChange = onClickedChange;
    }

    /** Checks the tab at index; nothing happens when it is checked already. */
    public void setCheckedItem(int index) {
        // Out-of-range indices are ignored. A call from code skips onClicked; for example,
        // checking 2 while 0 is checked reports onChange(2, 0).
        if (index == checkedIndex || index < 0 || index >= getChildCount()) {
            return;
        }
        int old = checkedIndex;
        checkedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (onClickedChange != null) {
            onClickedChange.onChange(index, old);
        }
    }

    public interface OnClickedChange {
        /** Returning true keeps the checked tab (the tapped one is not checked). */
        boolean onClicked(int newIndex);

        void onChange(int newIndex, int oldIndex);
    }
}
