/*
 * Inflates its order-section layout and adds it as its only child. It has no setters, so
 * everything it shows comes from that layout.
 */
package com.brivivio.mo2o.ui.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;

/**
 * 描述：我的订单
 */
public class UserCenterMyOrder extends FrameLayout {
    Context context;

    public UserCenterMyOrder(Context context) {
        this(context, null);

    }

    public UserCenterMyOrder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterMyOrder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The parent is given so the layout's root gets FrameLayout layout params, and the root is
        // then added by addView rather than by inflate.
        addView(LayoutInflater.from(getContext()).
                inflate(R.layout.view_user_center_order, this, false));
    }
}
