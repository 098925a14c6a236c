package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import appframe.utils.SystemConfig;
import appframe.view.CountDownTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.dalvivel.act.OYActContract;

/**
 * 即将揭晓
 */

public class DetailReadyPublishedView extends FrameLayout {

    /**
     * Widget for a draw about to be published: a countdown to the publish time.
     */
    CountDownTextView txtReadyPublishCd;

    public DetailReadyPublishedView(Context context) {
        this(context, null);
    }

    public DetailReadyPublishedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailReadyPublishedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int padding = SystemConfig.dip2px(getContext(), 10);
        setPadding(0, padding, 0, padding);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_ready_published, this, true);
        txtReadyPublishCd = (CountDownTextView) findViewById(R.id.cd_act_ready_publish);
    }

    public void setData(OYActContract.OYActReadyPublishedModelImpt oyActReadyPublishedModelImpt, CountDownTextView.OnCompleteListener onCompleteListener) {
        txtReadyPublishCd.setTimeInterval(oyActReadyPublishedModelImpt.getAutoTime());
        txtReadyPublishCd.setOnCompleteListener(onCompleteListener);
    }

}
