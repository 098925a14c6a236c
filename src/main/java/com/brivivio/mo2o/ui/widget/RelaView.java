/*
 * A floating overlay that fills itself from a layout resource, paints a background colour and
 * attaches itself to the window. A click anywhere on it removes it again.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import appframe.view.FloatView;

public class RelaView extends FloatView implements View.OnClickListener {
    public RelaView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * The caller keeps no reference; the view stays alive only while it is attached to the window.
     */
    public static void showRelaView(Context context, int viewId, int color){
        new RelaView(context).setViewId(viewId, color);
    }

    public void setViewId(int id, int color) {
        // With attachToRoot set to true, the inflated layout becomes a child of this view.
        LayoutInflater.from(getContext()).inflate(id, this, true);
        // The color argument is a colour resource id, resolved here into an actual colour value.
        setBackgroundColor(getResources().getColor(color));
        attachToWindow();
    }

    @Override
    public void onClick(View v) {
        // Any click on the overlay or on a child that does not consume clicks removes it.
        detachedFromWindow();
    }
}
