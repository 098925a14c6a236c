/*
 * Draws a calendar day cell with a ring behind the day content for the marked and selected states,
 * and sizes the cell so its height is four fifths of its width. onDraw paints the rings before
 * calling the base onDraw, so the base drawing sits on top of them, and onMeasure fixes the height
 * from the width it just measured.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.anim.DisplayUtils;

import calendar.view.cell.DayCellView;

import java.util.Set;

public class ExampleCellView extends DayCellView {

	public Paint strokePaint;
	public int normalColor = 0;
	public int selectedColor = 0;

	public ExampleCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public final void initPaint() {
		this.normalColor = 0xFF5E5E5E;
		this.selectedColor = 0xFFFDA38C;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A 1 dp outline converted to pixels, so the ring thickness scales with screen density.
		int defaultStrokeWidth = DisplayUtils.dpToPx(getContext(), 1.0F);
		strokePaint.setStrokeWidth(defaultStrokeWidth);
	}

	@Override
	public void onDraw(Canvas canvas) {
		final Set<Integer> stateSet = getStateSet();
		if (stateSet != null && !stateSet.isEmpty()
				&& (stateSet.contains(DayCellView.STATE_SELECTED) || stateSet.contains(DayCellView.STATE_MARKED))) {
			final int width = getWidth();
			final int height = getHeight();
			final int cx = width / 2;
			final int cy = height / 2;
			// Radius is two fifths of the shorter side; for a 100 by 80 cell this gives 80 * 2 / 5
			// = 32 px.
			final int size = Math.min(width, height) * 2 / 5;
			if (stateSet.contains(DayCellView.STATE_MARKED)) {
				strokePaint.setColor(normalColor);
				strokePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, size, strokePaint);
			}
			// A day both selected and marked gets both circles at the same radius, so the selected
			// one, drawn last, covers the marked one and the chosen day shows.
			if (stateSet.contains(DayCellView.STATE_SELECTED)) {
				strokePaint.setColor(selectedColor);
				strokePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, size, strokePaint);
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures again with an exact height of four fifths of the width just measured, e.g.
		// width 100 gives height 80.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 4 / 5, MeasureSpec.EXACTLY));
	}
}
