/*
 * A LinearLayout that inflates the view_card_attached_detail_title layout into itself when it is
 * constructed.
 */
package com.brivivio.mo2o.vipcard.carddetail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;

/**
 * 附属卡明细的标题
 */
public class AttachCardDetailTitle extends LinearLayout {

    /**
     * Passes a default style of 0 to the three-argument constructor, which does the inflating.
     */
    public AttachCardDetailTitle(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AttachCardDetailTitle(final Context context, final AttributeSet attrs,
                                 final int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super, so getContext() is available and the inflated layout becomes this
        // view's children.
        initView();
    }

    /**
     * 初始化布局
     */
    public final void initView() {
        // 初始化布局
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_attached_detail_title, this,
                true);
    }

}
