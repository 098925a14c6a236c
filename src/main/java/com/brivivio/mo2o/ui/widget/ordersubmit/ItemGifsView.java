/*
 * Renders one gift group as a title line with one text row per gift message, plus a divider that
 * is hidden for the last group. The constructors inflate the layout and look up the child views
 * once, and setData then rebuilds the rows from the given group on every call.
 */
package com.brivivio.mo2o.ui.widget.ordersubmit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.GroupListGiftEntity;
import com.brivivio.mo2o.core_model.order.ItemListGiftEntity;

/**
 * The fields are set in init, and setData fills them each time the view is bound.
 */
public class ItemGifsView extends FrameLayout {

    TextView textView;
    ViewGroup viewGroup;
    GroupListGiftEntity groupListGift;
    View line;


    public ItemGifsView(Context context) {
        this(context, null);
    }


    public ItemGifsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ItemGifsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Inflating with attachToRoot set to true makes the layout a child of this view, so the
     * findViewById lookups succeed right away. All three constructors reach this method.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_gifs, this, true);
        textView = (TextView) this.findViewById(R.id.name);
        viewGroup = (ViewGroup) findViewById(R.id.gifs_list);
        line = findViewById(R.id.line);
    }


    public void setData(GroupListGiftEntity groupListGift, final boolean isLast) {
        if (isLast) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // The old rows must be cleared first because a reused view would otherwise keep the
        // previous group's rows. For example, a group with three gifts always ends with exactly
        // three rows.
        viewGroup.removeAllViews();
        this.groupListGift = groupListGift;
        int size = groupListGift.getArrayEntity().size();
        textView.setText(groupListGift.getCondition_typeName());
        for (int i = 0; i < size; i++) {
            viewGroup.addView(getItemCev(groupListGift.getArrayEntity().get(i)));
        }

    }


    private TextView getItemCev(ItemListGiftEntity itemListGift) {
        // The row is inflated against viewGroup so it gets that parent's layout params, but it is
        // not attached here because setData adds it.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_item_order_gifs, viewGroup, false);
        // Each newline becomes a newline followed by four tabs, which indents the later lines of a
        // message. For example, "A\nB" is shown as "A\n\t\t\t\tB".
        textView.setText(itemListGift.getGift_message().replace("\n", "\n\t\t\t\t"));
        return textView;
    }

}
