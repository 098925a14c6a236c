/*
 * Wraps one data-bound layout in a FrameLayout, so a discount-info entity can be shown by passing
 * it to setData. Every constructor ends in init, which inflates the layout, adds it as the only
 * child and keeps its binding for setData.
 */
package com.brivivio.mo2o.shoppay.widget;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivio.mo2o.PreferentialBinding;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity;

/**
 * Desc : 优惠信息 widget
 */
public class ItemPreferentialInfo extends FrameLayout {

    private PreferentialBinding binding;


    public ItemPreferentialInfo(Context context) {
        this(context, null);
    }

    public ItemPreferentialInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPreferentialInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is false so that the inflated root view itself is returned; it can then be
        // added here and handed to bind, which needs that root view.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_shop_pay_perferential_info, this, false);
        addView(view);
        binding = PreferentialBinding.bind(view);
    }

    public void setData(PreferentialInfoEntity entity) {
        binding.setPreferentialInfoEntity(entity);
    }

}
