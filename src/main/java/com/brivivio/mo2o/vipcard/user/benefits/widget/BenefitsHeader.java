/*
 * Text header showing how many benefits are listed.
 */
package com.brivivio.mo2o.vipcard.user.benefits.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brivivio.mo2o.R;

/**
 * 我的权益列表的头部: the number of benefits.
 */
public class BenefitsHeader extends TextView {

    public BenefitsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in px. At density 2.0 this is 24 px on each side; the cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(getResources().getColor(R.color.text_lightbg));
    }

    public void setBenefitsCount(String count) {
        // count is placed into the BenefitsHeader_count format string as given.
        setText(getResources().getString(R.string.BenefitsHeader_count, count));
    }
}
