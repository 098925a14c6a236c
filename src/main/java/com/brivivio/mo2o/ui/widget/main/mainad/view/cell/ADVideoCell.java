/*
 * Lets the home ad grid attach its OnADCellListener to the advert module's video view by wrapping
 * it in an AdClickListener.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.view.cell;

import android.content.Context;
import android.view.View;

import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.ui.widget.main.mainad.interf.OnADCellListener;

import app.advert.listener.AdClickListener;
import app.advert.view.AdVideoView;

/**
 * Video cell for one ad (the advert module's AdVideoView), reporting taps to an OnADCellListener.
 */
public class ADVideoCell extends AdVideoView {

    public ADVideoCell(Context context) {
        super(context);
    }

    public void setOnADCellListener(final OnADCellListener onADCellListener) {
        // This call goes to the AdClickListener overload inherited from AdVideoView. A null
        // listener is passed on as null, so no wrapper ever calls a null listener.
        setOnADCellListener(onADCellListener == null ? null : new AdClickListener() {
            @Override
            public void onAdClick(View view, AdData adValue) {
                onADCellListener.onADClick(view, adValue);
            }
        });
    }
}
