package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.util.AttributeSet;

import app.core.ui.common.widget.font.SanseFonts;
import appframe.view.BaseStrTextView;

/**
 * Price text (through the base string template of BaseStrTextView), set in the app's light (W3)
 * typeface.
 */
public class PriceW3TextView extends BaseStrTextView {

    public PriceW3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it replaces any typeface the XML attributes gave.
        setTypeface(SanseFonts.getLightTypeface(context));
    }
}
