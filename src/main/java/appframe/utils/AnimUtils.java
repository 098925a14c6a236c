/*
 * Creates and starts nineoldandroids property animations for views: slides, fades, rotations,
 * scales, counting number text and drop-in or fly-out sequences. Many helpers register their
 * animator in one static map keyed by the animated object. play and put replace the stored
 * animator for a key, and clear strips the old animator's listeners first without cancelling it.
 * SimpleAnimatorListener and its two subclasses delete the map entry when their animation ends or
 * is cancelled. The In and Out subclasses also switch a target view to VISIBLE on start or GONE on
 * end, and slide-in helpers that find no measured size wait for a layout pass before they start.
 */
package appframe.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnimUtils {
    // 保存动画集合的Map
    static HashMap<Object, Animator> map = new HashMap<>();

    /**
     * 启动动画，并替换集合中该组件以前的动画
     *
     * @param view
     * @param animator
     */
    public static void play(View view, Animator animator) {
        // Registering before starting means the previous animator for the same view loses its
        // listeners first. Its later end callback therefore cannot delete this new entry or change
        // visibility.
        put(view, animator);
        animator.start();
    }

    /**
     * 加载一个动画到动画集合中，并替换以前的动画
     *
     * @param obj      动画操作的对象
     * @param animator 动画本身
     */
    public static void put(Object obj, Animator animator) {
        // The old animator keeps running but with no listeners. Without this step, its
        // SimpleAnimatorListener would call remove(obj) when it finished and drop the animator
        // stored just below. An Out listener on it could also set the view GONE in the middle of
        // the new animation.
        clear(obj);
        map.put(obj, animator);
        // Logs the map size after every insert, which helps spot entries that are never removed.
        Log.i("AnimUtils", "" + map.size());
    }

    /**
     * 从集合中清除动画并清空其监听，不取消动画
     *
     * @param obj 操作动画的组件
     */
    public static Animator clear(Object obj) {
        Animator animator = null;
        if (map.containsKey(obj)) {
            animator = map.remove(obj);
            // Emptying the live listener list stops the detached animator from firing any end,
            // cancel or visibility callbacks later.
            animator.getListeners().clear();
        }
        Log.i("AnimUtils", "" + map.size());
        return animator;
    }

    /**
     * 取消相同组件的动画，同时从集合中移除
     *
     * @param obj 操作动画的组件
     */
    public static Animator cancel(Object obj) {
        Animator animator = null;
        if (map.containsKey(obj)) {
            animator = map.remove(obj);
            animator.getListeners().clear();
            // Listeners are removed before cancelling, so the cancel does not reach remove() and
            // does not set a view GONE through OutAnimatorListener.
            animator.cancel();
        }
        Log.i("AnimUtils", "" + map.size());
        return animator;
    }

    /**
     * 从集合中移除动画元素
     *
     * @param obj 动画操作的组件
     */
    public static Animator remove(Object obj) {
        // Unlike clear and cancel, this leaves the animator and its listeners untouched.
        // SimpleAnimatorListener calls it from inside animator callbacks.
        Animator animator = null;
        if (map.containsKey(obj)) {
            animator = map.remove(obj);
        }
        Log.i("AnimUtils", "" + map.size());
        return animator;
    }

    /**
     * Builds a TranslationY animator from startHeigth to heigth, but neither registers nor starts
     * it. isShow takes precedence over isHide. A show attaches InAnimatorListener, which makes
     * hideView, or view when hideView is null, VISIBLE at start. A hide attaches
     * OutAnimatorListener, which makes that view GONE at end. If neither flag is set, the listener
     * only clears the map entry.
     */
    public static Animator getSildeY(View view, View hideView, float startHeigth, float heigth,
                                     int duration, boolean isShow, boolean isHide,
                                     Interpolator interpolator) {
        // The property name is given with a capital first letter. The setter that ObjectAnimator
        // looks up is setTranslationY either way.
        Animator animator = ObjectAnimator
                .ofFloat(view, "TranslationY", new float[]{startHeigth, heigth}).setDuration(duration);
        animator.addListener(isShow ? new InAnimatorListener(view, hideView) :
                (isHide ? new OutAnimatorListener(view, hideView) : new SimpleAnimatorListener(view)));
        // A null interpolator keeps the animator's default interpolator.
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Same listener choice as getSildeY, applied to TranslationX from startX to endX.
     */
    public static Animator getSildeX(View view, View hideView, float startX, float endX,
                                     int duration, boolean isShow, boolean isHide,
                                     Interpolator interpolator) {
        Animator animator = ObjectAnimator.ofFloat(view, "TranslationX", new float[]{startX, endX})
                .setDuration(duration);
        animator.addListener(isShow ? new InAnimatorListener(view, hideView) :
                (isHide ? new OutAnimatorListener(view, hideView) : new SimpleAnimatorListener(view)));
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        return animator;
    }

    public static void sildeY(View view, float startHeigth, float heigth, int duration,
                              boolean isShow, Interpolator interpolator) {
        // Passing a null hideView with isHide false means only a show listener or the plain
        // listener can be attached here.
        Animator animator = getSildeY(view, null, startHeigth, heigth, duration, isShow, false, interpolator);
        play(view, animator);
    }

    public static void sildeX(View view, float startX, float endX, int duration,
                              boolean isShow, Interpolator interpolator) {
        Animator animator = getSildeX(view, null, startX,endX, duration, isShow, false, interpolator);
        play(view, animator);
    }

    /**
     * The int positions widen to float, and the call uses no custom interpolator.
     */
    public static void sildeY(View view, int startHeigth, int heigth, int duration, boolean isShow) {
        sildeY(view, startHeigth, heigth, duration, isShow, null);
    }

    public static void sildeX(View view, int startX, int endX, int duration, boolean isShow) {
        sildeX(view, startX, endX, duration, isShow, null);
    }

    /**
     * The animation starts from the view's current translation, so a move that is interrupted
     * continues smoothly. For example, translationX 40 with tx 100 animates 40 to 100.
     */
    public static Animator getSildeToXAnim(View view, int tx, int duration,
                                           Interpolator interpolator) {
        Animator animator = ObjectAnimator.ofFloat(view, "TranslationX",
                new float[]{ViewHelper.getTranslationX(view), tx}).setDuration(duration);
        animator.addListener(new AnimUtils.SimpleAnimatorListener(view));
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        return animator;
    }
    public static Animator getSildeToYAnim(View view, int ty, int duration,
                                           Interpolator interpolator) {
        // Vertical counterpart of getSildeToXAnim: it goes from the current translationY to ty.
        Animator animator = ObjectAnimator.ofFloat(view, "TranslationY",
                new float[]{ViewHelper.getTranslationY(view), ty}).setDuration(duration);
        animator.addListener(new AnimUtils.SimpleAnimatorListener(view));
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        return animator;
    }
    /**
     * 300 ms is the default duration that every short overload in this class uses.
     */
    public static void sildeToX(View view, int tx) {
        sildeToX(view, tx, 300);
    }

    public static void sildeToY(View view, int ty) {
        sildeToY(view, ty, 300);
    }

    public static void sildeToX(View view, int tx, int duration) {
        sildeToX(view, tx, duration, null);
    }

    public static void sildeToY(View view, int ty, int duration) {
        sildeToY(view, ty, duration, null);
    }

    public static void sildeToX(View view, int tx, int duration, Interpolator interpolator) {
        Animator animator = getSildeToXAnim(view, tx, duration, interpolator);
        play(view, animator);
    }

    public static void sildeToY(View view, int ty, int duration, Interpolator interpolator) {
        Animator animator = getSildeToYAnim(view, ty, duration, interpolator);
        play(view, animator);
    }

    /**
     * Returns the translationX that a slide-in should start from. A measured, VISIBLE view starts
     * from its current offset. A measured INVISIBLE view starts one full width away in the vector
     * direction. A GONE or unmeasured view is made visible and measured on the spot. For example,
     * width 200 with vector -1 gives -200.
     */
    private static float getStartX(View view, int vector) {
        float px = view.getMeasuredWidth();
        int visibility = view.getVisibility();
        float start = 0f;
        Log.i("testanim", "width:" + px + ",visibility:" + visibility);
        if (px != 0 && visibility != View.GONE) {
            if (visibility == View.VISIBLE) {
                start = ViewHelper.getTranslationX(view);
                Log.i("testanim", "start:" + start + ",width2:" + view.getMeasuredWidth());
            } else {
                Log.i("testanim", "else");
                start = px * vector;
            }
        } else {
            // Side effect: the view becomes VISIBLE before any animation exists, so it may flash
            // at its rest position until the animator applies the start value.
            view.setVisibility(View.VISIBLE);
            // UNSPECIFIED in both dimensions measures the view's own wanted size with no parent
            // limits. That size can differ from the width the view gets in layout.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            px = view.getMeasuredWidth();
            Log.i("testanim", "width1:" + px * vector);
            start = px * vector;
        }
        return start;
    }

    /**
     * Height-based twin of getStartX. It has the same three cases and the same side effect of
     * making the view visible.
     */
    private static float getStartY(View view, int vector) {
        float py = view.getMeasuredHeight();
        int visibility = view.getVisibility();
        float start = 0f;
        if (py != 0 && visibility != View.GONE) {
            if (visibility == View.VISIBLE) {
                start = ViewHelper.getTranslationY(view);
            } else {
                start = py * vector;
            }
        } else {
            view.setVisibility(View.VISIBLE);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            py = view.getMeasuredHeight();
            start = py * vector;
        }
        return start;
    }

    /**
     * Returns the measured width times vector, measuring without limits when the width is still 0.
     * Vector 1 gives +width and vector -1 gives -width.
     */
    private static float getEndX(View view, int vector) {
        float ex = 0f;
        float px = view.getMeasuredWidth();
        if (px == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            px = view.getMeasuredWidth();
            ex = px * vector;
        } else {
            ex = px * vector;
        }
        return ex;
    }

    /**
     * Height version of getEndX. Here ey first holds the height, then the signed result.
     */
    private static float getEndY(View view, int vector) {
        float ey = view.getMeasuredHeight();
        if (ey == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            ey = view.getMeasuredHeight();
            ey = ey * vector;
        } else {
            ey = ey * vector;
        }
        return ey;
    }

    /**
     * Uses the 300 ms default, and the view both moves and sets the distance.
     */
    public static void sildeOutToLeft(View view) {
        sildeOutToLeft(view, 300);
    }

    public static void sildeOutToLeft(View view, int duration) {
        sildeOutToLeft(view, view, duration);
    }

    /**
     * Moves from the current translationX to minus hideView's width. getSildeX receives null as
     * hideView. The hide flag is true only when view and hideView are the same object, so only
     * then does the animated view end GONE. When they differ, hideView only sets the distance. For
     * example, a width of 300 at translation 0 animates 0 to -300.
     */
    public static void sildeOutToLeft(View view, View hideView, int duration) {
        float tx = ViewHelper.getTranslationX(view);
        Animator animator = getSildeX(view, null, tx, -hideView.getMeasuredWidth(), duration, false, view == hideView, null);
        play(view, animator);
    }

    public static void sildeOutToRight(View view) {
        sildeOutToRight(view, 300);
    }

    public static void sildeOutToRight(View view, int duration) {
        sildeOutToRight(view, view, duration);
    }

    /**
     * Mirror of sildeOutToLeft that ends at +hideView width.
     */
    public static void sildeOutToRight(View view, View hideView, int duration) {
        float tx = ViewHelper.getTranslationX(view);
        Animator animator = getSildeX(view, null, tx, hideView.getMeasuredWidth(), duration, false, view == hideView, null);
        play(view, animator);
    }

    public static void sildeOutToTop(View view) {
        sildeOutToTop(view, 300);
    }

    public static void sildeOutToTop(View view, int duration) {
        sildeOutToTop(view, view, duration);
    }

    /**
     * Vertical version that ends at minus hideView's height. The view ends GONE only when view ==
     * hideView.
     */
    public static void sildeOutToTop(View view, View hideView, int duration) {
        float ty = ViewHelper.getTranslationY(view);
        Animator animator = getSildeY(view, null, ty, -hideView.getMeasuredHeight(), duration, false, view == hideView, null);
        play(view, animator);
    }

    public static void sildeOutToBottom(View view) {
        sildeOutToBottom(view, 300);
    }

    public static void sildeOutToBottom(View view, int duration) {
        sildeOutToBottom(view, view, duration);
    }

    /**
     * Ends at +hideView height, with the same GONE rule as the other slide-out methods.
     */
    public static void sildeOutToBottom(View view, View hideView, int duration) {
        float ty = ViewHelper.getTranslationY(view);
        Animator animator = getSildeY(view, null, ty, hideView.getMeasuredHeight(), duration, false, view == hideView, null);
        play(view, animator);
    }

    public static void sildeInToLeft(View view) {
        sildeInToLeft(view, 300);
    }

    public static void sildeInToLeft(View view, int duration) {
        // Vector -1 makes the start offset negative, one width to the left of the rest position,
        // and the slide ends at 0.
        sildeInX(view, duration, -1, null);
    }

    public static void sildeInToLeft(View view, View hideView, int duration) {
        sildeInX(view, hideView, duration, -1, null);
    }

    public static void sildeInToRight(View view) {
        sildeInToRight(view, 300);
    }

    public static void sildeInToRight(View view, int duration) {
        // Vector 1 starts one width to the right and slides back to 0.
        sildeInX(view, duration, 1, null);
    }

    public static void sildeInToRight(View view, View hideView, int duration) {
        sildeInX(view, hideView, duration, 1, null);
    }

    public static void sildeInToTop(View view) {
        sildeInToTop(view, 300);
    }

    public static void sildeInToTop(View view, int duration) {
        // Vector -1 starts one height above the rest position.
        sildeInY(view, duration, -1, null);
    }

    public static void sildeInToTop(View view, View hideView, int duration) {
        sildeInY(view, hideView, duration, -1, null);
    }

    public static void sildeInToBottom(View view) {
        sildeInToBottom(view, 300);
    }

    public static void sildeInToBottom(View view, int duration) {
        // Vector 1 starts one height below the rest position.
        sildeInY(view, duration, 1, null);
    }

    public static void sildeInToBottom(View view, View hideView, int duration) {
        sildeInY(view, hideView, duration, 1, null);
    }

    public static void sildeInX(View view, int duration, int vector, Interpolator interpolator) {
        sildeInX(view, view, duration, vector, interpolator);
    }

    public static void sildeInY(View view, int duration, int vector, Interpolator interpolator) {
        sildeInY(view, view, duration, vector, interpolator);
    }

    /**
     * Slides view to translationX 0, with hideView supplying the width and the visibility state. A
     * measured, VISIBLE hideView slides from the view's current offset. A measured INVISIBLE one
     * starts one width away in the vector direction. A GONE or unmeasured one is shown first and
     * the start is deferred to layout. Every path uses InAnimatorListener, so hideView is VISIBLE
     * when the slide starts.
     */
    public static void sildeInX(View view, View hideView, int duration, int vector, Interpolator interpolator) {
        float px = hideView.getMeasuredWidth();
        int visibility = hideView.getVisibility();
        float start = 0f;
        Animator animator;
        if (px != 0 && visibility != View.GONE) {
            if (visibility == View.VISIBLE) {
                // Starting from the current offset, rather than a full width, keeps a slide-in
                // that is repeated on a visible view from jumping.
                start = ViewHelper.getTranslationX(view);
                animator = getSildeX(view, hideView, start, 0f, duration, true, false, interpolator);
                play(view, animator);
            } else {
                start = px * vector;
                animator = getSildeX(view, hideView, start, 0f, duration, true, false, interpolator);
                play(view, animator);
            }
        } else {
            // Showing the view lets the next layout pass give it a real width, which the listener
            // below waits for.
            hideView.setVisibility(View.VISIBLE);
            // 等布局完成测量出宽度后再开始动画
            hideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    float start;
                    Animator animator;
                    float px = hideView.getMeasuredWidth();
                    // Layout passes that still report width 0 are skipped. The listener stays
                    // registered and tries again on the next pass.
                    if (px > 0) {
                        start = px * vector;
                        animator = getSildeX(view, hideView, start, 0f, duration, true, false, interpolator);
                        play(view, animator);
                        // Detaching happens only after the animation has started, so exactly one
                        // slide is played for the layout that produced a width.
                        SDKVersionHelper.removeOnGlobalLayoutListener(hideView.getViewTreeObserver(), this);
                    }
                }
            });
        }
    }

    /**
     * Vertical twin of sildeInX. The height decides the start offset and the animation ends at
     * translationY 0.
     */
    public static void sildeInY(View view, View hideView, int duration, int vector, Interpolator interpolator) {
        float py = hideView.getMeasuredHeight();
        int visibility = hideView.getVisibility();
        float start = 0f;
        final Animator animator;
        if (py != 0 && visibility != View.GONE) {
            if (visibility == View.VISIBLE) {
                start = ViewHelper.getTranslationY(view);
                animator = getSildeY(view, hideView, start, 0f, duration, true, false, interpolator);
                play(view, animator);
            } else {
                start = py * vector;
                animator = getSildeY(view, hideView, start, 0f, duration, true, false, interpolator);
                play(view, animator);
            }
        } else {
            // The view is made visible so that layout can assign a height before the deferred
            // start.
            hideView.setVisibility(View.VISIBLE);
            // 等布局完成测量出高度后再开始动画
            hideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    float start;
                    Animator animator;
                    float py = hideView.getMeasuredHeight();
                    // A zero height keeps the listener waiting for a later layout pass.
                    if (py > 0) {
                        start = py * vector;
                        animator = getSildeY(view, hideView, start, 0f, duration, true, false, interpolator);
                        play(view, animator);
                        SDKVersionHelper.removeOnGlobalLayoutListener(hideView.getViewTreeObserver(), this);
                    }
                }
            });
        }
    }

    /**
     * Uses the 300 ms default for the whole group.
     */
    public static void sildeOutToTops(View... views) {
        sildeOutToTops(300, views);
    }

    public static void sildeOutToTops(int duration, View... views) {
        // A null or empty array does nothing.
        if (views == null || views.length == 0)
            return;
        View view = views[0];
        // Every view uses the first view's current translationY and height, so views of different
        // heights all move by the first view's distance.
        float start = ViewHelper.getTranslationY(view);
        // Each view goes through ofFloats, so each one is registered, made VISIBLE and given a
        // plain listener. No view is set GONE at the end.
        AnimatorSet animatorSet = ofFloats(views, "TranslationY", duration, start, -view.getMeasuredHeight());
        animatorSet.start();
    }

    public static void sildeInToTops(View... views) {
        sildeInToTops(300, views);
    }

    public static void sildeInToTops(int duration, View... views) {
        sildeInsY(duration, -1, views);
    }

    /**
     * Slides all views together from one shared start offset to translationX 0.
     */
    public static void sildeInsX(int duration, int vector, View... views) {
        if (views == null || views.length == 0)
            return;
        View view = views[0];
        // getStartX may make the first view VISIBLE and measure it. Its result is reused for every
        // view in the array.
        float start = getStartX(view, vector);

        AnimatorSet animatorSet = ofFloats(views, "TranslationX", duration, start, 0);
        animatorSet.start();
    }

    public static void sildeInsY(int duration, int vector, View... views) {
        if (views == null || views.length == 0)
            return;
        View view = views[0];
        // Same shared start as sildeInsX, but for height and TranslationY.
        float start = getStartY(view, vector);
        AnimatorSet animatorSet = ofFloats(views, "TranslationY", duration, start, 0);
        animatorSet.start();
    }

    // 批量viewAnim动画
    public static AnimatorSet ofFloats(Object[] objects, String property, int duration,
                                       float... values) {
        // Gives each object its own animator with the same property, duration and values,
        // registers it with put, and returns an AnimatorSet that has not been started. Because put
        // replaces and strips any earlier animator for the object, a later batch on the same views
        // takes over from an earlier one.
        AnimatorSet set = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        for (Object obj : objects) {
            ObjectAnimator ani = ObjectAnimator.ofFloat(obj, property, values).setDuration(duration);
            ani.addListener(new AnimUtils.SimpleAnimatorListener(obj));
            put(obj, ani);
            list.add(ani);
            // Views become VISIBLE immediately, before the returned set is started.
            if (obj instanceof View)
                ((View) obj).setVisibility(View.VISIBLE);
        }
        set.playTogether(list);
        return set;
    }

    // 按照起始点，旋转到指定角度
    public static void startToRotation(View v, float end) {
        // Rotates from the current rotation to the absolute angle end, using the library's default
        // duration.
        float r = ViewHelper.getRotation(v);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", new float[]{r, end});
        animator.addListener(new AnimUtils.SimpleAnimatorListener(v));
        animator.start();
    }

    public static void startRotation(View v, float rotation, long duration, long delay) {
        // Rotation here is relative: the view turns by the given amount from where it is now. For
        // example, 30 with a current rotation of 90 animates 90 to 120. This animator is not
        // registered and has no listener.
        float r = ViewHelper.getRotation(v);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", new float[]{r, r + rotation})
                .setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Repeats the turn dt with a linear interpolator, so the animation plays times + 1 runs. Each
     * run restarts from r, so dt 360 with times 2 gives three seamless full turns. It is
     * registered in the map, so cancel(v) stops it.
     */
    public static void startDistRotation(View v, float dt, long duration, long delay, int times) {
        float r = ViewHelper.getRotation(v);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", new float[]{r, r + dt})
                .setDuration(duration);
        animator.setStartDelay(delay);
        animator.setRepeatCount(times);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimUtils.SimpleAnimatorListener(v));
        put(v, animator);
        animator.start();
    }

    public static void startShow(View v) {
        startShow(v, 300);
    }

    /**
     * Fades from the current alpha to 1 and makes the view VISIBLE at start. Nothing happens if
     * the view is already fully opaque and VISIBLE. A GONE view with alpha 1 still runs the 1 to 1
     * animation, which is what makes it visible.
     */
    public static void startShow(View view, long duration) {
        float start = ViewHelper.getAlpha(view);
        if (start < 1 || view.getVisibility() != View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{start, 1})
                    .setDuration(duration);
            animator.addListener(new AnimUtils.InAnimatorListener(view));
            put(view, animator);
            animator.start();
        }

    }

    public static void startHide(View v) {
        startHide(v, 300);
    }

    /**
     * Runs only when the view is VISIBLE and not already transparent, and fades from the current
     * alpha to 0, ending GONE. A startShow that arrives mid-fade replaces this entry and strips
     * its listener, so the view is not hidden afterwards.
     */
    public static void startHide(View view, long duration) {
        float start = ViewHelper.getAlpha(view);
        if (start > 0 && view.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{start, 0})
                    .setDuration(duration);
            animator.addListener(new AnimUtils.OutAnimatorListener(view));
            put(view, animator);
            animator.start();
        }

    }

    public static void startScale(View v, float scale) {
        // Scales both axes to the same target using the default duration. Neither animator is
        // registered.
        ObjectAnimator.ofFloat(v, "scaleX", new float[]{ViewHelper.getScaleX(v), scale}).start();
        ObjectAnimator.ofFloat(v, "scaleY", new float[]{ViewHelper.getScaleY(v), scale}).start();
    }

    public static void startScale(View v, float scale, long duration, long delay,
                                  Interpolator setInterpolator) {
        // Both axes share duration, delay and interpolator, so they stay in step. Both are started
        // here and neither is tracked in the map.
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(v, "scaleX", new float[]{ViewHelper.getScaleX(v), scale})
                .setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(setInterpolator);
        anim.start();
        anim = ObjectAnimator.ofFloat(v, "scaleY", new float[]{ViewHelper.getScaleY(v), scale}).setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(setInterpolator);
        anim.start();
    }

    public static void startScale(View v, float start, float scale) {
        // Both axes start from the given value instead of the current scale, so the view can jump
        // before it animates.
        ObjectAnimator.ofFloat(v, "scaleX", new float[]{start, scale}).start();
        ObjectAnimator.ofFloat(v, "scaleY", new float[]{start, scale}).start();
    }

    public static void startScale(View v, float start, float scale, long duration, long delay,
                                  Interpolator setInterpolator) {
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(v, "scaleX", new float[]{start, scale}).setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(setInterpolator);
        anim.start();
        anim = ObjectAnimator.ofFloat(v, "scaleY", new float[]{start, scale}).setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(setInterpolator);
        anim.start();
    }

    // view从y开始弹出
    public static void startFromY(View view, float y) {
        // Moves from translationY y back to 0.
        ObjectAnimator.ofFloat(view, "translationY", new float[]{y, 0}).start();
    }

    // view从0移动到y
    public static void startToY(View view, float y) {
        // Starts at 0 regardless of the current translation and ends at y.
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0, y}).start();
    }

    public static void moveInStraightLine(View v, int[] start, int[] end, int duration) {
        // Animates the absolute x and y properties, not the translation, from start to end. Index
        // 0 holds x and index 1 holds y, and the two animators run untracked.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "x", new float[]{start[0], end[0]});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "y", new float[]{start[1], end[1]});
        animatorY.setDuration(duration);
        animatorX.setDuration(duration);
        animatorY.start();
        animatorX.start();
    }

    public static void parabola(final View view, int[] start, int[] end, int duration) {
        // TranslateAnimation is a view animation, so only the drawing moves. The view's layout
        // position and properties stay where they are. X uses an accelerating curve and Y a linear
        // one, so the drawn path bends instead of running straight.
        TranslateAnimation animationX = new TranslateAnimation(start[0], end[0], 0, 0);
        TranslateAnimation animationY = new TranslateAnimation(0, 0, start[1], end[1]);
        animationX.setFillAfter(true);
        animationX.setRepeatCount(0); //动画的重复次数
        animationY.setFillAfter(true);
        animationY.setRepeatCount(0);//动画的重复次数
        animationX.setInterpolator(new AccelerateInterpolator());
        animationY.setInterpolator(new LinearInterpolator());
        // false lets each child keep its own interpolator, which is what produces the curve. The
        // duration set on the set below applies to both children.
        AnimationSet flySet = new AnimationSet(false);
        flySet.addAnimation(animationX);
        flySet.addAnimation(animationY);
        flySet.setDuration(duration);
        flySet.setFillAfter(false);
        // The view is shown before the flight, and the end callback below hides it as GONE, so it
        // disappears when the flight finishes.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(flySet);
        flySet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void startNemScrollInt(TextView view, int start, int nem) {
        // Defaults are a 300 ms delay and a 1000 ms count.
        startNemScrollInt(view, start, nem, 300, 1000);
    }

    public static void startNemScrollInt(TextView view, int start, int nem, int delay, int duration) {
        startNemScrollInt(view, start, nem, delay, duration, null);
    }

    public static void startNemScrollInt(final TextView view, int start, int nem, int delay, int
            duration, Interpolator interpolator) {
        // When start and end are equal, the text is set directly with no animation.
        if (start == nem) {
            view.setText(nem + "");
        } else {
            ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator() {

                @Override
                public Object evaluate(float fraction, Object start, Object end) {
                    // The values arrive as boxed Integers, so they are read back by parsing their
                    // text. The cast truncates toward zero, so 0 to 100 at fraction 0.255 gives
                    // 25.
                    int s = Integer.parseInt(start.toString());
                    int e = Integer.parseInt(end.toString());
                    return (int) (s + (e - s) * fraction);
                }
            }, start, nem);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setText(animation.getAnimatedValue().toString());
                }
            });
            animator.setStartDelay(delay);
            animator.setDuration(duration);
            if (interpolator != null)
                animator.setInterpolator(interpolator);
            animator.start();
        }

    }

    public static void startNemScrollDouble(final TextView view, double start, double nem, final
    DecimalFormat format) {
        // Uses the same 300 ms delay and 1000 ms duration defaults as the int version.
        startNemScrollDouble(view, start, nem, 300, 1000, format);
    }

    public static void startNemScrollDouble(final TextView view, double start, double nem, int
            delay, int duration, final DecimalFormat format) {
        startNemScrollDouble(view, start, nem, delay, duration, null, format);
    }

    public static void startNemScrollDouble(final TextView view, double start, double nem, int
            delay,
                                            int
                                                    duration, Interpolator interpolator, final DecimalFormat format) {
        // new BigDecimal(double) keeps the exact binary value and compareTo ignores scale, so the
        // check is the same as plain equality. NaN or infinite input throws NumberFormatException
        // here.
        BigDecimal startValue = new BigDecimal(start);
        BigDecimal targetValue = new BigDecimal(nem);
        if (startValue.compareTo(targetValue) == 0) {
            view.setText(format.format(nem));
        } else {
            ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator() {

                @Override
                public Object evaluate(float fraction, Object start, Object end) {
                    // Linear interpolation between the two values. From 10.0 to 20.0 at fraction
                    // 0.5 the result is 15.0, which a "0.00" format shows as 15.00.
                    double s = Double.parseDouble(start.toString());
                    double e = Double.parseDouble(end.toString());
                    return s + (e - s) * fraction;
                }
            }, start, nem);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The format is applied on every frame, so the displayed precision never
                    // changes while the number counts.
                    view.setText(format.format(animation.getAnimatedValue()));
                }
            });
            animator.setStartDelay(delay);
            animator.setDuration(duration);
            if (interpolator != null)
                animator.setInterpolator(interpolator);
            animator.start();
        }
    }

    /**
     * Drops the view in from above and settles it. All five animators start together through
     * with(), and their start delays stage them. From 0 to 500 ms the view falls from minus the
     * screen height to destY past its rest position while fading in. From 300 to 500 ms it tilts
     * by 1 degree. From 500 to 700 ms it moves back to 0 and untilts. None of these animators are
     * registered in the map.
     */
    public static void gravityDown(final View view, Animator.AnimatorListener animatorListener) {
        view.setVisibility(View.VISIBLE);
        int startY = SystemConfig.getScreenHeight(view.getContext());
        int destY = SystemConfig.dip2px(view.getContext(), 20.0F);

        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();

        ObjectAnimator animatorIn1 = ObjectAnimator.ofFloat(view, "translationY", -startY, destY);
        animatorIn1.setInterpolator(accelerateInterpolator);
        animatorIn1.setDuration(500);

        ObjectAnimator animatorIn2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animatorIn2.setInterpolator(accelerateInterpolator);
        animatorIn2.setDuration(500);

        ObjectAnimator animatorIn3 = ObjectAnimator.ofFloat(view, "rotation", 0, 1);
        animatorIn3.setInterpolator(accelerateInterpolator);
        animatorIn3.setDuration(200);
        animatorIn3.setStartDelay(300);

        ObjectAnimator animatorOut1 = ObjectAnimator.ofFloat(view, "translationY", destY, 0);
        animatorOut1.setInterpolator(linearInterpolator);
        animatorOut1.setDuration(200);
        animatorOut1.setStartDelay(500);

        ObjectAnimator animatorOut2 = ObjectAnimator.ofFloat(view, "rotation", 1, 0);
        animatorOut2.setInterpolator(linearInterpolator);
        animatorOut2.setDuration(200);
        animatorOut2.setStartDelay(500);
        AnimatorSet animatorSet = new AnimatorSet();
        // The listener receives set-level events, so its end arrives after the longest child, at
        // about 700 ms.
        animatorSet.addListener(animatorListener);
        animatorSet.play(animatorIn1).with(animatorIn2).with(animatorIn3).with(animatorOut1).with
                (animatorOut2);
        animatorSet.start();
    }

    public static void gravityUp(final View view, Animator.AnimatorListener animatorListener) {
        // Reverse of gravityDown: from 0 to 400 ms the view dips to destY and tilts 1 degree. From
        // 400 ms it flies up to minus the screen height and fades out, finishing at 800 ms, while
        // the tilt returns to 0 by 700 ms. Visibility is never changed, so the view stays VISIBLE
        // at alpha 0 unless the listener hides it.
        int startY = SystemConfig.getScreenHeight(view.getContext());
        int destY = SystemConfig.dip2px(view.getContext(), 20.0F);

        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();

        ObjectAnimator animatorIn1 = ObjectAnimator.ofFloat(view, "translationY", 0, destY);
        animatorIn1.setInterpolator(linearInterpolator);
        animatorIn1.setDuration(400);

        ObjectAnimator animatorIn2 = ObjectAnimator.ofFloat(view, "rotation", 0, 1);
        animatorIn2.setInterpolator(linearInterpolator);
        animatorIn2.setDuration(400);

        ObjectAnimator animatorOut1 = ObjectAnimator.ofFloat(view, "translationY", destY, -startY);
        animatorOut1.setInterpolator(accelerateInterpolator);
        animatorOut1.setDuration(400);
        animatorOut1.setStartDelay(400);

        ObjectAnimator animatorOut2 = ObjectAnimator.ofFloat(view, "rotation", 1, 0);
        animatorOut2.setInterpolator(accelerateInterpolator);
        animatorOut2.setDuration(300);
        animatorOut2.setStartDelay(400);

        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        animatorOut.setInterpolator(accelerateInterpolator);
        animatorOut.setDuration(400);
        animatorOut.setStartDelay(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(animatorListener);
        animatorSet.play(animatorIn1).with(animatorIn2).with(animatorOut1).with
                (animatorOut2).with(animatorOut);
        animatorSet.start();
    }

    /**
     * Adds one step to the parent's map cleanup: the target view is set GONE when the animation
     * ends.
     */
    static class OutAnimatorListener extends AnimUtils.SimpleAnimatorListener {
        View view;

        public OutAnimatorListener(View view) {
            super(view);
            this.view = view;
        }

        public OutAnimatorListener(View view, View hideView) {
            super(view);
            // The hidden view can differ from the animated one. A null hideView falls back to the
            // animated view.
            this.view = hideView == null ? view : hideView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Makes the target view VISIBLE when the animation starts, so a view that starts off-screen or
     * transparent appears as it moves in.
     */
    static class InAnimatorListener extends AnimUtils.SimpleAnimatorListener {
        View view;

        public InAnimatorListener(View view) {
            super(view);
            this.view = view;
        }

        public InAnimatorListener(View view, View hideView) {

            super(view);
            // As in OutAnimatorListener, a null hideView means the animated view itself is shown.
            this.view = hideView == null ? view : hideView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Deletes the map entry for its object on both end and cancel, so finished animators do not
     * stay referenced. Because put strips the listeners from a replaced animator, only the current
     * animator for a key can trigger this removal.
     */
    static class SimpleAnimatorListener implements Animator.AnimatorListener {
        Object object;

        public SimpleAnimatorListener(Object object) {
            this.object = object;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            remove(object);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            remove(object);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    }
}
