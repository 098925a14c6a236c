/*
 * Lets the user drag this frame's content up and down between scroll offset 0 (closed) and
 * maxOffset (open). dispatchTouchEvent watches single-finger vertical moves, scrolls the content
 * while dragging and sends children a cancel, then settleDrag picks open or closed from release
 * speed or position. animateTo runs a Scroller that computeScroll advances frame by frame.
 * setSelected marks the open state and tells the status listener.
 */
package app.goods.size.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlideDrawerLayout extends FrameLayout {

	/**
	 * The fully open scroll position; while it is 0, every drag clamps to 0, so setCevH must set
	 * it first.
	 */
	public int maxOffset = 0;
	public Scroller scroller;
	public VelocityTracker velocityTracker;
	public int touchSlop;
	public boolean dragging = false;

	public float downX;
	public float downY;
	public float lastY;
	public OnStatusListener statusListener;

	public interface OnStatusListener{
		void onStatusChanged(boolean isOpen);
	}

	public SlideDrawerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	public SlideDrawerLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScroll(context);
	}

	/**
	 * Returning false makes touches pass straight through unless a drag is already under way.
	 */
	public boolean canDrag() {
		return true;
	}

	/**
	 * Speed in pixels per second; negative means the finger moves up.
	 */
	private float getYVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return velocityTracker.getYVelocity();
	}

	public final void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}
	
	
	/**
	 * Acts only when fully open, animating back to 0 and reporting closed; returns false at any
	 * other position.
	 */
	public boolean tryCollapse(){
		int scrollY = getScrollY();
		if(scrollY == maxOffset){
			animateTo(maxOffset, 0);
			setSelected(false);
			return true;
		}
		return false;
	}

	/**
	 * Fast flings decide directly; otherwise with maxOffset 300, a release at 120 opens because
	 * 120 is past 100, and a release at 80 closes.
	 */
	public final void settleDrag() {
		float velocityY = getYVelocity();
		int fromY = getScrollY();
		if (velocityY < -300) {
			animateTo(fromY, maxOffset);
			setSelected(true);
		} else if (velocityY >= 300) {
			animateTo(fromY, 0);
			setSelected(false);
		} else {
			if ((fromY) > (maxOffset / 3)) {
				animateTo(fromY, maxOffset);
				setSelected(true);
			} else {
				animateTo(fromY, 0);
				setSelected(false);
			}

		}
	}

	@Override
    public void computeScroll() {
       // Each frame moves to the scroller's current point and invalidates to ask for the next
       // frame until the scroll ends.
       if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
           	
            	scrollTo(scroller.getCurrX(), scroller.getCurrY());
           		invalidate();
            }
        }
        super.computeScroll();
    }
	
	public final void initScroll(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context,new DecelerateInterpolator());
	}

	@SuppressLint("Recycle")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float nowX = ev.getX();
		float nowY = ev.getY();
		
		// Multi-touch or non-draggable events still reset the start positions so a later drag
		// measures from here.
		if(ev.getPointerCount() > 1 || !(dragging || canDrag())){ // 不是拖动事件, 什么都不管
			downY = nowY;
			lastY = nowY;
			downX = nowX;
			return super.dispatchTouchEvent(ev);
		}
		
		trackVelocity(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = nowY;
			lastY = nowY;
			downX = nowX;
			break;
		case MotionEvent.ACTION_MOVE:
			double moveDe = Math.abs(nowY - downY);
			int currentY = getScrollY();
			// 偏移量
			int deltaY = -(int) (nowY - lastY) + currentY;

			if (nowY - downY > 0 && currentY == 0) { // 向下拖动且未展开,直接跳过
				break;
			}
			
			if (!dragging) {
				// Starts dragging only past the touch slop and when the move is more vertical than
				// horizontal, leaving taps and side swipes to the children.
				if (moveDe > touchSlop && moveDe > Math.abs(nowX - downX)) {
					dragging = true;
				}else {
					break;
				}
			}
			
			lastY = nowY;
			if (deltaY <= 0) {
				scrollTo(0, 0);
			} else if (deltaY >= maxOffset) {
				scrollTo(0, maxOffset);
			} else {
				scrollTo(0, deltaY);
			}
			
			 // Children see a cancel instead of the move, so they drop pressed states while the
			 // layout scrolls.
			 ev.setAction(MotionEvent.ACTION_CANCEL); // 拖动的时候不在向下分发事件
			 return super.dispatchTouchEvent(ev);
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Children already got a cancel, so the release is consumed here without dispatching.
			if (dragging) { // 拖动中松手, 结束拖动
				settleDrag();
				dragging = false;
				recycleVelocityTracker();
				return false;
			} else {
				recycleVelocityTracker();
				break;
			}
		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public final void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	
	public void animateScroll(int fromY,int dy){
		int absDy = Math.abs(dy);
		// Duration is two thirds of the distance in milliseconds, capped at 400: 300 pixels takes
		// 200, 900 pixels takes 400.
		int duration = absDy * 2 / 3;
		scroller.startScroll(0, fromY, 0, dy, duration > 400 ? 400 : duration);
		invalidate();
	}
	
	public void animateTo(int from, int to) {
		animateScroll(from, to - from);
	}

	public void setCevH(int maxOffset) {
		this.maxOffset = maxOffset;
	}

	public void setOnStatuListener(OnStatusListener listener){
		statusListener = listener;
	}

	/**
	 * Every open or close decision passes through here, so the listener hears each settle, even
	 * when the state is unchanged.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if(statusListener != null){
			statusListener.onStatusChanged(selected);
		}
	}
}
