package com.brivivio.mo2o.ui.widget.orderinfos;

import android.content.Context;
import android.widget.TextView;

import com.brivivio.mo2o.core_model.order.orderinfos.ItemLogisticsTrackEntity;

/**
 * One step of a shipment's track; the newest step (the first) stands out in the highlight colour.
 */
public class LogisticsTrackItemView extends TextView {

    public LogisticsTrackItemView(Context context) {
        super(context);
        // 8 dp in px, truncated. At density 2.0 this gives 16 px, and at 1.5 it gives 12 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setData(ItemLogisticsTrackEntity track, boolean first, boolean last) {
        // Only first decides the colour. Both values are fully opaque ARGB colours.
        setTextColor(first ? 0xFFE8372F : 0xFF666666);
    }
}
