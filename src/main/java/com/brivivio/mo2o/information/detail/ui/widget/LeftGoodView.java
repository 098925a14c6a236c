/*
 * Draws an icon and a title that can switch to a selected state either at once or through a short
 * animation. The selected flag is kept in a field of the view. With animation, the icon rocks to
 * -45 degrees and back, and partway through it the selected state is applied to the icon and
 * title. After that the title drops in from above while fading in. The animation is built on first
 * use and then reused.
 */
package com.brivivio.mo2o.information.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class LeftGoodView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public boolean selected = false;
    public Animator animator;


    public LeftGoodView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The inflated layout must contain goodview_text and goodview_icon, which the lines below
        // look up.
        LayoutInflater.from(getContext()).inflate(R.layout.view_left_good, this, true);

        titleView = (TextView) findViewById(R.id.goodview_text);
        iconView = (ImageView) findViewById(R.id.goodview_icon);

        // isSelected returns the field here, so this keeps the starting value of false.
        selected = isSelected();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {

        this.selected = selected;
        if (animator != null) {
            animator.clone();
        }
        iconView.setSelected(selected);
        titleView.setSelected(selected);
    }

    public void setSelectedAnimated(boolean selected, boolean animated) {

        this.selected = selected;

        if (animator != null) {
            animator.clone();
        }

        if (!animated) {
            setSelected(selected);
            return;
        }


        // Deselecting is never animated; it is applied at once.
        if (selected) {

            //reset
            ViewHelper.setAlpha(titleView, 0);

            if (animator == null) {
                animator = buildAnimation();
            }
            animator.start();

        } else {
            setSelected(false);
        }
    }


    public Animator buildAnimation() {
        // Places the pivot of this whole view at its top-left corner.
        ViewHelper.setPivotX(this, 0);
        ViewHelper.setPivotY(this, 0);

        ObjectAnimator animator = ObjectAnimator.ofFloat(iconView, "rotation",
                0f, -45f, 0f);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Past the midpoint of the 400 ms rock, around 200 ms, the selected state is
                // applied on every frame. The field is read on each frame, not a copy.
                if (animation.getAnimatedFraction() > 0.5f) {
                    setSelected(selected);
                }
            }
        });

        // The height is read once, when the animation is built, and the cached animation keeps
        // that offset. If the view has not been laid out yet the height is 0 and the title does
        // not slide.
        PropertyValuesHolder propertyValuesHolder0 = PropertyValuesHolder.ofFloat(
                "translationY", -getHeight(), 0);
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat(
                "alpha", 0f, 1f);
        ObjectAnimator upAnimator = ObjectAnimator.ofPropertyValuesHolder(
                titleView, propertyValuesHolder0, propertyValuesHolder1);
        upAnimator.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // The steps run one after the other: 400 ms of icon rocking, then 300 ms of title motion,
        // 700 ms in all.
        animatorSet.playSequentially(animator, upAnimator);

        return animatorSet;
    }
}
