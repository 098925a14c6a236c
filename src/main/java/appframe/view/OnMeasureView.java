/*
 * Lets a listener replace the width or height MeasureSpec before RelativeLayout measures its
 * children. A return value of -1 keeps the incoming spec.
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OnMeasureView extends RelativeLayout {
	public MeasureListener measureListener;

	public OnMeasureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (measureListener != null) {
			// Gives the view a provisional measured size for the listener to read; super.onMeasure
			// then overwrites it.
			setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
			// Both arguments and results are raw MeasureSpec ints, so a listener must return
			// encoded specs such as makeMeasureSpec(300, EXACTLY).
			int width = measureListener.adjustWidth(widthMeasureSpec);
			int height = measureListener.adjustHeight(heightMeasureSpec);
			// -1 表示保持原值
			if (width != -1) {
				widthMeasureSpec = width;
			}
			if (height != -1) {
				heightMeasureSpec = height;
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnMeasureListener(MeasureListener listener) {
		this.measureListener = listener;
	}

	public static interface MeasureListener {
		public int adjustHeight(int measuredHeight);

		public int adjustWidth(int measuredWidth);
	}
}
