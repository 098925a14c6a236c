/*
 * Shows the not-yet-started state of an activity round: a padded frame holding a countdown text
 * view. setData arms that countdown with the model's interval and the caller's completion
 * listener.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import appframe.utils.SystemConfig;
import app.ui.CountdownTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.dalvivel.act.OYActContract;

/**
 * 未开始
 */

public class DetailReadyView extends FrameLayout {

    CountdownTextView txtOyActCd;

    public DetailReadyView(Context context) {
        this(context, null);
    }

    public DetailReadyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailReadyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Top and bottom padding are 10dp each.
        int padding = SystemConfig.dip2px(getContext(), 10);
        setPadding(0, padding, 0, padding);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_ready, this, true);
        txtOyActCd = (CountdownTextView) findViewById(R.id.txt_oy_act_cd);
    }

    /**
     * Both values go straight to the countdown view. The listener is the caller's hook for when
     * the countdown finishes, so the owner must supply it here to react to that moment.
     */
    public void setData(OYActContract.OYActReadyStartModelImpt oyActReadyStartModelImpt, CountdownTextView.OnCompleteListener onCompleteListener) {
        txtOyActCd.setTimeInterval(oyActReadyStartModelImpt.getAutoTime());
        txtOyActCd.setOnCompleteListener(onCompleteListener);
    }

}
