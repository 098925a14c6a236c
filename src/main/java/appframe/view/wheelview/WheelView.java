/*
 * Draws two thin lines over a FlingAdapterView to frame the middle row, using the first child's
 * height as the row height.
 */
package appframe.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import ext.widget.adapterview.FlingAdapterView;

/**
 * Wheel picker: a FlingAdapterView with two lines framing the middle row, the selected one.
 */
public class WheelView extends FlingAdapterView {

    public Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFDDDDDD);
        // A one-dp line: 1 px at density 1, 3 px at density 3.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no children there is no row height, so no lines are drawn.
        if (getChildCount() > 0) {
            int rowHeight = getChildAt(0).getHeight();
            // Centres one row height in the view: a view 200 px tall with 40 px rows gets lines at
            // 80 and 120.
            float top = (getHeight() - rowHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
        }
    }
}
