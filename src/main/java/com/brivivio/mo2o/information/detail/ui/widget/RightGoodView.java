/*
 * Works like the left-hand item view, with an extra tag view. The tag starts invisible and flashes
 * during the selection animation. With animation, the icon rocks and then the title drops in while
 * fading in. The selected state is applied to the icon and title partway through the rock.
 * Alongside this the tag fades in, holds and fades out again over the same span. The animation is
 * built on first use and then cached in a field.
 */
package com.brivivio.mo2o.information.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class RightGoodView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public View tagView;
    public boolean selected = false;
    public Animator animator;


    public RightGoodView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The inflated layout must contain goodview_text, goodview_icon and goodview_tag.
        LayoutInflater.from(getContext()).inflate(R.layout.view_right_good, this, true);

        titleView = (TextView) findViewById(R.id.goodview_text);
        iconView = (ImageView) findViewById(R.id.goodview_icon);
        findViewById(R.id.box_icon);
        tagView = findViewById(R.id.goodview_tag);

        selected = isSelected();
        // The tag starts fully transparent and only shows while the selection animation runs.
        ViewHelper.setAlpha(tagView, 0);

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
        ViewHelper.setPivotX(this, 0);
        ViewHelper.setPivotY(this, 0);

        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(iconView, "rotation",
                0f, -45f, 0f);
        iconAnimator.setDuration(400);
        iconAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // After the midpoint of the icon rock the current selected field is applied to the
                // icon and title on each frame.
                if (animation.getAnimatedFraction() > 0.5f) {
                    setSelected(selected);
                }
            }
        });

        // Uses the view height at build time; because the animation is cached, later size changes
        // do not change this offset.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", -getHeight(), 0);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);


        ObjectAnimator titleAnimator = ObjectAnimator.ofPropertyValuesHolder(titleView, translationY, alpha);
        titleAnimator.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // The icon and then the title run in sequence, 400 ms plus 300 ms, which is 700 ms.
        animatorSet.playSequentially(iconAnimator, titleAnimator);


        ObjectAnimator tagAnimator = ObjectAnimator.ofFloat(
        		tagView, "alpha", 0f, 1f, 1f, 0f);
        tagAnimator.setDuration(700);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // The sequential group and the tag fade start together and both last 700 ms, so they end
        // together.
        animatorSet1.playTogether(animatorSet, tagAnimator);

        return animatorSet1;
    }

}
