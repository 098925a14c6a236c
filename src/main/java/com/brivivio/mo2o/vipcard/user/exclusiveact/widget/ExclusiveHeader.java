/*
 * Text header showing how many exclusive activities are listed.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brivivio.mo2o.R;

/**
 * 专属活动列表的头部: the number of exclusive activities.
 */
public class ExclusiveHeader extends TextView {

    public ExclusiveHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in px. At density 3.0 this is 36 px on each side; the cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(getResources().getColor(R.color.text_lightbg));
    }

    public void setExclusiveCount(String count) {
        // count is placed into the ExclusiveHeader_count format string as given.
        setText(getResources().getString(R.string.ExclusiveHeader_count, count));
    }
}
