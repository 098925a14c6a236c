/*
 * Builds and starts nineoldandroids property animations on views: translations, slide-ins and
 * slide-outs, fades, scaling, rotation, two compound drop effects, a keyframed shake, and a
 * counting number on a TextView. Most single-view paths end in startAnimation, which stores the
 * animator in the static animators map under the view, cancelling whatever that view had there,
 * and then starts it. The attached RemoveAnimatorListener or one of its subclasses drops that
 * entry on end or cancel. ShowViewListener makes its view VISIBLE at start and HideViewListener
 * sets it GONE at end. Slide-ins on an unmeasured or GONE target wait for a layout pass before
 * building their animator.
 */
package app.anim;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.HashMap;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AnimUtils {
    public static final String TAG = "AnimUtils";

    /**
     * Slides from the view's current translationX to toX with the default interpolator, registered
     * under the view like every translate helper here.
     */
    public static void translateX(View aView, int toX, int duration){
        translateXWithInterpolator(aView, toX, duration, null);
    }

    public static void translateY(View aView, int toY, int duration){
        translateYWithInterpolator(aView, toY, duration, null);
    }

    /**
     * Any animation already registered on aView is cancelled before this one starts; a null
     * interpolator keeps the animator's default.
     */
    public static void translateXWithInterpolator(View aView, int toX, int duration,
                                                  Interpolator interpolator){
        startAnimation(aView, createTranslateXAnimator(aView, toX, duration, interpolator));
    }

    public static void translateYWithInterpolator(View aView, int toY, int duration,
                                                  Interpolator interpolator){
        startAnimation(aView, createTranslateYAnimator(aView, toY, duration, interpolator));
    }

    /**
     * Unlike translateXWithInterpolator, the start value is given rather than read from the view.
     * With isAppear true the view is made VISIBLE as the animation starts; otherwise its
     * visibility is left alone and only the registry entry is dropped when it stops.
     */
    public static void translateXFromToWithInterpolator(View aView, float fromX, float toX, int duration,
                                                        boolean isAppear, Interpolator interpolator){
        startAnimation(aView, createTranslateXAnimatorWithTarget(aView, null, fromX, toX, duration,
                isAppear, false, interpolator));
    }

    public static void translateXFromTo(View aView, int fromX, int toX, int duration, boolean isAppear){
        translateXFromToWithInterpolator(aView, fromX, toX, duration, isAppear, null);
    }

    public static void translateYFromToWithInterpolator(View aView, float fromY, float toY, int duration,
                                                        boolean isAppear, Interpolator interpolator){
        startAnimation(aView, createTranslateYAnimatorWithTarget(aView, null, fromY, toY, duration,
                isAppear, false, interpolator));
    }

    public static void translateYFromTo(View aView, int fromY, int toY, int duration, boolean isAppear){
        translateYFromToWithInterpolator(aView, fromY, toY, duration, isAppear, null);
    }

    /**
     * Returns the animator unstarted and unregistered; callers hand it to startAnimation. It
     * starts from the view's current translationX, so an interrupted slide continues without a
     * jump: current 40 and toX 100 animates 40 to 100.
     */
    public static Animator createTranslateXAnimator(View aView, int toX,
                                                   int duration, Interpolator interpolator){
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "TranslationX", ViewHelper.getTranslationX(aView), toX);
        anim.setDuration(duration);
        anim.addListener(new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.setInterpolator(interpolator);
        }
        return anim;
    }

    /**
     * Same as createTranslateXAnimator on translationY; the returned animator is not started.
     */
    public static Animator createTranslateYAnimator(View aView, int toY,
                                                   int duration, Interpolator interpolator){
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "TranslationY", ViewHelper.getTranslationY(aView), toY);
        anim.setDuration(duration);
        anim.addListener(new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.setInterpolator(interpolator);
        }
        return anim;
    }

    /**
     * Picks one listener: isAppear wins and attaches ShowViewListener, which shows targetView (or
     * aView when targetView is null) at start; otherwise isDisplay attaches HideViewListener,
     * which sets that view GONE at the end; otherwise only RemoveAnimatorListener. Every choice
     * keys the registry entry on aView, never on targetView.
     */
    public static Animator createTranslateXAnimatorWithTarget(View aView,
                                                             View targetView, float fromX, float toX, int duration,
                                                             boolean isAppear, boolean isDisplay, Interpolator interpolator){
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "TranslationX", fromX, toX);
        anim.setDuration(duration);
        anim.addListener(isAppear ? new ShowViewListener(aView, targetView) :
                isDisplay ? new HideViewListener(aView, targetView) : new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.setInterpolator(interpolator);
        }
        return anim;
    }

    /**
     * Vertical counterpart of createTranslateXAnimatorWithTarget, with the same listener choice.
     */
    public static Animator createTranslateYAnimatorWithTarget(View aView,
                                                             View targetView, float fromY, float toY, int duration,
                                                             boolean isAppear, boolean isDisplay, Interpolator interpolator){
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "TranslationY", fromY,toY);
        anim.setDuration(duration);
        anim.addListener(isAppear ? new ShowViewListener(aView, targetView) :
                isDisplay ? new HideViewListener(aView, targetView) : new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.setInterpolator(interpolator);
        }
        return anim;
    }

    /**
     * Cancelling before putting matters: the old animator's RemoveAnimatorListener uses the same
     * key, so if its cancel or end callback fires here it finds no entry, and the new entry is
     * added only afterwards and survives. Logs the registry size on every call.
     */
    public static void registerAnimator(Object key, Animator animator){
        cancelAnimator(key);
        animators.put(key, animator);
        Log.i(TAG, "" + animators.size());
    }

    /**
     * Empties the animator's listener list before cancelling, so none of its listeners, including
     * HideViewListener's hide on end or a caller's callbacks, react to this cancel. Returns the
     * removed animator, or null when the key had none.
     */
    public static Animator cancelAnimatorAndClearListeners(Object key){
        Animator old = null;
        if(animators.containsKey(key)){
            old = animators.remove(key);
            old.getListeners().clear();
            old.cancel();
        }
        Log.i(TAG, "" + animators.size());
        return old;
    }

    /**
     * Listeners stay attached, so their cancel and end callbacks still run. Returns the cancelled
     * animator, or null when nothing was registered under the key.
     */
    public static Animator cancelAnimator(Object key){
        Animator old = null;
        if(animators.containsKey(key)){
            old = animators.remove(key);
            old.cancel();
        }
        Log.i(TAG, "" + animators.size());
        return old;
    }

    /**
     * Drops the entry without touching the animator; RemoveAnimatorListener calls this when an
     * animation stops. Returns the removed animator or null.
     */
    public static Animator removeAnimator(Object key){
        Animator old = null;
        if(animators.containsKey(key)){
            old = animators.remove(key);
        }
        Log.i(TAG, "" + animators.size());
        return old;
    }

    /**
     * Starts separate scaleX and scaleY animators from the current scales with the default
     * duration; neither is registered, so no other call here cancels them.
     */
    public static void scaleTo(View v, float scaleTo){
        ObjectAnimator.ofFloat(v, "scaleX", ViewHelper.getScaleX(v), scaleTo).start();
        ObjectAnimator.ofFloat(v, "scaleY", ViewHelper.getScaleY(v), scaleTo).start();
    }

    /**
     * Both axes get the same duration, delay and interpolator, so they move in step from their own
     * current scales.
     */
    public static void scaleToAnimated(View v, float scaleTo, long duration, long delay, Interpolator interpolator){
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", ViewHelper.getScaleX(v), scaleTo);
        scaleXAnimator.setDuration(duration);
        scaleXAnimator.setStartDelay(delay);
        scaleXAnimator.setInterpolator(interpolator);
        scaleXAnimator.start();

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", ViewHelper.getScaleY(v), scaleTo);
        scaleYAnimator.setDuration(duration);
        scaleYAnimator.setStartDelay(delay);
        scaleYAnimator.setInterpolator(interpolator);
        scaleYAnimator.start();
    }

    /**
     * The view is made VISIBLE first so the whole fall shows. All five animators start with the
     * set and are staggered only by start delays: fall from -screenHeight to bezel and fade 0 to 1
     * over 0-300 ms, a 1-degree clockwise tilt over 180-300 ms, then rise from bezel to 0 and tilt
     * back over 300-420 ms. The set is not registered; the caller's listener receives the set's
     * callbacks.
     */
    public static void dropIn(View v, Animator.AnimatorListener listener) {
        int visibility = v.VISIBLE;
        v.setVisibility(visibility);

        // bezel is 20 dp in pixels: the view falls that far past its resting place before rising
        // back to 0.
        int screenHeight = DisplayUtils.getScreenHeight(v.getContext());
        int bezel = DisplayUtils.dpToPx(v.getContext(), 20.0F);

        //-----声明插值器---------
        Interpolator decInterpolator = new AccelerateInterpolator();
        // decInterpolator holds an AccelerateInterpolator and accInterpolator a
        // LinearInterpolator; the fall, fade and first tilt use the former, the rise and tilt back
        // the latter.
        Interpolator accInterpolator = new LinearInterpolator();
        //-----下落动画-----------
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v,
                "translationY", -screenHeight, bezel);
        objectAnimator.setInterpolator(decInterpolator); //加速插值器
        objectAnimator.setDuration(300); //动画时长
        //----淡入动画-----------
        ObjectAnimator fadeObjectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 1f);
        fadeObjectAnimator.setInterpolator(decInterpolator);
        fadeObjectAnimator.setDuration(300);
        //-----顺时针脉冲旋转动画-----------
        ObjectAnimator rotateClockwise = ObjectAnimator.ofFloat(v,
                "rotation", 0, 1f);
        rotateClockwise.setInterpolator(decInterpolator);
        rotateClockwise.setDuration(120);
        // A 180 ms delay plus 120 ms duration ends the tilt at 300 ms, together with the fall.
        rotateClockwise.setStartDelay(180);
        //----上提动画-----------
        ObjectAnimator upobjectAnimator = ObjectAnimator.ofFloat(v,
                "translationY", bezel, 0);
        upobjectAnimator.setInterpolator(accInterpolator);
        upobjectAnimator.setDuration(120);
        // Starts exactly when the fall ends at 300 ms; both drive translationY, so their time
        // windows are kept back to back.
        upobjectAnimator.setStartDelay(300);
        //-----逆时针脉冲旋转动画-----------
        ObjectAnimator rotateAntiClockwise = ObjectAnimator.ofFloat(v,
                "rotation", 1f, 0);
        rotateAntiClockwise.setInterpolator(accInterpolator);
        rotateAntiClockwise.setDuration(120);
        rotateAntiClockwise.setStartDelay(300);
        //-----将所有动画添加到AnimatorSet-----------
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(listener);
        AnimatorSet.Builder builder = animatorSet.play(objectAnimator);
        builder.with(fadeObjectAnimator);
        builder.with(rotateClockwise);
        builder.with(upobjectAnimator);
        builder.with(rotateAntiClockwise);
        animatorSet.start();
    }

    /**
     * Reverse of dropIn over 480 ms: a dip from 0 to bezel with a 1-degree tilt during 0-240 ms,
     * then from 240 ms a rise to -screenHeight and a fade to 0, both ending at 480 ms, while the
     * tilt returns to 0 by 420 ms. Visibility is not changed, so the view stays VISIBLE at alpha 0
     * unless the caller's listener hides it. Not registered.
     */
    public static void dropOut(View v, Animator.AnimatorListener listener) {
        int screenHeight = DisplayUtils.getScreenHeight(v.getContext());
        int bezel = DisplayUtils.dpToPx(v.getContext(), 20.0F);

        //-----声明插值器---------
        Interpolator decInterpolator = new AccelerateInterpolator();
        Interpolator accInterpolator = new LinearInterpolator();
        //----下落动画： 0 -> bezel -----------
        ObjectAnimator dowDownAnimator = ObjectAnimator.ofFloat(v,
                "translationY", 0, bezel);
        dowDownAnimator.setInterpolator(accInterpolator);
        dowDownAnimator.setDuration(240); //动画时长
        //-----顺时针脉冲旋转动画-----------
        ObjectAnimator rotateClockwise = ObjectAnimator.ofFloat(v,
                "rotation", 0f, 1f);
        rotateClockwise.setInterpolator(accInterpolator);
        rotateClockwise.setDuration(240); //动画时长
        //----上提动画： bezel -> -screenHeight -----------
        ObjectAnimator upobjectAnimator = ObjectAnimator.ofFloat(v,
                "translationY", bezel, -screenHeight);
        upobjectAnimator.setInterpolator(decInterpolator); //加速插值器
        upobjectAnimator.setDuration(240);
        // The delay equals the dip's duration, so the rise takes over translationY at 240 ms.
        upobjectAnimator.setStartDelay(240);
        //-----逆时针脉冲旋转动画-----------
        ObjectAnimator rotateAntiClockwise = ObjectAnimator.ofFloat(v,
                "rotation", 1f, 0f);
        rotateAntiClockwise.setInterpolator(decInterpolator); //加速插值器
        rotateAntiClockwise.setDuration(180);
        rotateAntiClockwise.setStartDelay(240);
        //----淡出动画-----------
        ObjectAnimator fadeObjectAnimator = ObjectAnimator.ofFloat(v,
                "alpha", 1f, 0f);
        fadeObjectAnimator.setInterpolator(decInterpolator);
        fadeObjectAnimator.setDuration(240);
        fadeObjectAnimator.setStartDelay(240);
        //-----将所有动画添加到AnimatorSet-----------
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(listener);
        AnimatorSet.Builder builder = animatorSet.play(dowDownAnimator);
        builder.with(rotateClockwise);
        builder.with(upobjectAnimator);
        builder.with(rotateAntiClockwise);
        builder.with(fadeObjectAnimator);
        animatorSet.start();
    }

    /**
     * Starts from the current rotation with the default duration and is not registered.
     */
    public static void rotateTo(View aView, float to){
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "rotation", ViewHelper.getRotation(aView), to);
        anim.addListener(new RemoveAnimatorListener(aView));
        anim.start();
    }

    /**
     * Rotates relative to the current angle: at 30 degrees with byDegree 90 it runs 30 to 120, and
     * each repeat replays that same 30-to-120 range because both ends are fixed when the animator
     * is built. Runs at constant speed and is registered under the view, cancelling its previous
     * animation.
     */
    public static void rotateBy(View aView, float byDegree, long duration, long delay,
                                int repeatCount){
        float fromDegree = ViewHelper.getRotation(aView);
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "rotation", fromDegree, fromDegree + byDegree);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.setRepeatCount(repeatCount);
        LinearInterpolator liner =new LinearInterpolator();
        anim.setInterpolator(liner);
        anim.addListener(new RemoveAnimatorListener(aView));
        registerAnimator(aView, anim);
        anim.start();
    }

    /**
     * Like rotateBy but without repeat, registration or listener, and with the default
     * interpolator, so no other call in this class cancels it.
     */
    public static void rotateByWithDelay(View aView, float byDegree, long duration, long delay){
        float fromDegree = ViewHelper.getRotation(aView);
        ObjectAnimator anim = ObjectAnimator.ofFloat(aView,
                "rotation", fromDegree, fromDegree + byDegree);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.start();
    }

    // Drops the key's entry from the animator registry when the animation stops.
    public static class RemoveAnimatorListener implements Animator.AnimatorListener {
        /**
         * Key whose registry entry is dropped; every caller here passes the animated view.
         */
        public Object key;

        public RemoveAnimatorListener(Object aKey){
            key = aKey;
        }

        /**
         * Both this and onAnimationCancel drop the registry entry, so a finished or stopped animator is never left
         * registered.
         */
        @Override
        public void onAnimationEnd(Animator animation){
            removeAnimator(key);
        }

        @Override
        public void onAnimationCancel(Animator animation){
            removeAnimator(key);
        }

        @Override
        public void onAnimationRepeat(Animator animation){

        }

        @Override
        public void onAnimationStart(Animator animation){

        }
    }

    /**
     * Shows view (the target, or the animated view when no target is given) when the animation
     * starts, and still drops the animated view's registry entry on end or cancel.
     */
    public static class ShowViewListener extends RemoveAnimatorListener {

        public View view;

        public ShowViewListener(View aView){
            super(aView);
            view = aView;
        }

        public ShowViewListener(View aView, View aTargetView){
            super(aView);
            view = aTargetView != null ? aTargetView : aView;
        }

        @Override
        public void onAnimationStart(Animator animation){
            super.onAnimationStart(animation);
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets view GONE once the animation ends. Under the Animator contract a cancel is followed by
     * an end callback, so a cancelled fade-out also hides the view unless its listeners were first
     * cleared with cancelAnimatorAndClearListeners.
     */
    public static class HideViewListener extends RemoveAnimatorListener {

        public View view;

        public HideViewListener(View aView){
            super(aView);
            view = aView;
        }

        public HideViewListener(View aView, View aTargetView){
            super(aView);
            view = aTargetView != null ? aTargetView : aView;
        }

        @Override
        public void onAnimationEnd(Animator animation){
            // The registry entry is dropped before the visibility change.
            super.onAnimationEnd(animation);
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationStart(Animator animation){
            super.onAnimationStart(animation);
        }
    }

    public static void fadeInDefault(View v){
        fadeIn(v, 300);
    }

    /**
     * Fades from the current alpha, so a partly faded view continues without jumping: at alpha 0.4
     * it runs 0.4 to 1 over the full duration. The view is made VISIBLE as the fade starts, and
     * registering first cancels any running animation on v, such as a fadeOut.
     */
    public static void fadeIn(View v, long duration){
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", ViewHelper.getAlpha(v), 1f);
        anim.setDuration(duration);
        anim.addListener(new ShowViewListener(v));
        registerAnimator(v, anim);
        anim.start();
    }

    public static void fadeOutDefault(View v){
        fadeOut(v, 300);
    }

    /**
     * Fades from the current alpha to 0 and sets the view GONE at the end; any animation
     * registered on v is cancelled first.
     */
    public static void fadeOut(View v, long duration){
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", ViewHelper.getAlpha(v), 0);
        anim.setDuration(duration);
        anim.addListener(new HideViewListener(v));
        registerAnimator(v, anim);
        anim.start();
    }

    public static void slideInFromBottomDefault(View aView){
        slideInFromBottom(aView, 300);
    }

    /**
     * offsetFactor 1 starts the view one full height below its resting place.
     */
    public static void slideInFromBottom(View aView, int duration){
        slideInVerticalWithInterpolator(aView, duration, 1, null);
    }

    public static void slideInFromLeftDefault(View aView){
        slideInFromLeft(aView, 300);
    }

    /**
     * offsetFactor -1 starts the view one full width to the left.
     */
    public static void slideInFromLeft(View aView, int duration){
        slideInHorizontalWithInterpolator(aView, duration, -1, null);
    }

    public static void slideInFromRightDefault(View aView){
        slideInFromRight(aView, 300);
    }

    public static void slideInFromRight(View aView, int duration){
        slideInHorizontalWithInterpolator(aView, duration, 1, null);
    }

    /**
     * Slides aView in by targetView's width; targetView, not aView, is the one made VISIBLE.
     */
    public static void slideInFromRightWithTarget(View aView, View targetView, int duration){
        slideInHorizontalWithTarget(aView, targetView, duration, 1, null);
    }

    public static void slideInFromTopDefault(View aView){
        slideInFromTop(aView, 300);
    }

    /**
     * offsetFactor -1 starts the view one full height above its resting place.
     */
    public static void slideInFromTop(View aView, int duration){
        slideInVerticalWithInterpolator(aView, duration, -1, null);
    }

    public static void slideOutDownDefault(View aView){
        slideOutDown(aView, 300);
    }

    /**
     * Moves from aView's current translationY to targetView's measured height: height 300 and
     * current 0 animates 0 to 300. aView is set GONE at the end only when targetView is aView
     * itself; with a separate target it stays visible where it stopped. An unmeasured target gives
     * height 0, so the view just returns to translation 0.
     */
    public static void slideOutDownWithTarget(View aView, View targetView, int duration){
        int height = targetView.getMeasuredHeight();
        float fromY = ViewHelper.getTranslationY(aView);
        Animator anim = createTranslateYAnimatorWithTarget(aView, null, fromY, height, duration, false, aView == targetView, null);
        startAnimation(aView, anim);
    }

    public static void slideOutDown(View aView, int duration){
        slideOutDownWithTarget(aView, aView, duration);
    }

    public static void slideOutLeftDefault(View aView){
        slideOutLeft(aView, 300);
    }

    /**
     * Same rules as slideOutDownWithTarget on the x axis, ending at minus the target's measured
     * width.
     */
    public static void slideOutLeftWithTarget(View aView, View targetView, int duration){
        float width = -targetView.getMeasuredWidth();
        float fromX = ViewHelper.getTranslationX(aView);
        Animator anim = createTranslateXAnimatorWithTarget(aView, null, fromX, width, duration, false, aView == targetView, null );
        startAnimation(aView, anim);
    }

    public static void slideOutLeft(View aView, int duration){
        slideOutLeftWithTarget(aView, aView, duration);
    }

    public static void slideOutRightDefault(View aView){
        slideOutRight(aView, 300);
    }

    public static void slideOutRightWithTarget(View aView, View targetView, int duration){
        int width = targetView.getMeasuredWidth();
        float fromX = ViewHelper.getTranslationX(aView);
        Animator anim = createTranslateXAnimatorWithTarget(aView, null, fromX, width, duration, false, aView == targetView, null);
        startAnimation(aView, anim);
    }

    public static void slideOutRight(View aView, int duration){
        slideOutRightWithTarget(aView, aView, duration);
    }

    public static void slideOutUpDefault(View aView){
        slideOutUp(aView, 300);
    }

    public static void slideOutUpWithTarget(View aView, View targetView, int duration){
        int height = -targetView.getMeasuredHeight();
        float fromY = ViewHelper.getTranslationY(aView);
        Animator anim = createTranslateYAnimatorWithTarget(aView, null, fromY, height, duration, false, aView == targetView, null);
        startAnimation(aView, anim);
    }

    public static void slideOutUp(View aView, int duration){
        slideOutUpWithTarget(aView, aView, duration);
    }

    /**
     * aView serves as its own size and visibility target.
     */
    public static void slideInHorizontalWithInterpolator(View aView, int duration, int offsetFactor, Interpolator interpolator){
        slideInHorizontalWithTarget(aView, aView, duration, offsetFactor, interpolator);
    }

    public static void slideInVerticalWithInterpolator(View aView, int duration, int offsetFactor, Interpolator interpolator){
        slideInVerticalWithTarget(aView, aView, duration, offsetFactor, interpolator);
    }

    /**
     * offsetFactor gives the side: 1 starts below by the full height, -1 above. Example: height 200
     * and offsetFactor = 1 starts at 200 and ends at 0.
     */
    public static void slideInVerticalWithTarget(final View aView,final View targetView, final int duration, final int offsetFactor, final Interpolator interpolator) {
        float size = targetView.getMeasuredHeight();
        int visible = targetView.getVisibility();
        // An unmeasured or GONE target has no usable height yet, so it is made VISIBLE and the
        // slide waits for a layout pass; the animator is built from the height measured then.
        if (size == 0 || visible == View.GONE) {
            targetView.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = targetView.getViewTreeObserver();
            // Wait until the target has been measured before sliding it in.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    float size = targetView.getMeasuredHeight();
                    // Layouts that still report height 0 start nothing and leave the listener
                    // attached for the next one, so the slide starts on the first layout with a
                    // positive height.
                    if (size > 0) {
                        Animator anim = createTranslateYAnimatorWithTarget(aView, targetView, size * offsetFactor,0, duration, true, false, interpolator);
                        startAnimation(aView, anim);
                        GlobalLayoutHelper.removeGlobalLayoutListener(targetView.getViewTreeObserver(), this);
                    }
                }
            });
        } else if (visible == View.VISIBLE) {
            Animator anim = createTranslateYAnimatorWithTarget(aView, targetView,
                    ViewHelper.getTranslationY(aView), 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        } else {
            Animator anim = createTranslateYAnimatorWithTarget(aView, targetView, size * offsetFactor, 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        }
    }

    /**
     * Horizontal counterpart of slideInVerticalWithTarget, using measured width and translationX,
     * with the same three cases.
     */
    public static void slideInHorizontalWithTarget(final View aView, final View targetView, final int duration, final int offsetFactor, final Interpolator interpolator) {
        float size = targetView.getMeasuredWidth();
        int visible = targetView.getVisibility();
        if (size == 0 || visible == View.GONE) {
            targetView.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = targetView.getViewTreeObserver();
            // Wait until the target has been measured before sliding it in.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    float size = targetView.getMeasuredWidth();
                    if (size > 0) {
                        Animator anim = createTranslateXAnimatorWithTarget(aView, targetView, size * offsetFactor,0, duration, true, false, interpolator);
                        startAnimation(aView, anim);
                        GlobalLayoutHelper.removeGlobalLayoutListener(targetView.getViewTreeObserver(), this);
                    }
                }
            });
        } else if (visible == View.VISIBLE) {
            Animator anim = createTranslateXAnimatorWithTarget(aView, targetView,
                    ViewHelper.getTranslationX(aView), 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        } else {
            Animator anim = createTranslateXAnimatorWithTarget(aView, targetView, size * offsetFactor, 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        }
    }

    /**
     * Registration comes first, so any previous animator on the same view is cancelled and its
     * entry cleared before the new one starts.
     */
    public static void startAnimation(View aView, Animator anim){
        registerAnimator(aView, anim);
        anim.start();
    }

    /**
     * Keyframes span the whole duration: scale goes from 1 to scale1 at 25%, to scale2 at 50%,
     * holds until 75% and returns to 1; translationX swings between -shakeRange and +shakeRange
     * every tenth, nine swings, then back to 0. With duration 1000 and shakeRange 10 the view is
     * at -10 at 100 ms, +10 at 200 ms and -10 at 900 ms. It ends at translation 0 and scale 1
     * whatever it had before. A null view does nothing.
     */
    public static void shakeWithScale(final View view, final float scale1, final float scale2, final float shakeRange, final long duration){
        if(view == null){
            return;
        }
        PropertyValuesHolder valueHold1 = PropertyValuesHolder.ofKeyframe("scaleX",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scale1),
                Keyframe.ofFloat(0.5f, scale2),
                Keyframe.ofFloat(0.75f, scale2),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder valueHold2 = PropertyValuesHolder.ofKeyframe("scaleY",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scale1),
                Keyframe.ofFloat(0.5f, scale2),
                Keyframe.ofFloat(0.75f, scale2),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder valueHold3 = PropertyValuesHolder.ofKeyframe("translationX",
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.1f, -shakeRange),
                Keyframe.ofFloat(0.2f, shakeRange),
                Keyframe.ofFloat(0.3f, -shakeRange),
                Keyframe.ofFloat(0.4f, shakeRange),
                Keyframe.ofFloat(0.5f, -shakeRange),
                Keyframe.ofFloat(0.6f, shakeRange),
                Keyframe.ofFloat(0.7f, -shakeRange),
                Keyframe.ofFloat(0.8f, shakeRange),
                Keyframe.ofFloat(0.9f, -shakeRange),
                Keyframe.ofFloat(1f, 0));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, valueHold1, valueHold2, valueHold3);
        animator.setDuration(duration);
        animator.addListener(new RemoveAnimatorListener(view));
        startAnimation(view, animator);
    }

    /**
     * Parameter order differs from the method called: here repeatCount comes before duration, and
     * the two are swapped back when forwarded.
     */
    public static void animateTextNumber(final TextView view, int from, int to, int repeatCount, int duration) {
        animateTextNumberWithInterpolator(view, from, to, duration, repeatCount, null);
    }

    public static void animateTextNumberWithInterpolator(final TextView textView, int from, int to, int duration,
                                                         int repeatCount, Interpolator interpolator) {
        // Equal ends skip the animator and just show the number.
        if (from == to) {
            textView.setText("" + to);
            return;
        }

        // Interpolates linearly and truncates toward zero: from 0 to 10 at fraction 0.55 gives
        // 5.5, shown as 5; from 0 to -10 it gives -5. Values are read back through toString
        // because the animator passes them in as Objects.
        ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator(){
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                int s = Integer.parseInt(startValue.toString());
                int e = Integer.parseInt(endValue.toString());
                return (int)(s + fraction*(e-s));
            }
        }, from, to);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame replaces the whole text with the current integer.
                textView.setText(animation.getAnimatedValue().toString());
            }
        });
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);

        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }

        // Not registered in animators, so no other call here cancels it.
        animator.start();
    }

    // Running animators keyed by the object they animate.
    public static HashMap<Object, Animator> animators = new HashMap<Object, Animator>();
}
