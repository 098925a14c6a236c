package app.anim;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.HashMap;

import h.g.a.c_2;
import h.g.a.h_2;
import h.g.a.j_2;
import h.g.a.l_2;
import h.g.a.m;
import h.g.a.n;

public class AnimUtils {
    public static final String TAG = "AnimUtils";

    public static void translateX(View aView, int toX, int duration){
        translateXWithInterpolator(aView, toX, duration, null);
    }

    public static void translateY(View aView, int toY, int duration){
        translateYWithInterpolator(aView, toY, duration, null);
    }

    public static void translateXWithInterpolator(View aView, int toX, int duration,
                                                  Interpolator interpolator){
        startAnimation(aView, createTranslateXAnimator(aView, toX, duration, interpolator));
    }

    public static void translateYWithInterpolator(View aView, int toY, int duration,
                                                  Interpolator interpolator){
        startAnimation(aView, createTranslateYAnimator(aView, toY, duration, interpolator));
    }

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

    public static h.g.a.a createTranslateXAnimator(View aView, int toX,
                                                   int duration, Interpolator interpolator){
        j_2 anim = j_2.U(aView,
                "TranslationX", h.g.c.a.e(aView), toX);
        anim.Y(duration);
        anim.a(new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.L(interpolator);
        }
        return anim;
    }

    public static h.g.a.a createTranslateYAnimator(View aView, int toY,
                                                   int duration, Interpolator interpolator){
        j_2 anim = j_2.U(aView,
                "TranslationY", h.g.c.a.f(aView), toY);
        anim.Y(duration);
        anim.a(new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.L(interpolator);
        }
        return anim;
    }

    public static h.g.a.a createTranslateXAnimatorWithTarget(View aView,
                                                             View targetView, float fromX, float toX, int duration,
                                                             boolean isAppear, boolean isDisplay, Interpolator interpolator){
        j_2 anim = j_2.U(aView,
                "TranslationX", fromX, toX);
        anim.Y(duration);
        anim.a(isAppear ? new ShowViewListener(aView, targetView) :
                isDisplay ? new HideViewListener(aView, targetView) : new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.L(interpolator);
        }
        return anim;
    }

    public static h.g.a.a createTranslateYAnimatorWithTarget(View aView,
                                                             View targetView, float fromY, float toY, int duration,
                                                             boolean isAppear, boolean isDisplay, Interpolator interpolator){
        j_2 anim = j_2.U(aView,
                "TranslationY", fromY,toY);
        anim.Y(duration);
        anim.a(isAppear ? new ShowViewListener(aView, targetView) :
                isDisplay ? new HideViewListener(aView, targetView) : new RemoveAnimatorListener(aView));
        if(interpolator != null){
            anim.L(interpolator);
        }
        return anim;
    }

    /**
     * At most one animator per key: any earlier animator under the same key is cancelled before
     * the new one is stored.
     */
    public static void registerAnimator(Object key, h.g.a.a animator){
        cancelAnimator(key);
        animators.put(key, animator);
        Log.i(TAG, "" + animators.size());
    }

    /**
     * Listeners are cleared before cancelling so the old animator's listeners do not run for this
     * cancel.
     */
    public static h.g.a.a cancelAnimatorAndClearListeners(Object key){
        h.g.a.a old = null;
        if(animators.containsKey(key)){
            old = animators.remove(key);
            old.d().clear();
            old.b();
        }
        Log.i(TAG, "" + animators.size());
        return old;
    }

    public static h.g.a.a cancelAnimator(Object key){
        h.g.a.a old = null;
        if(animators.containsKey(key)){
            old = animators.remove(key);
            old.b();
        }
        Log.i(TAG, "" + animators.size());
        return old;
    }

    /**
     * Removes the entry without stopping the animator; the listeners call this as the animation
     * stops.
     */
    public static h.g.a.a removeAnimator(Object key){
        h.g.a.a old = null;
        if(animators.containsKey(key)){
            old = animators.remove(key);
        }
        Log.i(TAG, "" + animators.size());
        return old;
    }

