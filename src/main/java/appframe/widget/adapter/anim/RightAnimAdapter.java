/*
 * Wraps a BaseAdapter so each list item slides in from the right edge of the screen to its place
 * with a slight overshoot. Delay and duration default to 100 and 300 ms and are handed to the
 * SingleAnimationAdapter base through the two getters.
 */
package appframe.widget.adapter.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;

import appframe.utils.SystemConfig;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.calrilor.listanim.swinginadapters.SingleAnimationAdapter;

public class RightAnimAdapter extends SingleAnimationAdapter {

    private final long mAnimationDelayMillis;
    private final long mAnimationDurationMillis;
    /**
     * -1 means not yet read; the width is fetched once on the first getAnimator and reused for
     * every later item.
     */
    int screenWidth = -1;

    public RightAnimAdapter(BaseAdapter baseAdapter) {
        this(baseAdapter, 100, 300);
    }

    public RightAnimAdapter(BaseAdapter baseAdapter, long animationDelayMillis) {
        this(baseAdapter, animationDelayMillis, 300);
    }


    public RightAnimAdapter(BaseAdapter baseAdapter, long animationDelayMillis, long animationDurationMillis) {
        super(baseAdapter);
        mAnimationDelayMillis = animationDelayMillis;
        mAnimationDurationMillis = animationDurationMillis;
    }

    @Override
    protected long getAnimationDelayMillis() {
        return mAnimationDelayMillis;
    }

    @Override
    protected long getAnimationDurationMillis() {
        return mAnimationDurationMillis;
    }

    @Override
    protected Animator getAnimator(ViewGroup parent, View view) {
        if (screenWidth == -1) {
            screenWidth = SystemConfig.getScreenWidth(parent.getContext());
        }
        // Moving translationX from the screen width to 0 starts a view one full screen width to
        // the right, e.g. 1080 px on a 1080 px wide screen, just off the edge.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0);
        // Tension 1.2 lets the view pass slightly beyond 0 before settling back.
        objectAnimator.setInterpolator(new OvershootInterpolator(1.2f));
        return objectAnimator;
    }
}
