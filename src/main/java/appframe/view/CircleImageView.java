/*
 * Draws the image into an offscreen layer, then erases each corner with a DST_OUT fill so the
 * image shows rounded corners, and finally strokes a rounded border over it. When circle is true,
 * every corner uses radius, which onMeasure sets to half the smaller measured side; this gives a
 * circle on a square view and a pill shape otherwise. When circle is false, the per-corner radii
 * read from XML are used. Setting crop to false skips the layer and draws like a plain ImageView.
 * The scale type stays CENTER_CROP because the overridden setScaleType ignores every call.
 */
package appframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.appframe.R;

/**
 * 可设置圆角
 * 
 */
public class CircleImageView extends ImageView {

	public Paint fillPaint;
	public Paint maskPaint;
	public Paint strokePaint;

	public float radius;
	public boolean crop = true;

	public float topLeftRadius;
	public float topRightRadius;
	public float bottomLeftRadius;
	public float bottomRightRadius;

	public boolean circle = true;

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		radius = 0;
		// This calls the superclass directly because this class's own setScaleType does nothing.
		super.setScaleType(ScaleType.CENTER_CROP);
		float strokeWidth = 0;
		int strokeColor = 0;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.CircleImageView);
			// This local radius shadows the field and serves as the default for every corner that
			// XML leaves unset.
			float radius = a.getDimension(R.styleable.CircleImageView_radius, 0);
			topLeftRadius = a.getDimension(R.styleable.CircleImageView_topLeftRadius, radius);
			topRightRadius = a.getDimension(R.styleable.CircleImageView_topRightRadius, radius);
			bottomLeftRadius = a.getDimension(R.styleable.CircleImageView_bottomLeftRadius, radius);
			bottomRightRadius = a.getDimension(R.styleable.CircleImageView_bottomRightRadius, radius);
			// circle defaults to true, so the per-corner radii only take effect when isCircle is
			// false. Without attrs, all radii and the stroke width stay 0.
			circle = a.getBoolean(R.styleable.CircleImageView_isCircle, true);
			strokeWidth = a.getDimension(R.styleable.CircleImageView_stroke_width, 0);
			strokeColor = a.getColor(R.styleable.CircleImageView_stroke_color, Color.BLACK);
			a.recycle();
		}
		
		fillPaint = new Paint();
		fillPaint.setColor(0xFFffffff);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		// DST_OUT removes destination alpha wherever the paint covers, so only the fill's opaque
		// alpha matters, not its white colour.
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		maskPaint = new Paint();
		maskPaint.setXfermode(null);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(strokeColor);
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!crop) {
			super.onDraw(canvas);
			return;
		}
		// The offscreen layer keeps DST_OUT confined to the image's pixels, so the corners come
		// out transparent instead of clearing whatever lies behind the view.
		int saveCount = canvas.saveLayer(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), maskPaint, Canvas.ALL_SAVE_FLAG);
		super.onDraw(canvas);
		if (circle) {
			drawTopLeftCorner(canvas, radius);
			drawTopRightCorner(canvas, radius);
			drawBottomLeftCorner(canvas, radius);
			drawBottomRightCorner(canvas, radius);
		}else{
			drawTopLeftCorner(canvas, topLeftRadius);
			drawTopRightCorner(canvas, topRightRadius);
			drawBottomLeftCorner(canvas, bottomLeftRadius);
			drawBottomRightCorner(canvas, bottomRightRadius);
		}
		drawStroke(canvas);
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Example with radius 20: the path runs from (0,20) out to (-5,-5) past the view edge, to
	 * (20,0), then along the quarter arc of the circle centred at (20,20) back toward (0,20). This
	 * fills the region between the corner and the arc. The other three methods mirror this at
	 * their corners.
	 */
	public final void drawTopLeftCorner(Canvas canvas, float radius) {
		if (radius > 0) {
			Path path = new Path();
			path.moveTo(0, radius);
			path.lineTo(-5, -5);
			path.lineTo(radius, 0);
			path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);
			path.close();

			canvas.drawPath(path, this.fillPaint);
		}
	}

	public final void drawTopRightCorner(Canvas canvas, float radius) {
		if (radius > 0) {
			int width = getWidth();
			Path path = new Path();
			path.moveTo(width - radius, 0);
			path.lineTo(width + 5, -5);
			path.lineTo(width, radius);
			path.arcTo(new RectF(width - radius * 2, 0, width, radius * 2), 0, -90);
			path.close();
			canvas.drawPath(path, this.fillPaint);
		}
	}

	public final void drawBottomLeftCorner(Canvas canvas, float radius) {
		if (radius > 0) {
			int height = getHeight();
			Path path = new Path();
			path.moveTo(0, height - radius);
			path.lineTo(-5, height + 5);
			path.lineTo(radius, height);
			path.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90, 90);
			path.close();
			canvas.drawPath(path, this.fillPaint);
		}
	}

	public final void drawBottomRightCorner(Canvas canvas, float radius) {
		if (radius > 0) {
			int height = getHeight();
			int width = getWidth();
			Path path = new Path();
			path.moveTo(width - radius, height);
			path.lineTo(width + 5, height + 5);
			path.lineTo(width, height - radius);
			path.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0, 90);
			path.close();
			canvas.drawPath(path, this.fillPaint);
		}
	}

	/**
	 * Insets the rectangle by half the stroke width so the whole line stays inside the view; a 4px
	 * stroke gives a rectangle from 2 to width-2. The radii array lists x/y pairs in the order
	 * top-left, top-right, bottom-right, bottom-left.
	 */
	public final void drawStroke(Canvas canvas) {
		float strokeWidth = strokePaint.getStrokeWidth();
		if(strokeWidth > 0){
			float offsetW = strokeWidth / 2;
			int width = getWidth();
			int height = getHeight();
			float right = width - offsetW;
			float bottom = height - offsetW;
			Path path = new Path();
			if(circle){
				path.addRoundRect(new RectF(offsetW, offsetW, right, bottom), new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, Path.Direction.CW);
			}else{
				path.addRoundRect(new RectF(offsetW, offsetW, right, bottom),
						new float[] { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius }, Path.Direction.CW);
			}
			canvas.drawPath(path, strokePaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a 200x120 measured size gives radius 60.
		radius  = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2f;
	}

	public void setCrop(boolean crop) {
		this.crop = crop;
		invalidate();
	}

}
