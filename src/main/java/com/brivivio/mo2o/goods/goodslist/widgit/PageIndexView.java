/*
 * Shows the current page and the page count in two text views, with a white 1dp diagonal line
 * drawn across the whole view between them.
 */
package com.brivivio.mo2o.goods.goodslist.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;

public class PageIndexView extends RelativeLayout
{
    public TextView pageIndexText;
    public TextView pageCountText;

    public Paint paint;

    public int linePadding = 0;

    public PageIndexView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public final void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_page_in, this, true);
        this.pageIndexText = (TextView) findViewById(R.id.page_index);
        this.pageCountText = (TextView) findViewById(R.id.page_count);
        // Insets the diagonal 5dp from each side.
        this.linePadding = DisplayUtils.dpToPx(getContext(), 5);
        this.paint = new Paint();
        int lineWidth = DisplayUtils.dpToPx(getContext(), 1);
        this.paint.setStrokeWidth(lineWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // The line is drawn after the children, so it sits on top of the text.
        super.dispatchDraw(canvas);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int centerX = width / 2;
        int centerY = height / 2;
        int startXY = linePadding;
        canvas.save();
        // Rotating the canvas -45 degrees about the centre turns a horizontal line through the
        // centre into a diagonal. save and restore keep the rotation from affecting later drawing.
        canvas.rotate(-45f, centerX, centerY);
        canvas.drawLine(startXY, centerY, width - startXY, centerY, paint);
        canvas.restore();
    }

    public void setPageCount(int count)
    {
        // Converts the number to text because setText with an int would be treated as a resource
        // id.
        this.pageCountText.setText(count + "");
    }

    public void setPageIndex(int index)
    {
        this.pageIndexText.setText(index + "");
    }
}
