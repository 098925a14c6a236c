package app.fling.anim;

import android.view.animation.Interpolator;

/**
 * Eases an overscroll in and out: fast at the start and end of each leg, slow at the turn.
 */
public class ScrollInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Half a cosine wave. 0 gives 0, 0.5 gives 0.5 and 1 gives 1, and it is flattest at both
        // ends.
        return (float) (1 - Math.cos(input * Math.PI)) / 2;
    }
}