    public static void scaleTo(View v, float scaleTo){
        j_2.U(v, "scaleX", h.g.c.a.c(v), scaleTo).g();
        j_2.U(v, "scaleY", h.g.c.a.d(v), scaleTo).g();
    }

    public static void scaleToAnimated(View v, float scaleTo, long duration, long delay, Interpolator interpolator){
        j_2 scaleXAnimator = j_2.U(v, "scaleX", h.g.c.a.c(v), scaleTo);
        scaleXAnimator.Y(duration);
        scaleXAnimator.P(delay);
        scaleXAnimator.L(interpolator);
        scaleXAnimator.g();

        j_2 scaleYAnimator = j_2.U(v, "scaleY", h.g.c.a.d(v), scaleTo);
        scaleYAnimator.Y(duration);
        scaleYAnimator.P(delay);
        scaleYAnimator.L(interpolator);
        scaleYAnimator.g();
    }

    public static void dropIn(View v, h.g.a.a.a_2 listener) {
        int visibility = v.VISIBLE;
        v.setVisibility(visibility);

        int screenHeight = DisplayUtils2.getScreenHeight(v.getContext());
        int bezel = DisplayUtils2.dpToPx(v.getContext(), 20.0F);

        //-----声明插值器---------
        Interpolator decInterpolator = new AccelerateInterpolator();
        Interpolator accInterpolator = new LinearInterpolator();
        //-----下落动画-----------
        j_2 objectAnimator = j_2.U(v,
                "translationY", -screenHeight, bezel);
        objectAnimator.L(decInterpolator); //加速插值器
        objectAnimator.Y(300); //动画时长
        //----淡入动画-----------
        j_2 fadeObjectAnimator = j_2.U(v, "alpha", 0, 1f);
        fadeObjectAnimator.L(decInterpolator);
        fadeObjectAnimator.Y(300);
        //-----顺时针脉冲旋转动画-----------
        j_2 rotateClockwise = j_2.U(v,
                "rotation", 0, 1f);
        rotateClockwise.L(decInterpolator);
        rotateClockwise.Y(120);
        rotateClockwise.P(180);
        //----上提动画-----------
        j_2 upobjectAnimator = j_2.U(v,
                "translationY", bezel, 0);
        upobjectAnimator.L(accInterpolator);
        upobjectAnimator.Y(120);
        upobjectAnimator.P(300);
        //-----逆时针脉冲旋转动画-----------
        j_2 rotateAntiClockwise = j_2.U(v,
                "rotation", 1f, 0);
        rotateAntiClockwise.L(accInterpolator);
        rotateAntiClockwise.Y(120);
        rotateAntiClockwise.P(300);
        //-----将所有动画添加到AnimatorSet-----------
        c_2 animatorSet = new c_2();
        animatorSet.a(listener);
        c_2.c_3 builder = animatorSet.o(objectAnimator);
        builder.b(fadeObjectAnimator);
        builder.b(rotateClockwise);
        builder.b(upobjectAnimator);
        builder.b(rotateAntiClockwise);
        animatorSet.g();
    }

    public static void dropOut(View v, h.g.a.a.a_2 listener) {
        int screenHeight = DisplayUtils2.getScreenHeight(v.getContext());
        int bezel = DisplayUtils2.dpToPx(v.getContext(), 20.0F);

        //-----声明插值器---------
        Interpolator decInterpolator = new AccelerateInterpolator();
        Interpolator accInterpolator = new LinearInterpolator();
        //----下落动画： 0 -> bezel -----------
        j_2 dowDownAnimator = j_2.U(v,
                "translationY", 0, bezel);
        dowDownAnimator.L(accInterpolator);
        dowDownAnimator.Y(240); //动画时长
        //-----顺时针脉冲旋转动画-----------
        j_2 rotateClockwise = j_2.U(v,
                "rotation", 0f, 1f);
        rotateClockwise.L(accInterpolator);
        rotateClockwise.Y(240); //动画时长
        //----上提动画： bezel -> -screenHeight -----------
        j_2 upobjectAnimator = j_2.U(v,
                "translationY", bezel, -screenHeight);
        upobjectAnimator.L(decInterpolator); //加速插值器
        upobjectAnimator.Y(240);
        upobjectAnimator.P(240);
        //-----逆时针脉冲旋转动画-----------
        j_2 rotateAntiClockwise = j_2.U(v,
                "rotation", 1f, 0f);
        rotateAntiClockwise.L(decInterpolator); //加速插值器
        rotateAntiClockwise.Y(180);
        rotateAntiClockwise.P(240);
        //----淡出动画-----------
        j_2 fadeObjectAnimator = j_2.U(v,
                "alpha", 1f, 0f);
        fadeObjectAnimator.L(decInterpolator);
        fadeObjectAnimator.Y(240);
        fadeObjectAnimator.P(240);
        //-----将所有动画添加到AnimatorSet-----------
        c_2 animatorSet = new c_2();
        animatorSet.a(listener);
        c_2.c_3 builder = animatorSet.o(dowDownAnimator);
        builder.b(rotateClockwise);
        builder.b(upobjectAnimator);
        builder.b(rotateAntiClockwise);
        builder.b(fadeObjectAnimator);
        animatorSet.g();
    }

