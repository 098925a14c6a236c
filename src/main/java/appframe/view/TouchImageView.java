/*
 * Shows a picture fitted and centred in the view, and lets the user pinch it larger and drag it
 * while it is enlarged. Three matrices share the work: baseMatrix fits the drawable to the view,
 * zoomMatrix holds the pinch and drag in view pixels, and applyMatrix joins them into drawMatrix
 * for drawing. A size change or a new drawable refits through fitImage and clears the zoom. The
 * scale gesture and one-finger moves edit only zoomMatrix, and scale tracks its total factor.
 */
package appframe.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture is fitted in the view and can be zoomed (pinch, up to maxZoom) and,
 * while zoomed, moved with a finger; the scale is reported to an OnScaleChangeListener.
 */
public class TouchImageView extends ImageView {

    public float maxZoom = 3f;
    /**
     * Total zoom on top of the fit, kept between 1 and maxZoom by onScale. Values above 1 enable
     * dragging and stop the parent from taking the gesture.
     */
    public float scale = 1f;
    public Matrix baseMatrix = new Matrix();
    public Matrix zoomMatrix = new Matrix();
    public Matrix drawMatrix = new Matrix();
    public float lastX;
    public float lastY;
    public ScaleGestureDetector scaleDetector;
    public OnScaleChangeListener onScaleChangeListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with setImageMatrix, which every other step
        // here relies on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped first and the step is derived from it, so scale and
                // zoomMatrix stay in step. At scale 2, with a gesture factor of 2 and maxZoom 3,
                // to becomes 3 and the matrix grows by 1.5.
                float to = Math.max(1f, Math.min(maxZoom, scale * detector.getScaleFactor()));
                float factor = to / scale;
                scale = to;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                if (onScaleChangeListener != null) {
                    onScaleChangeListener.onScaleChanged(scale);
                }
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getCurrentZoom() {
        return scale;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }

    public void resetZoom() {
        scale = 1f;
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseMatrix depends on the view size, so the picture is refitted, which also drops any
        // zoom.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /** Fits the picture in the view, centred, and drops any zoom. */
    public void fitImage() {
        if (baseMatrix == null) {
            // called from ImageView's constructor (android:src), before the fields are set
            return;
        }
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            // If the intrinsic size is unknown or the view has no width yet, baseMatrix stays
            // identity and the drawable is drawn unscaled until the next refit.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        scale = 1f;
        zoomMatrix.reset();
        applyMatrix();
    }

    public void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Post-concatenating applies the zoom after the fit, so zooming and dragging work in view
        // pixels.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so pinches are tracked even while the switch
        // below handles dragging.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // a zoomed picture keeps the gesture from a paging parent
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(scale > 1f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    // Moves the picture by the finger's travel since the last event. lastX and
                    // lastY are updated on every move, even when not dragging, so a drag that
                    // follows a pinch starts without a jump.
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(float scale);
    }
}
