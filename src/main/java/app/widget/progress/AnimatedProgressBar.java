/*
 * An abstract View that holds a value within a min..max range and animates a displayed value
 * toward a target, leaving drawing to subclasses. Each step runs on the main thread about every 16
 * ms. Attributes set the range, the start value and whether that value is animated, and setRange
 * derives the per-frame step sizes from the range. Each frame invalidates the view and reports the
 * displayed value to an optional ProgressListener, both raw and as a rounded percentage.
 */
package app.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.appframe.R;

import java.math.BigDecimal;

public abstract class AnimatedProgressBar extends View{

    
     public float minValue=0;//最小值
    
     public float maxValue=100f;//最大值

    public float targetValue=0f; //  需要达到的值
    
     public float displayValue=0f;//当前值
    
     /**
      * Default only until setRange runs, which both constructors reach through initAttributes;
      * setRange sets this to 1.5% of the range and maxStep to 3%.
      */
     public float minStep=1f; //  Min progress per animation frame 每帧刷新的最小值
    
     public float maxStep=3f;//每帧刷新的最大值
     public float valueRange=0f;//progress bar range

        /**
         * A main-looper handler, so the animator runs on the UI thread even when setCurrent is
         * called from another thread.
         */
        public Handler handler=new Handler(Looper.getMainLooper());

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context,attrs);
    }

    public float clampValue(float value){
        // With a range of 0..100, 130 becomes 100 and -5 becomes 0.
        if(value>maxValue){
            return maxValue;
        }
        if(value<minValue){
            return minValue;
        }
        return value;
    }

    public float roundToTwoDecimals(float value){
        BigDecimal val=new BigDecimal(value);
        // Rounds half up at two decimals, so 33.3333 becomes 33.33.
        return val.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }



    public final void initAttributes(Context context,AttributeSet attributeSet){
        TypedArray attributes=context.obtainStyledAttributes(attributeSet, R.styleable.YProgressBar);
        this.maxValue=attributes.getFloat(R.styleable.YProgressBar_max_value,100);
        this.minValue=attributes.getFloat(R.styleable.YProgressBar_min_value, 0);
        if(minValue>maxValue){
            throw new RuntimeException("minValues > maxValues");
        }
        setRange(minValue, maxValue);
        // The display starts at the minimum and stays there until restartAnimation or setCurrent
        // posts the animator, since nothing here starts it.
        this.displayValue=minValue;
        this.targetValue=clampValue(attributes.getFloat(R.styleable.YProgressBar_current_value, minValue));
        boolean hasAnim=attributes.getBoolean(R.styleable.YProgressBar_has_anim, true);
        if(!hasAnim){
            this.displayValue=targetValue;
        }
        attributes.recycle();
    }


    public Runnable animator =new Runnable() {
        @Override
        public void run() {
            // Drops any other queued frame so only one animation chain runs at a time.
            handler.removeCallbacks(animator);
            if(displayValue<targetValue){
                // The step is minStep plus a share of the remaining distance scaled toward
                // maxStep, so motion slows near the target: with a range of 0..100 (steps 1.5 and
                // 3), going from 0 to 50 the first step is 1.5 + 50/100*1.5 = 2.25.
                displayValue+=minStep+(targetValue-displayValue)/valueRange*(maxStep-minStep);
                // Clamping makes the last step land exactly on the target, which stops the loop
                // below.
                if(displayValue>targetValue){
                    displayValue=targetValue;
                }
            }else if(displayValue>targetValue){
                displayValue-=minStep+(displayValue-targetValue)/valueRange*(maxStep-minStep);
                if(displayValue<targetValue){
                    displayValue=targetValue;
                }
            }

            invalidate();
            notifyListener();
            if(displayValue!=targetValue){
                handler.postDelayed(animator,16);
            }
        }
    };

    
     public ProgressListener listener;

    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    public final void notifyListener(){
        // A zero range is skipped to avoid dividing by zero.
        if(listener!=null&&valueRange!=0){
            // For example, with min 20, max 220 and display 70: (70-20)/200*100 = 25.
            float progress=(displayValue-minValue)/valueRange*100;
            listener.onProgressChanged(roundToTwoDecimals(progress), displayValue);
        }
    }

    /**
     * Restart animation
     */
    public void restartAnimation(){
        // Recomputes the steps from the current bounds before replaying the animation from
        // displayValue.
        setRange(minValue, maxValue);

        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    /**
     * You can specify whether to use the animation
     */
    public  void setCurrent(float position, boolean isAnim) {
        this.targetValue = clampValue(position);
        if(isAnim){
            handler.removeCallbacks(animator);
            handler.post(animator);
        }else{
            // Jumps without animation; postInvalidate allows this call from outside the UI thread.
            displayValue = position;
            postInvalidate();
        }
    }

    /**
     * Set a different minimum and maximum values
     */
    public  void setRange(float minValues, float maxValues) {
        minValue = minValues;
        maxValue = maxValues;
        if (minValue > maxValue) {
            throw new RuntimeException("minValues > maxValues");
        }
        valueRange = maxValue - minValue;
        // Because the steps scale with the range, a full sweep from min to max takes roughly 33 to
        // 67 frames whatever the range.
        minStep = 0.015f * valueRange;
        maxStep = 0.03f * valueRange;
    }



    /**
     * Set a different value, use the animation
     */
    public void setCurrentValues(float position) {
        setCurrent(position, true);
    }

    
    public interface ProgressListener{
        void onProgressChanged(float progress, float absolute);
    }

    /**
     * To set up progress of the spending the listener
     */
    public void setOnProgressListener(ProgressListener listener){
        this.listener=listener;
        // Sends the current state to the new listener right away.
        notifyListener();
    }
}
