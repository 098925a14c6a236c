/*
 * Shows an animated menu as a floating layer over the window. showFromTarget prepares the
 * background animation on the decor view and attaches this layout to the window before the parent
 * animation runs. When an animation ends with the menu closed, everything is detached again.
 * Tapping anywhere on the layout closes it.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import appframe.utils.FloatViewUtil;

import com.brivivio.mo2o.common.view.toolbar.AnimMenuLayout;
import com.nineoldandroids.animation.Animator;

public class OtderMenuAnimView extends AnimMenuLayout  {
    FloatViewUtil floatViewUtil;
    public OtderMenuAnimView(Context context) {
        this(context, null);
    }

    public OtderMenuAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatViewUtil=new FloatViewUtil(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideToTarget();
            }
        });
    }


    @Override
    public void showFromTarget(View target) {
        initShowBgAnim(floatViewUtil.getDecorView());
        floatViewUtil.attachToWindow(this);
        super.showFromTarget(target);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if(!isOpen()){
            floatViewUtil.detachedAllFromWindow();
        }
    }
}
