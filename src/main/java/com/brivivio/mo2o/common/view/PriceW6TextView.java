package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.util.AttributeSet;

import app.core.ui.common.widget.font.SanseFonts;
import appframe.view.BaseStrTextView;

/**
 * Price text (through the base string template of BaseStrTextView), set in the app's bold (W6)
 * typeface.
 */
public class PriceW6TextView extends BaseStrTextView {

    public PriceW6TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it replaces any typeface the XML attributes gave.
        setTypeface(SanseFonts.getBoldTypeface(context));
    }
}
