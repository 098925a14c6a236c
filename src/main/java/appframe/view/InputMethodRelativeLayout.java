/*
 * Guesses soft keyboard visibility from height changes while the width stays the same. A shrink of
 * more than a quarter of baseHeight counts as shown, and any growth counts as hidden. The listener
 * is told the result, and then the view measures itself again with the specs stored in onMeasure.
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可以动态显示或隐藏软键盘的Layout, 外部Activity实现Layout的SizeChangedListener接口
 * 重写onKeyboardVisibilityChanged(boolean isKeyBoardShow)方法就能监听到软键盘的显示或隐藏
 */
public class InputMethodRelativeLayout extends FrameLayout {
	public boolean keyboardShown = false; // 显示余藏软键盘

	public int baseHeight;

	public SizeChangedListener sizeChangedListener;

	public int measuredWidth;
	public int measuredHeight;

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// These hold the raw MeasureSpec values, not pixel sizes.
		measuredWidth = widthMeasureSpec;
		measuredHeight = heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public interface SizeChangedListener {
		public void onKeyboardVisibilityChanged(boolean isShown);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Skips width changes and any change from or to a zero height, which excludes the first
		// layout.
		if (sizeChangedListener != null && w == oldw && h != 0 && oldh != 0) {
			if (h < oldh) {
				int difHeight = h - oldh;
				// Integer division: a baseHeight of 1600 gives a threshold of 400, so a drop from
				// 1600 to 1000 counts as shown. With baseHeight 0, any shrink counts as shown.
				if (Math.abs(difHeight) > baseHeight * 1 / 4) {
					keyboardShown = true;
				} else {
					keyboardShown = false;
				}
				if (h > oldh) {
					int dif = h - oldh;
					if (Math.abs(dif) > baseHeight * 1 / 4) {
						keyboardShown = true;
					}
				}
			} else {
				keyboardShown = false;
			}
			sizeChangedListener.onKeyboardVisibilityChanged(keyboardShown);
			
			measure(measuredWidth - w + getWidth(), measuredHeight - h + getHeight());
		}
	}

	public void setOnSizeChangedListener(SizeChangedListener l) {
		this.sizeChangedListener = l;
	}
}
