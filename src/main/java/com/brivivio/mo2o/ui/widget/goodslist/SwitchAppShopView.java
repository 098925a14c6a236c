/*
 * Two-state switch between an app option and a shop option. A click anywhere flips switchBtn's
 * gravity between left and right, shows the matching label and tells the OnChangedSelectListener
 * true for app or false for shop. onMeasure and onLayout together keep switchBtn at five twelfths
 * of the width and each label at seven twelfths.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;

public class SwitchAppShopView extends FrameLayout implements View.OnClickListener {
    View switchBtn;
    int w = 0;
    View txtApp;
    View txtShop;

    private OnChangedSelectListener onChangedSelectListener;

    public SwitchAppShopView(Context context) {
        this(context, null);
    }

    public SwitchAppShopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchAppShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchAppShopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_switch_btn, this, true);
        switchBtn = findViewById(R.id.switch_btn);
        txtApp = findViewById(R.id.app_view);
        txtShop = findViewById(R.id.shop_view);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a 360px wide view, w is 150 and each label is measured at 210px, both with the
        // parent's height spec.
        w = getMeasuredWidth() * 5 / 12;
        if (switchBtn != null) {
            switchBtn.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        if (txtApp != null) {
            txtApp.measure(MeasureSpec.makeMeasureSpec(w * 7 / 5, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        if (txtShop != null) {
            txtShop.measure(MeasureSpec.makeMeasureSpec(w * 7 / 5, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (switchBtn != null) {
            // Keeps the left edge FrameLayout chose for the current gravity but forces the width
            // to w.
            switchBtn.layout(switchBtn.getLeft(), switchBtn.getTop(), switchBtn.getLeft() + w, switchBtn.getBottom());
        }
    }

    @Override
    public void onClick(View v) {
        ViewGroup.LayoutParams layoutParams = switchBtn.getLayoutParams();
        LayoutParams fp = null;
        if (layoutParams != null) {
            fp = (LayoutParams) layoutParams;
        } else {
            // This new object is only changed locally, because the possibly null original is the one
            // passed to setLayoutParams.
            fp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }

        // Only an exact LEFT moves the button right; any other value, including LEFT combined with
        // vertical flags, moves it left.
        if (fp.gravity == Gravity.LEFT) {
            fp.gravity = Gravity.RIGHT;
            txtApp.setVisibility(GONE);
            txtShop.setVisibility(VISIBLE);
            switchBtn.setLayoutParams(layoutParams);
            if (onChangedSelectListener != null) {
                onChangedSelectListener.onChangedSelect(false);
            }
        } else {
            fp.gravity = Gravity.LEFT;
            txtApp.setVisibility(VISIBLE);
            txtShop.setVisibility(GONE);
            switchBtn.setLayoutParams(layoutParams);
            if (onChangedSelectListener != null) {
                onChangedSelectListener.onChangedSelect(true);
            }
        }
    }

    public void setOnChangedSelectListener(OnChangedSelectListener onChangedSelectListener) {
        this.onChangedSelectListener = onChangedSelectListener;
    }

    /**
     * Called with true when the app side is selected and false for the shop side, after the labels
     * have been swapped.
     */
    public interface OnChangedSelectListener {
        public void onChangedSelect(boolean isSelectApp);
    }
}
