/*
 * Draws 79 equal slots and fills every even one with a rounded bar. The bars are coloured by a
 * horizontal gradient whose gold-to-grey edge slides right as progress animates. Progress is
 * tracked in pixels offset by 100, as width*percent/100 + 100. animatedProgress moves toward
 * targetProgress on each draw. progressRunnable requests redraws every 24ms and reports the
 * percentage to the listener. Once animatedProgress reaches width+100, it reports the maximum,
 * calls onComplete and stops.
 */
package appframe.view;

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

public class MyProgressbar extends View {
	public LinearGradient gradient;
	public Paint barPaint;
	public Matrix shaderMatrix;
	public int viewWidth = 0;
	public int viewHeight = 0;
	public int gradientWidth = 0;
	public int barWidth = 0;
	public int barRadius = 0;
	public int totalBarWidth = 0;
	public int maxPercent = 100;//进度百分比最大值
	public int animatedProgress = 0;//当前显示的进度(动画变化着的进度)
	public int targetProgress = 0;//目标进度

	public int progress = 0;

	public MyProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint = new Paint();
		barPaint.setColor(0xfff1f1f1);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.FILL);
		shaderMatrix = new Matrix();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth();
		// Height is forced to width/15.8, so a width of 790 gives a height of 50.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (width / 15.8f), MeasureSpec.EXACTLY));

		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		gradientWidth = viewWidth + 100;
		// Integer division: a width of 790 gives 10px slots with 5px corner radii. totalBarWidth
		// can fall short of the width, and the draw loop centres that remainder.
		barWidth = viewWidth / 79;
		totalBarWidth = barWidth * 79;
		barRadius = barWidth / 2;

		// The gradient is solid gold for its first viewWidth pixels, then fades to grey over the
		// final 100.
		gradient = new LinearGradient(0, 0, gradientWidth, 0, new int[] { 0xffc8a772, 0xffc8a772, 0xfff1f1f1 }, new float[] { 0, viewWidth / (float) gradientWidth, 1 }, Shader.TileMode.CLAMP);
		barPaint.setShader(gradient);

		// Recomputed here because a setProgress call made before measuring used viewWidth 0.
		if (progress >= maxPercent) {
			targetProgress = viewWidth + 100;
		} else {
			targetProgress = (viewWidth * progress / 100) + 100;
		}
		if (animatedProgress < targetProgress) {
			post(progressRunnable);
		}
	}


	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// A target of exactly 100 means zero filled pixels, so the animation snaps back to 0.
		if (targetProgress == 100) {
			animatedProgress = 0;
		} else if (targetProgress > animatedProgress) {
			// Moves a fifteenth of the remaining gap, at least 3px: from 100 toward 500 the first
			// step is 26.
			animatedProgress += Math.max((targetProgress - animatedProgress) / 15, 3);
		} else if (targetProgress < animatedProgress) {
			animatedProgress = targetProgress;
		}

		// Shifting the gradient so it ends at animatedProgress puts the end of its solid gold at
		// animatedProgress-100. This is the filled pixel count, and the 100px fade follows it.
		shaderMatrix.setTranslate(animatedProgress - gradientWidth, 0);
		gradient.setLocalMatrix(shaderMatrix);

		int offsetX = (viewWidth - totalBarWidth) / 2;
		for (int i = 0; i < 79; i++, offsetX += barWidth) {
			if (i % 2 == 0) {
				RectF rect = new RectF(offsetX, 0, offsetX + barWidth, viewHeight);
				canvas.drawRoundRect(rect, barRadius, barRadius, barPaint);
			}
		}
	}

	/**
	 * Runs only after measuring. It also keeps redrawing and reporting while the animation is
	 * behind its target.
	 */
	public Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			if (viewWidth == 0) {
				return;
			}
			ViewCompat.postInvalidateOnAnimation(MyProgressbar.this);// 请求重绘
			//已完成的进度达到最大值，则改变进度进度条的值
			if (animatedProgress >= viewWidth + 100) {
				if (progressListener != null) {
					progressListener.onProgressChanged(maxPercent);
					progressListener.onComplete();
				}
				return;
			}else{
				if (progressListener != null) {
					// This maps the pixel position back to a percentage rounded to two decimals:
					// 495 on a 790 width gives 50.0.
					float percent = new BigDecimal((float) Math.max(animatedProgress - 100, 0) / (float) viewWidth * 100).setScale(2,  BigDecimal.ROUND_HALF_UP).floatValue();
					progressListener.onProgressChanged(percent);
				}
			}
			
			if (animatedProgress < targetProgress) {
				// Removing the callback first keeps a single copy queued even when other posts
				// have already scheduled it.
				removeCallbacks(progressRunnable);
				postDelayed(progressRunnable, 24);
			}
		}
	};

	//由外部更改进度值
	public void setProgress(int progress) {
		// Values at or above maxPercent are clamped to maxPercent.
		if (progress >= maxPercent) {
			this.progress = maxPercent;
			targetProgress = viewWidth + 100;
		}else{
			this.progress = progress;
			targetProgress = (viewWidth * progress / 100) + 100;
		}
		post(progressRunnable);
	}
	
	//****自启动****
	//重设进度
	public void reset(){
		// With everything at zero, the runnable reports 0 once and then stops, since it is no
		// longer behind.
		progress = 0;
		animatedProgress = 0;
		targetProgress = 0;
		post(progressRunnable);
	}
	
	//完成进度
	public void completeProgress() {
		// Does nothing once progress is at the maximum, so onComplete is not triggered a second
		// time from here.
		if (progress >= maxPercent) {
			return;
		}
		progress = maxPercent;
		targetProgress = viewWidth + 100;
		post(progressRunnable);
	}
	
	
	public int getMaxPercent() {
		return maxPercent;
	}


	public ProgressListener progressListener = null;
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}
	public static interface ProgressListener{
		void onProgressChanged(float progress);
		void onComplete();
	}
}
