/*
 * Shows one asset record row by inflating a layout into this LinearLayout and filling its text
 * fields from setData. init runs from every constructor, so the cached TextView references exist
 * before setData writes to them.
 */
package com.brivivio.mo2o.ui.widget.assets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class ItemAssetsView extends LinearLayout {
    private TextView txtTime;
    private TextView txtTitle;
    private TextView num;
    private TextView txtEndTime;
    private View view;

    public ItemAssetsView(Context context) {
        this(context, null);
    }

    public ItemAssetsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAssetsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // View.inflate with this view as the root attaches the layout's children here and returns
        // this view, so the lookups below search the inflated children.
        view = View.inflate(context, R.layout.item_redpacket, this);
        txtTime = (TextView) view.findViewById(R.id.txt_redpacket_time);
        num = (TextView) view.findViewById(R.id.txt_redpacket_num);
        txtTitle = (TextView) view.findViewById(R.id.txt_redpacket_title);
        txtEndTime = (TextView) view.findViewById(R.id.txt_redpacket_endtime);
    }

    /**
     * The arguments are not in field order: transcommand goes to the time field and transdesrc to
     * the title. A null or empty invalidtime hides the end-time field with GONE, so it takes no
     * space in the row.
     */
    public void setData(String transdesrc, String money, String transcommand, String invalidtime, boolean isAdd) {
        txtTime.setText(transcommand);
        txtTitle.setText(transdesrc);
        num.setText(money);
        if (TextUtils.isEmpty(invalidtime)) {
            txtEndTime.setVisibility(View.GONE);
        } else {
            txtEndTime.setVisibility(View.VISIBLE);
            txtEndTime.setText(invalidtime);
        }
        // isAdd only sets the selected state of the amount text; any visible difference comes from
        // state-based resources in the layout.
        if (isAdd) {
            num.setSelected(true);
        } else {
            num.setSelected(false);
        }
    }

}
