/*
 * Draws a pill-shaped bar filled by a horizontal gradient whose solid part slides right as
 * progress grows. setProgress and onMeasure turn a percent into a target pixel position that
 * includes a 100 px lead. Each draw steps animatedProgress toward that target and shifts the
 * gradient by it. A Runnable reposting itself every 24 ms requests those redraws and reports the
 * percent, then completion, to an optional listener. The ticker returns at once while viewWidth is
 * 0, so it only runs after measurement.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.math.BigDecimal;

public class DownProgressbar extends View {

	public Paint paint;

	public int viewWidth = 0;

	public LinearGradient gradient;

	public Matrix matrix;

	public int viewHeight = 0;
	public int offset = 0;

	public int maxPercent = 100;
	public int animatedProgress = 0;
	public int targetProgress = 0;
	public int progress = 0;

	public int getMaxPercent() {
		return maxPercent;
	}

	public DownProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public final void initPaint() {
		paint = new Paint();
		paint.setColor(0xFFD0E3EE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		matrix = new Matrix();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		// The gradient is the view width plus 100 px long, and the last 100 px fade to the bright
		// colour.
		offset = viewWidth + 100;
		int startColor = 0xFF54AFE3;
		int brightPointColor = 0xFFD0E3EE;
		// The solid colour runs from 0 to viewWidth/offset, then blends to the bright colour. For
		// a width of 300, offset is 400 and the blend starts at 0.75.
		gradient = new LinearGradient(0, 0, offset, 0, new int[] { startColor, startColor, brightPointColor },
				new float[] { 0, (viewWidth * 1f) / offset, 1 }, Shader.TileMode.CLAMP);
		paint.setShader(gradient);

		if (progress >= maxPercent) {
			targetProgress = viewWidth + 100;
		} else {
			// For a width of 300 at 50 percent, the target is 300*50/100+100 = 250.
			targetProgress = viewWidth * progress / 100 + 100;
		}


		// A remeasure restarts the ticker only when the target lies ahead of the animated
		// position.
		if (animatedProgress < targetProgress) {
			post(progressTicker);
		}

	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// step the animated position towards the target position
		if (targetProgress == 100) {
			// A target of exactly 100 is the lead alone with no filled width, so the animation
			// resets to the start.
			animatedProgress = 0;
		} else if (targetProgress > animatedProgress) {
			// Each draw closes a fifteenth of the remaining gap, at least 3 px. A gap of 150 moves
			// 10. A gap under 3 can overshoot, and the next draw snaps it back to the target.
			int increment = Math.max((targetProgress - animatedProgress) / 15, 3);
			animatedProgress += increment;
		} else if (targetProgress < animatedProgress) {
			animatedProgress = targetProgress;
		}

		// After the shift, the bright end sits at x = animatedProgress and the solid colour stops
		// 100 px before it. CLAMP keeps the start colour to the left.
		matrix.setTranslate(-offset + animatedProgress, 0);
		gradient.setLocalMatrix(matrix);
		RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
		// A corner radius of half the height gives round ends.
		float rx = viewHeight/2;
		canvas.drawRoundRect(rectF,rx, rx, paint);
	}

	public void setProgress(int percent) {
		// Percents at or above maxPercent clamp to it and target the full width plus the lead.
		if(percent>=maxPercent){
			this.progress = maxPercent;
			targetProgress = viewWidth + 100;
		}else{
			this.progress = percent;
			targetProgress = viewWidth * percent / 100 + 100;
		}

		// The tick is posted rather than run directly.
		post(progressTicker);
	}

	public Runnable progressTicker = new Runnable() {

		@Override
		public void run() {
			if (viewWidth == 0) {
				return;
			}
			ViewCompat.postInvalidateOnAnimation(DownProgressbar.this);
			// Reports completion once the animation passes the view width plus the 100 px lead,
			// which may repeat on later ticks.
			if (animatedProgress >= viewWidth + 100) {
				if (progressListener != null) {
					progressListener.onProgress(maxPercent);
					progressListener.onFinish();
				}
				return;
			}
			if (progressListener != null) {
				// The percent is the animated position over the width, rounded half-up to two
				// decimals. For example, position 250 on a width of 300 reports 83.33.
				BigDecimal bp = new BigDecimal((animatedProgress * 1.0f / viewWidth) * 100);
				float percent = bp.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				progressListener.onProgress(percent);
			}
			if(animatedProgress < targetProgress){
				// Removing pending ticks first leaves at most one queued, even after repeated
				// setProgress posts.
				removeCallbacks(progressTicker);
				postDelayed(progressTicker, 24);
			}
		}
	};

	public ProgressListener progressListener;

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public static interface ProgressListener {
		public void onProgress(float percent);

		public void onFinish();
	}

}
