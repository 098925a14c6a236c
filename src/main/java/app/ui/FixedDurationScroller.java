/*
 * A Scroller that can force every startScroll to use one fixed duration. It can also swap its
 * interpolator after construction by writing the private mInterpolator field through reflection.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class FixedDurationScroller extends Scroller {    
	
    public int scrollDuration = 0;    
    	
    public FixedDurationScroller(Context context,Interpolator interpolator) {    
        super(context, interpolator);
    }    
      
    public void setScrollDuration(int scrollDuration) {    
        this.scrollDuration = scrollDuration;    
    }    
      
    public void setViewPagerInterpolator(Interpolator interpolator){
    	try{
    		final Class<?>scrollerClass=Scroller.class;
    		// Reflection on a private Scroller field. Any failure is silently ignored.
    		Field ff=scrollerClass.getDeclaredField("mInterpolator");
    		ff.setAccessible(true);
    		ff.set(this, interpolator);
    	}catch(Exception e){
    		
    	}
    }

    @Override    
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {    
        // A duration of zero or less keeps the caller's duration; a value of 600 makes a requested
        // 250 ms scroll take 600 ms.
        if(scrollDuration>0)duration=scrollDuration;
        super.startScroll(startX, startY, dx, dy, duration);    
    }       

}
