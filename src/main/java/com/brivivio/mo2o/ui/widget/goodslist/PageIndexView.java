/*
 * Shows a page number and a page count from the view_page_in layout, split by a white diagonal
 * stroke drawn over the inflated children. Every constructor runs init, which finds both text
 * views and prepares the stroke paint and the inset used by dispatchDraw.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;

public class PageIndexView extends RelativeLayout{

    TextView txtPageIndex;
    TextView txtPageCount;

    public PageIndexView(Context context) {
        super(context);
        init();
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PageIndexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_page_in,this,true);
        txtPageIndex = (TextView) findViewById(R.id.page_index);
        txtPageCount = (TextView) findViewById(R.id.page_count);
        // This inset, from SystemConfig.dip2px of 5, trims both ends of the diagonal so it stops
        // short of the view's edges.
        padding = SystemConfig.dip2px(getContext(), 5);
        paint = new Paint();
        int lineWidth = SystemConfig.dip2px(getContext(), 1);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the stroke above the children; save and restore keep the
        // rotation off anything drawn later.
        super.dispatchDraw(canvas);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        int centerX = width/2;
        int centerY = height/2;

        int startX = padding;
        int stopX = width-padding;

        // diagonal separator line drawn over the children
        canvas.save();
        // A horizontal centre line inset by padding is rotated −45° about the centre, giving a
        // lower-left to upper-right diagonal. With width 100 and padding 10 it runs from x 10 to
        // 90 before rotation.
        canvas.rotate(-45,centerX,centerY);
        canvas.drawLine(startX,centerY,stopX,centerY,paint);
        canvas.restore();
    }



    int padding = 0;
    Paint paint ;

    public void setPageCount(int pageCount) {
        // Converting to a String matters here, because TextView.setText(int) would treat the
        // number as a string resource id.
        txtPageCount.setText(""+pageCount);
    }

    public void setPageIndex(int pageIndex) {
        txtPageIndex.setText(pageIndex+"");
    }
}