    public static void rotateTo(View aView, float to){
        j_2 anim = j_2.U(aView,
                "rotation", h.g.c.a.b(aView), to);
        anim.a(new RemoveAnimatorListener(aView));
        anim.g();
    }

    public static void rotateBy(View aView, float byDegree, long duration, long delay,
                                int repeatCount){
        float fromDegree = h.g.c.a.b(aView);
        j_2 anim = j_2.U(aView,
                "rotation", fromDegree, fromDegree + byDegree);
        anim.Y(duration);
        anim.P(delay);
        anim.N(repeatCount);
        LinearInterpolator liner =new LinearInterpolator();
        anim.L(liner);
        anim.a(new RemoveAnimatorListener(aView));
        registerAnimator(aView, anim);
        anim.g();
    }

    public static void rotateByWithDelay(View aView, float byDegree, long duration, long delay){
        float fromDegree = h.g.c.a.b(aView);
        j_2 anim = j_2.U(aView,
                "rotation", fromDegree, fromDegree + byDegree);
        anim.Y(duration);
        anim.P(delay);
        anim.g();
    }

    // Drops the key's entry from the animator registry when the animation stops.
    public static class RemoveAnimatorListener implements h.g.a.a.a_2 {
        public Object key;

        public RemoveAnimatorListener(Object aKey){
            key = aKey;
        }

        /**
         * Both this and b drop the registry entry, so a finished or stopped animator is never left
         * registered.
         */
        @Override
        public void a(h.g.a.a animation){
            removeAnimator(key);
        }

        @Override
        public void b(h.g.a.a animation){
            removeAnimator(key);
        }

        @Override
        public void c(h.g.a.a animation){

        }

        @Override
        public void d(h.g.a.a animation){

        }
    }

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

