/*
 * Shows an activity round in progress: an arc progress bar with a percentage label, plus counts of
 * joined and remaining participations. setData pushes the model's progress into the bar, and the
 * bar calls back onProgressChanged as it moves. That callback is the only place the percentage
 * text is written, while the two counts are set directly.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import appframe.utils.SystemConfig;
import appframe.view.progressbar.ColorArcProgressBar;
import app.widget.progress.AnimatedProgressBar;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.dalvivel.act.OYActContract;

/**
 * 已开始
 */

public class DetailStartedView extends FrameLayout implements AnimatedProgressBar.ProgressListener {

    ColorArcProgressBar colorArcProgressBar;
    TextView txtActApplyPs;//百分比
    TextView txtApplyedCount;
    TextView txtWaitApplyCount;

    public DetailStartedView(Context context) {
        this(context, null);
    }

    public DetailStartedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailStartedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailStartedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // The 10dp top and bottom padding is converted to pixels for the device density.
        int padding = SystemConfig.dip2px(getContext(), 10);
        setPadding(0, padding, 0, padding);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_started, this, true);
        colorArcProgressBar = (ColorArcProgressBar) findViewById(R.id.pb_act_apply);
        // Registered before any data arrives, so the percentage label follows the bar from the
        // first setCurrentValues call onward.
        colorArcProgressBar.setOnProgressListener(this);
        txtActApplyPs = (TextView) findViewById(R.id.txt_act_apply_ps);
        txtApplyedCount = (TextView) findViewById(R.id.txt_applyed_count);
        txtWaitApplyCount = (TextView) findViewById(R.id.txt_wait_apply_count);
    }

    @Override
    public void onProgressChanged(float curValuesPs, float curValues) {
        // The cast truncates the float percentage toward zero, so 37.9 is shown as "37". The
        // second argument is not used here.
        txtActApplyPs.setText((int) curValuesPs + "");
    }

    public void setData(OYActContract.OYActStartModelImpt oyActStartModelImpt) {
        // Only the bar is set here; it updates the percentage text itself through
        // onProgressChanged.
        colorArcProgressBar.setCurrentValues(oyActStartModelImpt.getProgressPs());
        txtApplyedCount.setText(oyActStartModelImpt.getTakePartInNumber());
        txtWaitApplyCount.setText(oyActStartModelImpt.getSurplusTakePartInNumber());
    }
}
