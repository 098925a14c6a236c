/*
 * A vertical, centered overlay that animates its children out of a target view and back into it,
 * together with a darkening or blurred background. Each show or hide builds a fresh AnimatorSet
 * that plays the shared backgroundColorAnimator with one translation and one scale animator per
 * child, staggered by child index. The layout listens to its own sets, so when a hide set ends the
 * background is dropped. backgroundColorAnimator must exist before any show or hide, which the
 * constructor ensures through init. The open flag flips as soon as a set starts, not when it ends.
 */
package com.brivivio.mo2o.common.view.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import appframe.utils.BitmapUtil;
import appframe.utils.FastBlurUtil;
import com.nineoldandroids.animation.ArgbEvaluator;
import appframe.utils.SDKVersionHelper;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

public class AnimMenuLayout extends ToolBar implements Animator.AnimatorListener {

    /**
     * True from the moment a show set starts until a hide set starts; onAnimationEnd and
     * openOrCloce decide by it.
     */
    boolean open = false;

    /**
     * Last view passed to show or hideToTarget(View), reused by the no-argument overloads; it is
     * stored even when the call is ignored because a set is still running.
     */
    View target;
    /**
     * Set currently or last played; while it is running, new show or hide requests are dropped
     * rather than queued.
     */
    AnimatorSet animatorSet;
    /**
     * Background animator shared by every set; setShowBgAnim and setHideBgAnim swap its start and
     * end values before each run.
     */
    ObjectAnimator backgroundColorAnimator;
    public AnimMenuLayout(Context context) {
        this(context, null);
    }

