/*
 * Draws a filled white triangle whose base runs along the view's bottom edge and whose apex sits
 * at the view's centre. onMeasure takes the width and height straight from the measure specs and
 * stores them as the triangle's size. setWidth and setHeight change the drawn size and the layout
 * size, then request a redraw.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {

    public Paint fillPaint;

    public int triangleWidth;
    public int triangleHeight;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        Path path = new Path();
        path.moveTo(0, triangleHeight);
        // The apex is at half height, so the upper half stays empty: a 40x20 view draws from
        // (0,20) to (20,10) to (40,20).
        path.lineTo(triangleWidth / 2, triangleHeight / 2);
        path.lineTo(triangleWidth, triangleHeight);
        path.close();

        canvas.drawPath(path, fillPaint);
    }

    /**
     * Uses the spec sizes whatever their mode, so wrap_content takes all the space the parent
     * offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        triangleWidth = widthSize;
        triangleHeight = heightSize;

        setMeasuredDimension(triangleWidth, triangleHeight);
    }

    /**
     * The next measure pass overwrites triangleHeight with the measured height, which then follows
     * the new layout height.
     */
    public void setHeight(int height) {
        triangleHeight = height;
        getLayoutParams().height = height;
        postInvalidate();
    }

    public void setWidth(int width) {
        triangleWidth = width;
        getLayoutParams().width = width;
        postInvalidate();
    }
}
