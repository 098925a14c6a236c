package appframe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that moves a picture between a rectangle on screen (where it was shown on the page
 * before, set by setOriginalInfo) and its own bounds: transformIn grows it from there,
 * transformOut shrinks it back.
 */
public class SmoothImageView extends ImageView {

    /**
     * These values are passed back in onTransformComplete.
     */
    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    /**
     * These are screen coordinates, because the offset is computed against getLocationOnScreen.
     */
    public int originalWidth;
    public int originalHeight;
    public int originalLeft;
    public int originalTop;
    public OnTransformListener onTransformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The picture's former size and place on screen, in px. */
    public void setOriginalInfo(int width, int height, int left, int top) {
        originalWidth = width;
        originalHeight = height;
        originalLeft = left;
        originalTop = top;
    }

    public void setOnTransformListener(OnTransformListener onTransformListener) {
        this.onTransformListener = onTransformListener;
    }

    public void transformIn(Bitmap bitmap) {
        transform(bitmap, STATE_TRANSFORM_IN);
    }

    public void transformOut(Bitmap bitmap) {
        transform(bitmap, STATE_TRANSFORM_OUT);
    }

    public void transform(Bitmap bitmap, final int state) {
        // A null bitmap keeps the picture that is already set.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        setScaleType(ScaleType.CENTER_CROP);
        // With the pivot at the top-left corner, scaling keeps that corner fixed, and the
        // translation moves it onto originalLeft and originalTop.
        setPivotX(0);
        setPivotY(0);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The scale maps the view's size onto the original: an original 200 px wide over a view
        // 1000 px wide gives 0.2. A view with no width yet keeps a scale of 1.
        final float scaleX = getWidth() == 0 ? 1 : (float) originalWidth / getWidth();
        final float scaleY = getHeight() == 0 ? 1 : (float) originalHeight / getHeight();
        // Example: an original at left 40 and a view at left 0 give dx 40.
        final float dx = originalLeft - location[0];
        final float dy = originalTop - location[1];
        // In runs from 1 to 0, ending on the view's own bounds; out runs from 0 to 1, ending with
        // the view over the original rectangle.
        ValueAnimator animator = state == STATE_TRANSFORM_IN ? ValueAnimator.ofFloat(1, 0) : ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 1 is the original rectangle, 0 the view's own bounds
                float f = (Float) animation.getAnimatedValue();
                setScaleX(1 + (scaleX - 1) * f);
                setScaleY(1 + (scaleY - 1) * f);
                setTranslationX(dx * f);
                setTranslationY(dy * f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onTransformListener != null) {
                    onTransformListener.onTransformComplete(state);
                }
            }
        });
        animator.start();
    }

    /** After the page has come in: the transition picture fades out and leaves the page to show. */
    public void animClone() {
        // The end action runs only if the fade completes. Alpha is reset to 1 so the view is
        // opaque when it is shown again.
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setAlpha(1f);
            }
        });
    }

    public interface OnTransformListener {
        void onTransformComplete(int state);
    }
}
