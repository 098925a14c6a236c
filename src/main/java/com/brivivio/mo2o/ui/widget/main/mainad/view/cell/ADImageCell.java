/*
 * Shows a single advert as a stretched image and reports taps. setAdData stores the advert and
 * loads its ad code through GlideUtil as the image source. A click passes this view and the stored
 * advert to the registered OnADCellListener. If the view is clicked before setAdData runs, the
 * listener receives null data.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.ui.widget.main.mainad.interf.OnADCellListener;

public class ADImageCell extends ImageView implements View.OnClickListener {
    AdData adData;
    private OnADCellListener onADCellListener;

    public ADImageCell(Context context) {
        this(context, null);
    }

    public ADImageCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADImageCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FIT_XY scales the image to fill the whole view, ignoring its aspect ratio.
        setScaleType(ImageView.ScaleType.FIT_XY);
        setOnClickListener(this);
    }

    public void setOnADCellListener(OnADCellListener onADCellListener) {
        this.onADCellListener = onADCellListener;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;


        // adData must not be null here, because its ad code is read straight away.
        GlideUtil.loadImage(adData.get_ad_code(), this);
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are silently dropped.
        if (onADCellListener != null) {
            onADCellListener.onADClick(v, adData);
        }
    }
}
