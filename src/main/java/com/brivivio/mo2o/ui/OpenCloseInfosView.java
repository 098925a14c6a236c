/*
 * Shows a text block that can be collapsed to collapsedHeight (0 here) or expanded to the text's
 * measured height, with a toggle button stacked below it. setCev must run first. It stores the
 * text source, whose showed flag is the open/closed state, and puts the text, with newlines turned
 * into spaces, in contentText. expand and collapse flip that flag and run a 200 ms animator. Each
 * frame writes animatedHeight and requests layout, and onMeasure turns either that value or the
 * flag into the box height.
 */
package com.brivivio.mo2o.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;

import com.nineoldandroids.animation.ValueAnimator;
import app.ui.coupon.CouponFragment;
import app.util2.EventBus;

public class OpenCloseInfosView extends ViewGroup implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Holds the text and the open/closed flag. It is null until setCev, and onMeasure reports zero
     * height while it is null.
     */
    public OpenCloseTextView.TextSource content;
    public View contentBox;
    public View fullBox;
    public float collapsedHeight;
    /**
     * Natural height of contentText, refreshed on every measure pass and used as the start or end
     * of both animations.
     */
    public int fullTextHeight;
    // -1 lets onMeasure take the height from the open/closed state
    public int animatedHeight = -1;
    public TextView contentText;
    public View toggleButton;
    public ValueAnimator animator;
    public int position;

    public OpenCloseInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Cancels any running animation so only one animator writes animatedHeight. It sets the flag
     * before animating so the final layout lands on the collapsed height, and it always starts
     * from fullTextHeight whatever height is on screen.
     */
    public final void collapse() {
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        content.setShowed(false);
        animator = ValueAnimator.ofInt(fullTextHeight, (int) collapsedHeight);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.setDuration(200);
        animator.start();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_coupon_infos,
                this, true);
        contentBox = findViewById(R.id.box_open_close_cev);
        fullBox = findViewById(R.id.box_open_close_cev_f);
        contentText = (TextView) findViewById(R.id.txt_open_close_cev);
        toggleButton = findViewById(R.id.btn_open_close);
        toggleButton.setOnClickListener(this);
        collapsedHeight = 0f;
    }

    public final void expand() {
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        content.setShowed(true);
        animator = ValueAnimator.ofInt((int) collapsedHeight, fullTextHeight);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.setDuration(200);
        animator.start();
        // Posts this view's position to CouponFragment once the animation has started; collapse
        // posts nothing.
        EventBus.post2(CouponFragment.class, position);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // On the last frame the stored height goes back to -1, so onMeasure takes the height from
        // the flag set before the animation began. For example, expanding from 0 to 300 ends with
        // -1 and the open height min(300, fullBox height).
        if (animation.getAnimatedFraction() == 1f) {
            animatedHeight = -1;
        } else {
            animatedHeight = (Integer) animation.getAnimatedValue();
        }

        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // content is read with no null check, so a click before setCev would fail.
        if (content.isShowed()) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the content box and the toggle button are placed here: the box at the top, and the
        // button directly under the box's measured height.
        contentBox.layout(0, 0, contentBox.getMeasuredWidth(),
                contentBox.getMeasuredHeight());
        toggleButton
                .layout(
                        0,
                        contentBox.getMeasuredHeight(),
                        toggleButton.getMeasuredWidth(),
                        contentBox.getMeasuredHeight()
                                + toggleButton.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (content != null) {
            measureChild(toggleButton, widthMeasureSpec, heightMeasureSpec);
            measureChild(fullBox, widthMeasureSpec, heightMeasureSpec);
            // collapsedHeight is passed as a raw measure spec. At 0 it reads as UNSPECIFIED, so
            // the text reports its full unconstrained height.
            measureChild(contentText, widthMeasureSpec,
                    (int) collapsedHeight);
            fullTextHeight = contentText.getMeasuredHeight();

            // Only text taller than the collapsed height gets a working toggle. For example,
            // fullTextHeight 300 gives 300, capped by fullBox, when open and 0 when closed, plus
            // the button height in both cases.
            if (fullTextHeight > collapsedHeight) {
                int h = animatedHeight;
                if (content.isShowed()) {
                    toggleButton.setSelected(true);
                    if (h == -1) {
                        h = Math.min(fullTextHeight, fullBox.getMeasuredHeight());
                    }
                } else {
                    toggleButton.setSelected(false);
                    if (h == -1) {
                        h = (int) collapsedHeight;
                    }
                }

                // Setting the layout param before measureChild makes the box measure at exactly h.
                contentBox.getLayoutParams().height = h;
                measureChild(contentBox, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(widthMeasureSpec, h + toggleButton.getMeasuredHeight());
            } else {
                contentBox.getLayoutParams().height = fullTextHeight;
                measureChild(contentBox, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(widthMeasureSpec, fullTextHeight);
            }
        } else {
            setMeasuredDimension(widthMeasureSpec, 0);
        }
    }

    public void setCev(OpenCloseTextView.TextSource s) {
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        content = s;
        // CRLF is replaced first so it becomes one space rather than two.
        String tmp = content.getText().replace("\r\n", " ").replace("\n", " ");
        contentText.setText(tmp);
        // Drops any mid-animation height left by the cancelled animator, so the new text is sized
        // from its flag.
        animatedHeight = -1;
        requestLayout();
    }

    public void setPosition(int p) {
        position = p;
    }
}
