/*
 * Bottom bar that stacks the color picker over the pay panel and keeps the two in step. setData
 * gives the current color to the pay panel, then slides the picker in or out depending on whether
 * ColorItemBox reports more than one color. A color tap resets the pay panel, loads the new color
 * into it and is then forwarded to an outer listener.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import app.anim.AnimUtils;

public class GoodBottomView extends FrameLayout implements ColorItemBox.OnItemChangeListener {

    public ColorItemBox colorItemBox;
    public GoodPayView payView;
    public ColorItemBox.OnItemChangeListener itemChangeListener;

    public GoodBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void resetPay() {
        if (payView != null) {
            payView.reset();
        }
    }

    public GoodBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both children come from the inflated layout, so that layout must contain these two ids with
     * these view types.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_goodsbottombar, this, true);
        colorItemBox = (ColorItemBox) findViewById(R.id.coloritem_view);
        payView = (GoodPayView) findViewById(R.id.good_pay_view);
        colorItemBox.setOnItemChangeListener(this);
    }


    /**
     * Reports whether the pay panel's size selection is open; false when there is no pay panel.
     */
    public boolean isPaySelected() {
        if (payView != null) {
            return payView.isSkPayOn();
        }
        return false;
    }

    @Override
    public void onItemChanged(int index, ItemColorEntity colorEntity) {
        // Closes any open size selection before the panel shows the new color.
        payView.reset();
        payView.setData(colorEntity);
        if (this.itemChangeListener != null) {
            this.itemChangeListener.onItemChanged(index, colorEntity);
        }
    }


    public void setData(ItemGoodDetailEntity good) {
        payView.setData(good.getNowColorItem());
        // true means the picker was filled with two or more colors, so it is shown.
        if (colorItemBox.setData(good)) {
            AnimUtils.slideInFromBottomDefault(colorItemBox);
        } else {
            AnimUtils.slideOutDownDefault(colorItemBox);
        }
    }

    public void setOnItemChangeListener(ColorItemBox.OnItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }


}
