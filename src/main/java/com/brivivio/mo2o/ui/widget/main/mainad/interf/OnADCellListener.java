/*
 * Callback that ad cells invoke with the clicked view and its ad data.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.interf;

import android.view.View;

import com.brivivio.mo2o.core_model.main.home.advert.AdData;

public interface OnADCellListener {
    void onADClick(View view, AdData ad);
}
