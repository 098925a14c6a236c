package com.brivivio.mo2o.order.orderreturn.widget;

import android.content.Context;
import android.util.AttributeSet;

import ext.widget.adapterview.FlingAdapterView;

/**
 * 物流公司选择: the list settles with one company in the middle, which getSelectedItem returns.
 */
public class SelectShippingView extends FlingAdapterView {

    public SelectShippingView(Context context) {
        super(context);
    }

    public SelectShippingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructors mirror FlingAdapterView's, so the view can be inflated from layout XML with
     * or without a style.
     */
    public SelectShippingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
