package com.brivivio.mo2o.vipcard.staff.cardmanager.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 员工卡管理的吸顶标题 (shown in place of the header's title space once it scrolls away)
 */
public class SCMangerTitle extends LinearLayout {

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation calls, so the title can
     * be declared in XML.
     */
    public SCMangerTitle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
