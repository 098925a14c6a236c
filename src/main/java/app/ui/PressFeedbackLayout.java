/*
 * Draws a dark highlight over the clickable child touched inside this FrameLayout and holds back
 * that child's click until the highlight peaks. dispatchTouchEvent picks the child on down. On up
 * it swallows the event and sends the child a cancel instead. dispatchDraw raises alpha by 3 per
 * frame up to maxAlpha while the finger is down; after release it runs clickRunnable at the peak,
 * then fades by 10 per frame. The state, pressed and alpha fields are shared between the two
 * methods, and postInvalidate drives the frames.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PressFeedbackLayout extends FrameLayout{
	public Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
	public PressFeedbackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public PressFeedbackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPressFeedback();
	}
	public final void initPressFeedback(){
		this.setWillNotDraw(false);
		paint.setColor(Color.BLACK);
		offsetOnScreen=new int[2];
		touchSlop= ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	public Rect highlightRect;
	public int maxAlpha=35;
	public int[]pressedOnScreen;
	public int pressWidth,pressHeight;
	public int alpha;
	public boolean pressed=false;
	public int rawX,rawY;
	
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if(visibility!=View.VISIBLE){
			this.state=this.stateIdle;
			this.invalidate();
		}
	}
	public class ClickRunnable implements Runnable{
		
		public MotionEvent lastEvent;
		@Override
		public void run() {
			// Clicks only if the child is still enabled and the recorded up event lies inside it,
			// so a release outside the child, or a cancel (which leaves lastEvent null), gives no
			// click.
			if(pressedView!=null&&pressedView.isEnabled())
				if(lastEvent!=null)
				if(isTouchInside(pressedView, (int)lastEvent.getRawX(),(int)lastEvent.getRawY()))
					pressedView.performClick();
			
		}
	};
	public ClickRunnable clickRunnable=new ClickRunnable();
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is drawn when idle or before a child has a measured width, and pressed is
		// cleared so later up events pass through normally.
		if(state==stateIdle||pressWidth<=0||pressedView==null){pressed=false;return ;}
		int[] onScreen=new int[2];
		this.getLocationOnScreen(offsetOnScreen);
		View child=pressedView;
		child.getLocationOnScreen(onScreen);
		highlightRect=new Rect();
		
			highlightRect.left=onScreen[0]-offsetOnScreen[0];
			highlightRect.top=onScreen[1]-offsetOnScreen[1];
			highlightRect.right=highlightRect.left+this.pressWidth;
			highlightRect.bottom=highlightRect.top+this.pressHeight;
			// If the child moved on screen since the press, for example because a list scrolled,
			// the highlight is dropped by going idle.
			if(this.pressed&&(Math.abs(onScreen[0]-pressedOnScreen[0])>0||Math.abs(onScreen[1]-pressedOnScreen[1])>0)){
				state=stateIdle;
		}
			int left=offsetOnScreen[0];int top=offsetOnScreen[1];
			if(state==stateDown){
				alpha=alpha+3;if(alpha>maxAlpha)alpha=maxAlpha;
			}
			else if(state==stateFade){
				alpha-=10;if(alpha<0)alpha=0;
			}
			else alpha=0;
			paint.setAlpha(alpha);
			canvas.drawRect(highlightRect, paint);
			
			
			// At the peak or at zero, frames stop while the finger is still down. After release,
			// the peak starts the fade and fires the click, and zero during the fade ends it.
			if(alpha>=maxAlpha||alpha<=0){
				if(!pressed){
					if(this.alpha==0&&state==stateFade)
						state=stateIdle;
					else {
						state=stateFade;
						clickRunnable.run();
					}
					this.postInvalidate(highlightRect.left, highlightRect.top, highlightRect.right, highlightRect.bottom);
				}
			}
			else this.postInvalidate(highlightRect.left, highlightRect.top, highlightRect.right, highlightRect.bottom);
					
		
	}
	public int[]offsetOnScreen;
	public int touchSlop=0;
	
	public void setCenter(MotionEvent evt){
		int x=(int)evt.getRawX();
		int y=(int)evt.getRawY();
		this.rawX=x;
		this.rawY=y;
	}
	public int downX;
	public int stateIdle=0;
	public int stateDown=1;
	public int stateFade=2;
	public int state=stateIdle;
	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) {
			this.setCenter(evt);
			int x=(int)evt.getRawX();
			int y=(int)evt.getRawY();
			if(evt.getAction()==MotionEvent.ACTION_DOWN){
				downX=(int)evt.getX();
				// Takes the first view from getTouchables() whose screen bounds contain the raw
				// point.
				View child=findTouchableAt(this, x, y);
				if(child!=null&&child.isClickable()&&child.isEnabled()){
					pressedView=child;
					this.startPress(pressedView);
					this.invalidate();
				}
			}
			else if(evt.getAction()==MotionEvent.ACTION_MOVE){
				int dx=(int)evt.getX();
				// Only requests a redraw; horizontal travel beyond the slop does not end the
				// press.
				if(this.pressed&&Math.abs(dx-downX)>touchSlop){
					this.invalidate();
				}
			}
			else if(evt.getAction()==MotionEvent.ACTION_UP){
				if(this.pressed==true){
					this.pressed=false;
	 		        this.invalidate();
		 			// Keeps a copy of the up event for clickRunnable and consumes it, so the click
		 			// comes from the fade instead; the child gets a cancel in its place, which ends
		 			// its pressed state and pending long press.
		 			clickRunnable.lastEvent=MotionEvent.obtain(evt);
		 			MotionEvent cancel=MotionEvent.obtain(evt);
		 			cancel.setAction(MotionEvent.ACTION_CANCEL);
		 			super.dispatchTouchEvent(cancel);
		 			cancel.recycle();
					return true;
				}
			}
				else if(evt.getAction()==MotionEvent.ACTION_CANCEL){
					// A cancel during a press clears it and lets the fade run; lastEvent stays
					// null from startPress, so no click follows.
					if(this.pressed){
						this.pressed=false;
		 		        this.invalidate();
		 		        super.dispatchTouchEvent(evt);
						return false;
					}
				}
		
		return super.dispatchTouchEvent(evt);
	}
	public final boolean isTouchInside(View child,int x,int y){
				int[]pos=new int[2] ;
				child.getLocationOnScreen(pos) ;
				int left=pos[0],top=pos[1],right=left+child.getMeasuredWidth(),bottom=top+child.getMeasuredHeight();
				if(!child.isClickable()){
					return false;
				}
				else{
					// Bounds are inclusive and use the measured size: a 100 px wide child at x 20
					// accepts x from 20 through 120.
					return y>=top&&y<=bottom&&x>=left&&x<=right;
				}
	}
	public View pressedView;
	public final View findTouchableAt(View parent,int x,int y){
		for(View child:parent.getTouchables())
		if(this.isTouchInside(child, x, y)){
				return child;
			}
		return null;
	}
	public final void startPress(View child){
		this.pressWidth=child.getMeasuredWidth();
		this.pressHeight=child.getMeasuredHeight();
		// Starting at 10, alpha reaches the default maxAlpha of 35 after 9 frames of +3 (10+27=37,
		// clamped to 35).
		this.alpha=10;
		this.state=stateDown;
		this.pressed=true;
		this.clickRunnable.lastEvent=null;
		// Records where the child sits at press time so dispatchDraw can tell that it moved.
		pressedOnScreen=new int[2];
		pressedView.getLocationOnScreen(pressedOnScreen);
	}
}