    public AnimMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // With no view, the background is animated as a color instead of a blurred snapshot.
        initShowBgAnim(null);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children start at zero scale, so they stay invisible until a show set grows them.
        ViewHelper.setScaleX(child,0);
        ViewHelper.setScaleY(child,0);
    }


    public void showFromTarget(){
        showFromTarget(target);
    }

    public void showFromTarget(final View target){
        // Zero width means the layout has not been measured yet, so child locations would be
        // wrong; wait for the next global layout pass, show once, then remove the listener.
        if(getWidth() == 0){
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    show(target);
                    SDKVersionHelper.removeOnGlobalLayoutListener(getViewTreeObserver(),this);
                }
            });
        }else{
            show(target);
        }
    }

    private void show(View target){
        this.target = target;
        if(target!=null&&(animatorSet==null||!animatorSet.isRunning())){
            animatorSet = new AnimatorSet();
            animatorSet.addListener(this);
            setShowBgAnim();
            // Every child animator is joined with builder.with, so all start with the background
            // fade, each after its own start delay.
            AnimatorSet.Builder builder = animatorSet.play(backgroundColorAnimator);
            int[] targetLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            int targetHalfWidth = target.getMeasuredWidth()/2;
            int targetHalfHeight = target.getMeasuredHeight()/2;
            int n=getChildCount();
            for (int i=0;i<n;i++){
                View item = getChildAt(i);
                // Location in window includes the current translation, so it is reset first to
                // measure the child's laid-out position.
                ViewHelper.setTranslationX(item,0);
                ViewHelper.setTranslationY(item,0);
                int[] itemLocation = new int[2];
                item.getLocationInWindow(itemLocation);
                // The start offset puts the child's left edge on the target's horizontal center: a
                // target at x=100 with width 40 and a child at x=300 give 100-300+20=-180,
                // animated to 0.
                PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat("translationX", targetLocation[0]-itemLocation[0]+targetHalfWidth,0);
                PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat("translationY", targetLocation[1]-itemLocation[1]+targetHalfHeight,0);
                ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(item,translationXHolder,translationYHolder).setDuration(200);
                // Stagger by index: with three children the delays are 0, 50 and 100 ms, so the
                // last scale animator ends at 100+500=600 ms.
                translationAnimator.setStartDelay(i*50);
                builder.with(translationAnimator);
                ViewHelper.setScaleX(item,0);
                ViewHelper.setScaleY(item,0);
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0,1);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0,1);
                ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(item,scaleXHolder,scaleYHolder).setDuration(500);
                // Overshoot lets each child grow slightly past full size before settling at 1.
                scaleAnimator.setInterpolator(new OvershootInterpolator(1.05f));
                scaleAnimator.setStartDelay(i*50);
                builder.with(scaleAnimator);
            }
            animatorSet.start();
            // Set right after start; a hide request made during the show is still rejected by the
            // running check.
            open = true;
            setClickable(true);
        }
    }

    public void hideToTarget(){
        hideToTarget(target);
    }

    /**
     * Delay in milliseconds; zero or less hides at once.
     */
    public void hideToTarget(int offsetdelay){
        hideToTarget(target, offsetdelay);
    }

    public void hideToTarget(final View target,int offsetdelay){
        if(offsetdelay<=0)
            hideToTarget(target);
        else {
            // The target is captured at call time, so later changes to the field do not affect
            // this delayed hide.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideToTarget(target);
                }
            },offsetdelay);
        }
    }

    public void hideToTarget(View target){
        this.target = target;
        if(target!=null&&(animatorSet==null||!animatorSet.isRunning())){
            animatorSet = new AnimatorSet();
            animatorSet.addListener(this);
            setHideBgAnim();
            AnimatorSet.Builder builder = animatorSet.play(backgroundColorAnimator);
            int[] targetLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            int targetHalfWidth = target.getMeasuredWidth()/2;
            int targetHalfHeight = target.getMeasuredHeight()/2;
            int n=getChildCount();
            for (int i=0;i<n;i++){
                View item = getChildAt(i);
                ViewHelper.setTranslationX(item,0);
                ViewHelper.setTranslationY(item,0);
                int[] itemLocation = new int[2];
                item.getLocationInWindow(itemLocation);
                // Children move from their laid-out place toward the target; with the numbers used
                // in show, the end x offset is 100-300-20=-220.
                PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat("translationX", 0,targetLocation[0]-itemLocation[0]-targetHalfWidth);
                PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat("translationY", 0,targetLocation[1]-itemLocation[1]-targetHalfHeight);
                ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(item,translationXHolder,translationYHolder).setDuration(150);
                // Hiding is quicker than showing: 150 ms per animator, staggered 40 ms per index.
                translationAnimator.setStartDelay(i*40);
                builder.with(translationAnimator);

                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1,0);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1,0);
                ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(item,scaleXHolder,scaleYHolder).setDuration(150);
                scaleAnimator.setStartDelay(i*40);
                builder.with(scaleAnimator);
            }
            animatorSet.start();
            open = false;
            setClickable(false);
        }
    }

    public boolean isOpen(){
        return open;
    }

    /**
     * Toggles on the open flag, passing the same target either way.
     */
    public void openOrCloce(View target){
        if(isOpen())
            hideToTarget(target);
        else
            showFromTarget(target);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a finished hide set removes the background; show sets leave it in place.
        if(!isOpen())
            recycleBg();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    private static final int COLOR_START_VALUE = 0x00000000;
    private static final int COLOR_END_VALUE = 0xaa000000;

    private static final int ALPHA_START_VALUE = 0;
    private static final int ALPHA_END_VALUE = 255;

    private int startValue;
    private int endValue;
    /**
     * Builds the background animator and records its start and end values. With a view, the view
     * is snapshotted at a tenth of its size, tinted with COLOR_END_VALUE and blurred, and the
     * blurred copy becomes this layout's background, whose drawable alpha animates from 0 to 255;
     * the unblurred snapshot is recycled once the copy exists. Without a view, this layout's
     * backgroundColor animates from COLOR_START_VALUE to COLOR_END_VALUE through ArgbEvaluator.
     * Either animator lasts 500 ms.
     */
    public ObjectAnimator initShowBgAnim(View view){
        if(view!=null){
            startValue = ALPHA_START_VALUE;
            endValue = ALPHA_END_VALUE;
            Bitmap bitmap = BitmapUtil.getBitmapByView(view,0.1f);
            BitmapUtil.attachColorToBitmap(bitmap,COLOR_END_VALUE);
            Bitmap blurBitmap = FastBlurUtil.doBlur(bitmap, 6, false);
            bitmap.recycle();
            BitmapDrawable bd = new BitmapDrawable(getContext().getResources(),blurBitmap);
            // Starts fully transparent, so the background appears only as the show animation runs.
            bd.setAlpha(startValue);
            SDKVersionHelper.setBackground(this,bd);
            backgroundColorAnimator = ObjectAnimator.ofInt(bd,"alpha",startValue,endValue);
        }else{
            startValue = COLOR_START_VALUE;
            endValue = COLOR_END_VALUE;
            backgroundColorAnimator = ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), startValue, endValue);
        }
        backgroundColorAnimator.setDuration(500);
        return backgroundColorAnimator;
    }

    private void setShowBgAnim(){
        // The property name tells which animator initShowBgAnim built, so values are passed in the
        // form that animator was created with: objects for the color, ints for the alpha.
        if(backgroundColorAnimator.getPropertyName().equals("backgroundColor"))
            backgroundColorAnimator.setObjectValues(startValue, endValue);
        else
            backgroundColorAnimator.setIntValues(startValue,endValue);
    }

    private void setHideBgAnim(){
        // Same values reversed, so hiding fades from endValue back to startValue.
        if(backgroundColorAnimator.getPropertyName().equals("backgroundColor"))
            backgroundColorAnimator.setObjectValues(endValue, startValue);
        else
            backgroundColorAnimator.setIntValues(endValue,startValue);
    }

    private void recycleBg(){
        // Clearing the background removes the blurred drawable or the color once a hide has
        // finished.
        SDKVersionHelper.setBackground(this,null);
    }

}
