/*
 * Draws a filled, anti-aliased circle centred in the view and sized to the smaller side. Its
 * colour starts as opaque blue and changes through setTagColor, which also requests a redraw.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorTagTextView extends View{
	public Paint paint;

	public ColorTagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public final void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		setTagColor(0xFF0000FF);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// For a 40 by 30 view, the circle is centred at (20, 15) with a radius of 15.
		canvas.drawCircle(width/2, height / 2, Math.min(width, height) / 2, paint);
	}

	public void setTagColor(int color){
		paint.setColor(color);
		invalidate();
	}
}