        /**
         * The target view is made visible here, so a slide-in started from GONE still shows.
         */
        @Override
        public void d(h.g.a.a animation){
            super.d(animation);
            view.setVisibility(View.VISIBLE);
        }

    }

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

        /**
         * Hides the target with GONE, which also removes it from layout.
         */
        @Override
        public void a(h.g.a.a animation){
            super.a(animation);
            view.setVisibility(View.GONE);
        }

        @Override
        public void d(h.g.a.a animation){
            super.d(animation);
        }
    }

    public static void fadeInDefault(View v){
        fadeIn(v, 300);
    }

    public static void fadeIn(View v, long duration){
        j_2 anim = j_2.U(v, "alpha", h.g.c.a.a(v), 1f);
        anim.Y(duration);
        anim.a(new ShowViewListener(v));
        registerAnimator(v, anim);
        anim.g();
    }

    public static void fadeOutDefault(View v){
        fadeOut(v, 300);
    }

    public static void fadeOut(View v, long duration){
        j_2 anim = j_2.U(v, "alpha", h.g.c.a.a(v), 0);
        anim.Y(duration);
        anim.a(new HideViewListener(v));
        registerAnimator(v, anim);
        anim.g();
    }

    public static void slideInFromBottomDefault(View aView){
        slideInFromBottom(aView, 300);
    }

    public static void slideInFromBottom(View aView, int duration){
        slideInVerticalWithInterpolator(aView, duration, 1, null);
    }

    public static void slideInFromLeftDefault(View aView){
        slideInFromLeft(aView, 300);
    }

    public static void slideInFromLeft(View aView, int duration){
        slideInHorizontalWithInterpolator(aView, duration, -1, null);
    }

    public static void slideInFromRightDefault(View aView){
        slideInFromRight(aView, 300);
    }

    public static void slideInFromRight(View aView, int duration){
        slideInHorizontalWithInterpolator(aView, duration, 1, null);
    }

    public static void slideInFromRightWithTarget(View aView, View targetView, int duration){
        slideInHorizontalWithTarget(aView, targetView, duration, 1, null);
    }

    public static void slideInFromTopDefault(View aView){
        slideInFromTop(aView, 300);
    }

    public static void slideInFromTop(View aView, int duration){
        slideInVerticalWithInterpolator(aView, duration, -1, null);
    }

    public static void slideOutDownDefault(View aView){
        slideOutDown(aView, 300);
    }

    public static void slideOutDownWithTarget(View aView, View targetView, int duration){
        int height = targetView.getMeasuredHeight();
        float fromY = h.g.c.a.f(aView);
        // aView == targetView selects HideViewListener, so the view is hidden after sliding out;
        // with a separate target only the registry entry is dropped.
        h.g.a.a anim = createTranslateYAnimatorWithTarget(aView, null, fromY, height, duration, false, aView == targetView, null);
        startAnimation(aView, anim);
    }

    public static void slideOutDown(View aView, int duration){
        slideOutDownWithTarget(aView, aView, duration);
    }

    public static void slideOutLeftDefault(View aView){
        slideOutLeft(aView, 300);
    }

    public static void slideOutLeftWithTarget(View aView, View targetView, int duration){
        // Negated width moves the view fully off to the left, measured from the target.
        float width = -targetView.getMeasuredWidth();
        float fromX = h.g.c.a.e(aView);
        h.g.a.a anim = createTranslateXAnimatorWithTarget(aView, null, fromX, width, duration, false, aView == targetView, null );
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
        float fromX = h.g.c.a.e(aView);
        h.g.a.a anim = createTranslateXAnimatorWithTarget(aView, null, fromX, width, duration, false, aView == targetView, null);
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
        float fromY = h.g.c.a.f(aView);
        h.g.a.a anim = createTranslateYAnimatorWithTarget(aView, null, fromY, height, duration, false, aView == targetView, null);
        startAnimation(aView, anim);
    }

    public static void slideOutUp(View aView, int duration){
        slideOutUpWithTarget(aView, aView, duration);
    }

    public static void slideInHorizontalWithInterpolator(View aView, int duration, int i, Interpolator interpolator){
        slideInHorizontalWithTarget(aView, aView, duration, i, interpolator);
    }

    public static void slideInVerticalWithInterpolator(View aView, int duration, int i, Interpolator interpolator){
        slideInVerticalWithTarget(aView, aView, duration, i, interpolator);
    }

    /**
     * i gives the side: 1 starts below by the full height, -1 above. Example: height 200 and i = 1
     * starts at 200 and ends at 0.
     */
    public static void slideInVerticalWithTarget(final View aView,final View targetView, final int duration, final int i, final Interpolator interpolator) {
        float size = targetView.getMeasuredHeight();
        int visible = targetView.getVisibility();
        // An unmeasured or GONE target has no usable size yet, so it is made VISIBLE and the slide
        // waits for layout.
        if (size == 0 || visible == View.GONE) {
            targetView.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = targetView.getViewTreeObserver();
            // Wait until the target has been measured before sliding it in.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    float size = targetView.getMeasuredHeight();
                    // The listener stays attached until a positive size is seen, so it can fire
                    // over several layouts.
                    if (size > 0) {
                        h.g.a.a anim = createTranslateYAnimatorWithTarget(aView, targetView, size * i,0, duration, true, false, interpolator);
                        startAnimation(aView, anim);
                        Realm.removeOnGlobalLayoutListener(targetView.getViewTreeObserver(), this);
                    }
                }
            });
        } else if (visible == View.VISIBLE) {
            h.g.a.a anim = createTranslateYAnimatorWithTarget(aView, targetView,
                    h.g.c.a.f(aView), 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        } else {
            h.g.a.a anim = createTranslateYAnimatorWithTarget(aView, targetView, size * i, 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        }
    }

    public static void slideInHorizontalWithTarget(final View aView, final View targetView, final int duration, final int i, final Interpolator interpolator) {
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
                        h.g.a.a anim = createTranslateXAnimatorWithTarget(aView, targetView, size * i,0, duration, true, false, interpolator);
                        startAnimation(aView, anim);
                        Realm.removeOnGlobalLayoutListener(targetView.getViewTreeObserver(), this);
                    }
                }
            });
        } else if (visible == View.VISIBLE) {
            h.g.a.a anim = createTranslateXAnimatorWithTarget(aView, targetView,
                    h.g.c.a.e(aView), 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        } else {
            h.g.a.a anim = createTranslateXAnimatorWithTarget(aView, targetView, size * i, 0, duration, true, false, interpolator);
            startAnimation(aView, anim);
        }
    }

    /**
     * Registering first cancels any animation already running on this view, so two never fight
     * over it.
     */
    public static void startAnimation(View aView, h.g.a.a anim){
        registerAnimator(aView, anim);
        anim.g();
    }

    public static void shakeWithScale(final View view, final float scale1, final float scale2, final float shakeRange, final long duration){
        if(view == null){
            return;
        }
        l_2 valueHold1 = l_2.l("scaleX",
                h_2.h(0f, 1f),
                h_2.h(0.25f, scale1),
                h_2.h(0.5f, scale2),
                h_2.h(0.75f, scale2),
                h_2.h(1f, 1f));

        l_2 valueHold2 = l_2.l("scaleY",
                h_2.h(0f, 1f),
                h_2.h(0.25f, scale1),
                h_2.h(0.5f, scale2),
                h_2.h(0.75f, scale2),
                h_2.h(1f, 1f));

        // Alternates ten times between -shakeRange and shakeRange and ends at 0, leaving the view
        // where it started.
        l_2 valueHold3 = l_2.l("translationX",
                h_2.h(0f, 0),
                h_2.h(0.1f, -shakeRange),
                h_2.h(0.2f, shakeRange),
                h_2.h(0.3f, -shakeRange),
                h_2.h(0.4f, shakeRange),
                h_2.h(0.5f, -shakeRange),
                h_2.h(0.6f, shakeRange),
                h_2.h(0.7f, -shakeRange),
                h_2.h(0.8f, shakeRange),
                h_2.h(0.9f, -shakeRange),
                h_2.h(1f, 0));

        j_2 animator = j_2.W(view, valueHold1, valueHold2, valueHold3);
        animator.Y(duration);
        animator.a(new RemoveAnimatorListener(view));
        startAnimation(view, animator);
    }

    public static void animateTextNumber(final TextView view, int from, int to, int duration, int repeatCount) {
        animateTextNumberWithInterpolator(view, from, to, duration, repeatCount, null);
    }

    public static void animateTextNumberWithInterpolator(final TextView textView, int from, int to, int duration,
                                                         int repeatCount, Interpolator interpolator) {
        // Equal bounds only set the text, with no animator.
        if (from == to) {
            textView.setText("" + to);
            return;
        }

        n animator = n.F(new m(){
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                // Values are read back via toString and parsed, so both must be integers. Example:
                // 0 to 100 at fraction 0.25 gives 25, truncated toward zero.
                int s = Integer.parseInt(startValue.toString());
                int e = Integer.parseInt(endValue.toString());
                return (int)(s + fraction*(e-s));
            }
        }, from, to);

        animator.s(new n.g_2() {
            @Override
            public void e(n animation) {
                textView.setText(animation.z().toString());
            }
        });
        animator.P(duration);
        animator.H(repeatCount);

        if (interpolator != null) {
            animator.L(interpolator);
        }

        animator.g();
    }

    // Running animators keyed by the object they animate.
    public static HashMap<Object, h.g.a.a> animators = new HashMap<Object, h.g.a.a>();
}
