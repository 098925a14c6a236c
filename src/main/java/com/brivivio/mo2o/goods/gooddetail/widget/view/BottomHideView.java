/*
 * Moves its content vertically through scrollY, between 0 (content shown) and cevH (content
 * scrolled up out of view), following a vertical finger drag and then settling with a Scroller
 * animation. dispatchTouchEvent decides whether a single-pointer gesture is a vertical drag,
 * scrolls directly while the finger moves, and sends children a cancel instead of the move. On
 * release, flingTo picks an end point from the velocity or the distance, and setSelected reports
 * true when the content ends hidden. cevH must be set through setCevH before anything can move,
 * since every scroll is clamped to it.
 */
package com.brivivio.mo2o.goods.gooddetail.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 封装可滑动隐藏内容的控件,从底部开始,往上滑动隐藏
 */
public class BottomHideView extends FrameLayout{
	
	/**
	 * Upper limit, in milliseconds, for a settle animation.
	 */
	private static final int MAX_DURATION = 400;
	/**
	 * Fling threshold in pixels per second, matching the 1000 ms unit used in getYVelocity.
	 */
	private static final int VELOCITY = 300;
	/**
	 * Set once a gesture is judged a vertical drag and kept until the finger lifts or the gesture
	 * is cancelled.
	 */
	private boolean isTryToScroll = false;
	
	private float downY;
	private float downX;
	/**
	 * Finger y at the previous move; each move scrolls by the difference from it, while downY
	 * stays the gesture origin for the slop test.
	 */
	private float tempY;
	private int mTouchSlop;
	
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;

	/**
	 * Largest scrollY reached, i.e. the fully hidden position; 0 keeps the view fixed.
	 */
	int cevH = 0;
	public BottomHideView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public BottomHideView(Context context){
		this(context, null);
	}
	
	public BottomHideView(Context context, AttributeSet attrs) {
		this(context,attrs,1);
	}
	
	private void init(final Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();  
		mScroller = new Scroller(context, new DecelerateInterpolator());
			
	}

	public void setCevH(int cevH) {
		this.cevH = cevH;
	}

	/**
	 * Scroller 需要配合 computeScroll 使用
	 */
	@Override
	public void computeScroll() {
		//先判断mScroller滚动是否完成
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			//这里调用View的scrollTo()完成实际的滚动
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			//必须调用该方法，否则不一定能看到滚动效果
			invalidate();
		}
		super.computeScroll();
	}
	
	@SuppressLint("Recycle")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isConsume = false;
		float x = ev.getX();
		float y = ev.getY();
		
		// With several pointers, or when sliding is not allowed and no drag is in progress, the
		// event only resets the reference points and goes straight to the children.
		if (ev.getPointerCount() > 1 || (!isTryToScroll && !isCanSliding())) {
			downY = y;
			tempY = y;
			downX = x;
			isConsume =  super.dispatchTouchEvent(ev);
		} else {
			// Every event of a handled gesture is fed to the velocity tracker so flingTo can read
			// the release speed.
			acquireVelocityTracker(ev);
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = y;
				tempY = y;
				downX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				double changeY = Math.abs(y - downY);
				//实现可view跟随滑动
				int nowScrollY = getScrollY();
				//判断是否可以滑动
				if (((y - downY) > 0 && nowScrollY == 0)) {break;}
				// A drag starts only once the movement passes the touch slop and is more vertical
				// than horizontal; a downward drag at scrollY 0 has already left the switch above,
				// as there is nothing to reveal.
				if (!isTryToScroll && (changeY > mTouchSlop && changeY > Math.abs(x - downX))) {
					isTryToScroll = true;
				}
				if(isTryToScroll){
					// Moving the finger up raises scrollY; e.g. tempY 500 to y 480 gives offset
					// 20.
					int offsetY = -(int) (y - tempY);
					int offsetTop = nowScrollY + offsetY;
					tempY = y;
					// Clamps to [0, cevH]; with cevH 300, an offsetTop of 320 scrolls to 300.
					if (offsetTop <= 0) {
						scrollTo(0,0);
					}else if(offsetTop >= cevH){
						scrollTo(0, cevH);
					}else{
						scrollTo(0, offsetTop);
					}
					// Children see a cancel rather than the move, so the drag is not also handled
					// as a press.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// After a drag, the up event is not passed to children and false is returned,
				// after the settle animation has been started.
				if(isTryToScroll){
					flingTo();
					isTryToScroll = false;
					releaseVelocityTracker();
					return isConsume;
				}
				releaseVelocityTracker();
				break;
			default:
				break;
			}
			// Dispatches the event, which may have been rewritten to a cancel above.
			isConsume = super.dispatchTouchEvent(ev);
		}
		return isConsume;
	}
	
	private void flingTo() {
		float yVelocity = getYVelocity();
		int currentY = getScrollY();
		// A negative velocity means an upward fling. Fast up hides the content and fast down shows
		// it; otherwise the position decides against a third of cevH, e.g. cevH 300 gives
		// threshold 100, so a slow release at 150 hides.
		if (yVelocity < -VELOCITY) {
			startScrollTo(currentY,cevH);
			setSelected(true);
        } else if (yVelocity >= VELOCITY) {
        	startScrollTo(currentY, 0);
        	setSelected(false);
        } else {
			int openThreshold =  cevH/3;
            if (currentY > openThreshold ) {
            	startScrollTo(currentY,cevH);
            	setSelected(true);
            } else {
            	startScrollTo(currentY, 0);
            	setSelected(false);
            }
		}
	}

	private void acquireVelocityTracker(final MotionEvent event) {
		if (null == mVelocityTracker) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	
	private void releaseVelocityTracker() {
		if (null != mVelocityTracker) {
			mVelocityTracker.clear();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
	
	private float getYVelocity() {
		// Velocity is computed in pixels per second.
		mVelocityTracker.computeCurrentVelocity(1000);
		return mVelocityTracker.getYVelocity();
	}
	
	public void startScrollBy(int startY,int dy) {
		//设置mScroller的滚动偏移量
		int duration = Math.abs(dy)*2/3;
		mScroller.startScroll(0, startY, 0,dy , duration > MAX_DURATION?MAX_DURATION:duration);
		invalidate();//这里必须调用invalidate()才能保证整个View树
	}
	
	public  void startScrollTo(int start,int end){
		startScrollBy(start,end-start);
	}
	
	public void openOrClose(){
		// Acts only when at rest at either end; a position in between leaves it unchanged.
		if(getScrollY() == cevH){
			startScrollTo(cevH,0);
			setSelected(false);
		}else if(getScrollY()==0){
			startScrollTo(0,cevH);
			setSelected(true);
		}
	}
	
	/**
	 * Returns whether an animation to the hidden position was started.
	 */
	public boolean open(){
		if(getScrollY()==0){
			startScrollTo(0,cevH);
			setSelected(true);
			return true;
		}
		return false;
	}

	public boolean close(){
		if(getScrollY() == cevH){
			startScrollTo(cevH,0);
			setSelected(false);
			return true;
		}
		return false;
	}

	public boolean isCanSliding() {
		// Returning true lets every single-pointer gesture reach the drag logic.
		return true;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The listener is told on every call, even when the state does not change.
		if(onStatuListener != null){
			onStatuListener.onStatuChange(selected);
		}
	}

	OnStatuListener onStatuListener;

	public void setOnStatuListener(OnStatuListener onStatuListener) {
		this.onStatuListener = onStatuListener;
	}

	public interface OnStatuListener{
		void onStatuChange(boolean selected);
	}
}
