/*
 * Each setter checks ViewTransformAnimation.isPreHoneycomb. When it is set, the setter takes the
 * view's animation from obtain and sets the matching value there; otherwise it calls the View
 * setter of the same property. Callers thus make one call on every system, and no state is kept in
 * this class.
 */
package app.view.anim;

import android.view.View;

import app.view.animation.ViewTransformAnimation;

/**
 * Sets a view's transform properties: on old systems through a ViewTransformAnimation, which
 * draws the view transformed, else through the view's own setters.
 */
public class ViewAnimUtils {

    public static void setAlpha(View view, float alpha) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    public static void setRotation(View view, float rotation) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            // The animation's rotationZ is the in-plane rotation that View.setRotation sets.
            ViewTransformAnimation.obtain(view).setRotationZ(rotation);
        } else {
            view.setRotation(rotation);
        }
    }

    public static void setScaleX(View view, float scaleX) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setScaleX(scaleX);
        } else {
            view.setScaleX(scaleX);
        }
    }

    public static void setScaleY(View view, float scaleY) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setScaleY(scaleY);
        } else {
            view.setScaleY(scaleY);
        }
    }

    public static void setTranslationX(View view, float translationX) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setTranslationX(translationX);
        } else {
            view.setTranslationX(translationX);
        }
    }

    public static void setTranslationY(View view, float translationY) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setTranslationY(translationY);
        } else {
            view.setTranslationY(translationY);
        }
    }

    /**
     * x is an absolute position. On new systems View.setX sets translationX to x minus the view's
     * left edge, so left 100 and x 150 give translationX 50. The old path calls setLeftPosition.
     */
    public static void setX(View view, float x) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setLeftPosition(x);
        } else {
            view.setX(x);
        }
    }

    /**
     * Works as setX does, on the vertical axis, through setTopPosition.
     */
    public static void setY(View view, float y) {
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.obtain(view).setTopPosition(y);
        } else {
            view.setY(y);
        }
    }
}
