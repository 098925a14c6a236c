package com.brivivio.mo2o.vipcard.staff.carddetail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 员工卡明细的吸顶标题 (shown in place of the header's title bar once it scrolls away)
 */
public class SCDetailTitle extends LinearLayout {

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation calls, so the title can
     * be declared in XML.
     */
    public SCDetailTitle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
