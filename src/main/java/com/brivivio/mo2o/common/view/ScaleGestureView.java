/*
 * Extends SliderBox so that, once a detector is set, touch events with more than one pointer go to
 * that ScaleGestureDetector instead of the normal dispatch. The first event after scaling that is
 * an up, a cancel or has a single pointer ends the scale.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calrilor.pullrefreshview.layout.SliderBox;

public class ScaleGestureView extends SliderBox {
	
	public ScaleGestureDetector scaleDetector;
	public boolean scaling = false;
	
	public ScaleGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(scaling && ((ev.getAction()==MotionEvent.ACTION_CANCEL)||
				(ev.getAction()==MotionEvent.ACTION_UP)||
				(ev.getPointerCount()<=1))){
			scaling = false;
			// Dispatching the ending event as a cancel makes the slider and its children drop the
			// gesture.
			ev.setAction(MotionEvent.ACTION_CANCEL);
			return super.dispatchTouchEvent(ev);
		}
		if(ev.getPointerCount()>1 && scaleDetector!=null){
			// 大于一个点开始监听
			scaling = true;
			return scaleDetector.onTouchEvent(ev);
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	public void setScaleGestureDetector(ScaleGestureDetector scaleDetector){
		this.scaleDetector = scaleDetector;
	}
}
