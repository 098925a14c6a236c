/*
 * Shows a horizontally scrolling row of item views built from a list, and reports taps on them by
 * position. Each item view comes from the ItemViewCreator set through setCreatItemView, or is a
 * small centered text view when no creator is set or it returns null. setData rebuilds the whole
 * row each time it is called. Taps go to whatever ItemClickListener is set when the tap happens.
 */
package com.brivivio.mo2o.information.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class GoodsHorizontalScrollView extends HorizontalScrollView {

    public ItemViewCreator itemViewCreator;
    public LinearLayout container;
    public ItemClickListener itemClickListener;


    public GoodsHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // HorizontalScrollView takes a single direct child, so every item goes into this one
        // horizontal row instead of into the scroll view itself.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);

        setHorizontalScrollBarEnabled(false);

        // Width is WRAP_CONTENT so the row can grow wider than the viewport, which is what lets it
        // scroll.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(container, layoutParams);
    }

    public void setCreatItemView(ItemViewCreator creator) {
        itemViewCreator = creator;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each element is passed as-is to ItemViewCreator.createView, and the views are added in list
     * order.
     */
    public void setData(List<?> list) {

        // The row is cleared before the empty check, so a null or empty list leaves an empty row
        // rather than the previous items.
        container.removeAllViews();

        if (list == null || list.isEmpty()) {
            return;
        }


        for (int i = 0; i < list.size(); i++) {

            View view = null;

            if (itemViewCreator != null) {
                view = itemViewCreator.createView(list.get(i));
            }

            if (view == null) {
                // Placeholder item when no view was created for the entry
                TextView textView = new TextView(getContext());
                textView.setTextSize(13);
                textView.setGravity(Gravity.CENTER);
                textView.setText("Test-" + i);

                view = textView;
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

            // The gap between items is the right margin in pixels; the last item gets 0 so there
            // is no trailing space, e.g. three items get 20, 20, 0.
            layoutParams.rightMargin = 20;

            if (i == list.size() - 1) {
                layoutParams.rightMargin = 0;
            }

            view.setLayoutParams(layoutParams);
            container.addView(view);

            // The index is copied into a final local so each click listener keeps its own
            // position.
            final int position = i;

            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after setData
                    // still receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemViewCreator {
        View createView(Object obj);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
