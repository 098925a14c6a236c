package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 长按与单击共存的布局
 * 
 */
public class LongPressLayout extends FrameLayout {
	public int downX;

	public int downY;

	public boolean hasMoved;

	public boolean longPressTriggered = false;

	public Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			longPressTriggered = true;
			LongPressLayout.this.performLongClick();
		}
	};

	public LongPressLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LongPressLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			hasMoved = false;
			longPressTriggered = false;
			// Each DOWN schedules its own long-press timer. UP, CANCEL, a move past the threshold,
			// or a click remove it.
			postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			break;

		case MotionEvent.ACTION_MOVE:
			if (hasMoved) {
				break;
			}
			if (Math.abs(downX - x) > 20 || Math.abs(downY - y) > 20) {
				hasMoved = true;
				removeCallbacks(longPressRunnable);
				break;
			}

			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			removeCallbacks(longPressRunnable);
			break;

		default:
			break;
		}
		// Dispatch to the view's own handling and children, but keep receiving the whole gesture.
		super.dispatchTouchEvent(event);
		return true;
	}

	/**
	 * The view's own long press, now that it sees the gesture too; the long press is the runnable
	 * above, so this one is not performed again.
	 */
	@Override
	public boolean performLongClick(float x, float y) {
		return false;
	}

	@Override
	public boolean performClick() {
		removeCallbacks(longPressRunnable);
		// Once the long press has fired, the click that follows is swallowed.
		if (!longPressTriggered) {
			return super.performClick();
		}
		return true;
	}
}
