/*
 * Extends BaseAdapter so each item also reports where it sits in AutoLayoutView's row-and-column
 * grid.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.adatper;

import android.widget.BaseAdapter;

import com.brivivio.mo2o.ui.widget.main.mainad.view.AutoLayoutView;

public abstract class LayoutAdapter extends BaseAdapter {
    public abstract AutoLayoutView.ItemLocation getItemLocation(int position);
}
