/*
 * Shows a text block that can be collapsed to limitHight and expanded again with a 200 ms
 * animation, plus a toggle button below it. onMeasure measures the text at full height. If the
 * text is taller than the limit, the box gets the animated height or the rest height and the
 * button sits under it. Otherwise the box just wraps the text. The shown/hidden flag lives on the
 * TextSource from setCev, so it must be set before a click. Each animator frame stores a height in
 * animatedHeight and requests a new layout.
 */
package com.brivivio.mo2o.dalvivel.share.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.mine.coupon.fragment.CouponTabFragment;
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;
import com.nineoldandroids.animation.ValueAnimator;

public class OpenCloseInfosView extends ViewGroup implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
    ValueAnimator valueAnimator;
    View boxOpenCloseCev;
    View boxOpenCloseCevF;
    View btnOpenClose;
    TextView tvCev;
    /**
     * Set to 0 in init and not changed afterwards, so the collapsed height is 0.
     */
    float limitHight;
    int cevHeight;
    /**
     * -1 means no animation frame is pending, and onMeasure then picks the rest height from the
     * shown flag.
     */
    int animatedHeight = -1;
    OpenCloseTextView.TextSource text;
    public OpenCloseInfosView(Context context) {
        super(context);
        init();
    }

    public OpenCloseInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpenCloseInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public OpenCloseInfosView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_coupon_infos, this, true);
        boxOpenCloseCev = findViewById(R.id.box_open_close_cev);
        boxOpenCloseCevF = findViewById(R.id.box_open_close_cev_f);
        tvCev = (TextView) findViewById(R.id.txt_open_close_cev);
        btnOpenClose = findViewById(R.id.btn_open_close);
        btnOpenClose.setOnClickListener(this);

        limitHight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no text set, the view measures to zero height.
        if (null != text) {
            measureChild(btnOpenClose, widthMeasureSpec, heightMeasureSpec);
            measureChild(boxOpenCloseCevF, widthMeasureSpec, heightMeasureSpec);
            // Passing (int) limitHight, which is 0, as a MeasureSpec means UNSPECIFIED mode, so
            // the text reports its full height.
            measureChild(tvCev, widthMeasureSpec, (int) limitHight);
            cevHeight = tvCev.getMeasuredHeight();
            // Example with text 300 px, outer box 200 px and limit 0: when shown the box gets
            // min(300, 200) = 200; when hidden it gets 0. The button height is added in both
            // cases.
            if (cevHeight > limitHight) {
                int tampCevHeight = animatedHeight;
                if (text.isShowed()) {
                    btnOpenClose.setSelected(true);
                    if (tampCevHeight == -1) {
                        tampCevHeight = Math.min(cevHeight, boxOpenCloseCevF.getMeasuredHeight());
                    }
                } else {
                    btnOpenClose.setSelected(false);
                    if (tampCevHeight == -1) {
                        tampCevHeight = (int) limitHight;
                    }
                }

                boxOpenCloseCev.getLayoutParams().height = tampCevHeight;
                measureChild(boxOpenCloseCev, widthMeasureSpec, heightMeasureSpec);

                setMeasuredDimension(widthMeasureSpec, tampCevHeight + btnOpenClose.getMeasuredHeight());

            } else {
                // Text that fits within the limit needs no collapsing, so the measured height is
                // the text height alone.
                boxOpenCloseCev.getLayoutParams().height = cevHeight;
                measureChild(boxOpenCloseCev, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(widthMeasureSpec, cevHeight);
            }
        } else {
            setMeasuredDimension(widthMeasureSpec, 0);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The box is placed at the top and the button directly below it.
        boxOpenCloseCev.layout(0, 0, boxOpenCloseCev.getMeasuredWidth(), boxOpenCloseCev.getMeasuredHeight());
        btnOpenClose.layout(0, boxOpenCloseCev.getMeasuredHeight(), btnOpenClose.getMeasuredWidth(), boxOpenCloseCev.getMeasuredHeight() + btnOpenClose.getMeasuredHeight());
    }

    @Override
    public void onClick(View v) {
        // Needs setCev to have run first, since text is read here.
        if (text.isShowed()) {
            close();
        } else {
            open();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // On the last frame, animatedHeight is reset so the rest state comes from the shown flag
        // rather than the frame value.
        if (animation.getAnimatedFraction() == 1) {
            animatedHeight = -1;
        } else {
            animatedHeight = (Integer) animation.getAnimatedValue();
        }
        requestLayout();
    }

    /**
     * A running animation is cancelled first so its frames do not resize the new text. Line breaks
     * become spaces, and animatedHeight is reset so the new text starts from its rest height.
     */
    public void setCev(OpenCloseTextView.TextSource text) {
        if (null != valueAnimator && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        this.text = text;
        String cev = text.getText();
        cev = cev.replace("\r\n", " ");
        cev = cev.replace("\n", " ");
        tvCev.setText(cev);
        animatedHeight = -1;
        requestLayout();
    }
    private void close() {
        if (null != valueAnimator && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        text.setShowed(false);
        // Animates from the full height cevHeight down to the limit; each frame drives onMeasure
        // through animatedHeight.
        valueAnimator = ValueAnimator.ofInt(cevHeight, (int) limitHight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(this);
        valueAnimator.setDuration(200);
        valueAnimator.start();

    }

    private void open() {
        // Cancels any running animation before flipping the flag, so two animators never drive
        // animatedHeight at once.
        if (null != valueAnimator && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        text.setShowed(true);
        valueAnimator = ValueAnimator.ofInt((int) limitHight, cevHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(this);
        valueAnimator.setDuration(200);
        valueAnimator.start();
        // Sends an update for CouponTabFragment with this view's position each time the text is
        // opened.
        NotifyManager.notifyUpdate(CouponTabFragment.class,position);

    }

    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    public void setPosition(final int position) {
        this.position=position;
    }

}
