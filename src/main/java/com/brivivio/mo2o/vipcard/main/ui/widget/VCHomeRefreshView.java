/*
 * A pull-to-refresh header that inflates its own layout of a box, a text label and a progress
 * icon. While the user pulls, the icon's rotation follows the pull value. Each state change swaps
 * the label text and stops or starts a spinning animation on the icon. getSpanHeight tells the
 * base header how tall the box is.
 */
package com.brivivio.mo2o.vipcard.main.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.anim.AnimUtils;
import app.view.anim.ViewAnimUtils;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

public class VCHomeRefreshView extends BaseHeaderView {

    public View progressView;
    public TextView headerText;
    public View boxLayout;


    public VCHomeRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation runs only after the super constructor returns, so progressView, headerText and
     * boxLayout stay null until initViews finishes.
     */
    public VCHomeRefreshView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(attrs);
        initViews();
    }


    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this header, and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_vc_home_refresh, this, true);
        boxLayout = findViewById(R.id.ll_cev_box);
        headerText = (TextView) findViewById(R.id.tv_header_text);
        progressView = findViewById(R.id.img_header_progress);
    }

    @Override
    public float getSpanHeight() {
        // This is 0 until the box has been through a measure pass.
        return boxLayout.getMeasuredHeight();
    }

    public final void applyStyle(AttributeSet attrs) {
        // No LoadView attribute is read; the array is only obtained and released
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.LoadView);

        a.recycle();
    }


    @Override
    public boolean onPull(float pt) {
        // The base class handles the pull first, and its result is returned unchanged.
        boolean result = super.onPull(pt);
        // While REFRESHING the infinite rotation is running, so the pull transform is skipped to
        // avoid fighting it.
        if (getState() != REFRESHING) {
            ViewAnimUtils.setRotation(progressView, pt);
        }
        return result;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case NONE:
                // NONE stops the spin but leaves the last label text in place.
                AnimUtils.cancelAnimatorAndClearListeners(progressView);
                break;

            case PULLING:
            case LOOSENT_O_REFRESH:
                // Each branch cancels first, so switching between states never stacks animators or
                // listeners on the icon.
                AnimUtils.cancelAnimatorAndClearListeners(progressView);
                headerText.setText(getContext().getString(R.string.down_refresh));
                break;

            case REFRESHING:
                AnimUtils.cancelAnimatorAndClearListeners(progressView);
                // One full turn takes 500 ms with no start delay and repeats until a later state
                // cancels it.
                AnimUtils.rotateBy(progressView, 360.0F, 500L, 0L, ObjectAnimator.INFINITE);
                headerText.setText(getContext().getString(R.string.refreshing_r));
                break;

            // Any state not listed here falls through the switch with no change.
            case REFRESH_CLONE:
                AnimUtils.cancelAnimatorAndClearListeners(progressView);
                headerText.setText(getContext().getString(R.string.clone_refresh));
                break;
        }
    }
}
