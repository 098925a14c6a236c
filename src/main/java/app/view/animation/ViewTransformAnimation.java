/*
 * Applies transforms such as translation, rotation, scale, pivot and alpha to a view through a
 * zero-duration, fill-after Animation. applyTransformation redraws the stored values every frame.
 * obtain gives out one instance per view from a weak cache. Each transform setter records the old
 * bounds, stores the new value, and then repaints the union of the old and new bounds in the
 * parent.
 */
package app.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
  /**
   * Keys are weak and each value reaches its view only through a WeakReference, so cached entries
   * do not keep views alive.
   */
  public static final WeakHashMap<View, ViewTransformAnimation> animationCache = new WeakHashMap<>();
  public static final boolean isPreHoneycomb;

  public final WeakReference<View> viewRef;
  public final Camera camera = new Camera();
  public final Matrix transformMatrix = new Matrix();
  public final RectF previousBounds = new RectF();
  public final RectF currentBounds = new RectF();
  public float translationX;
  public float translationY;
  public float alpha = 1f;
  public boolean hasPivot;
  public float pivotX;
  public float pivotY;
  public float rotationZ;
  public float rotationX;
  public float rotationY;
  public float scaleX = 1f;
  public float scaleY = 1f;

  static {
    isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
  }

  public ViewTransformAnimation(View view) {
    // A zero duration with fill-after keeps the transformation applied for good rather than
    // playing it once.
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<>(view);
  }

  public static ViewTransformAnimation obtain(View view) {
    ViewTransformAnimation animation = animationCache.get(view);
    // A new instance is made when the view's current animation has been replaced, so the setters
    // always act on the animation the view draws with.
    if (animation == null || animation != view.getAnimation()) {
      animation = new ViewTransformAnimation(view);
      animationCache.put(view, animation);
    }
    return animation;
  }

  /**
   * Builds the transform as rotation about the pivot, then scale about the pivot, then
   * translation; the pivot defaults to the view centre. Example: width 100, pivot 50, scaleX 2
   * gives postScale(2) and then a shift of -(50/100)*(200-100) = -50, so x 50 stays at 50.
   */
  public final void computeMatrix(Matrix matrix, View view) {
    final float viewWidth = view.getWidth();
    final float viewHeight = view.getHeight();
    final float px = hasPivot ? pivotX : viewWidth / 2f;
    final float py = hasPivot ? pivotY : viewHeight / 2f;
    final float rx = rotationX;
    final float ry = rotationY;
    final float rz = rotationZ;
    if (rx != 0 || ry != 0 || rz != 0) {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rx);
      camera.rotateY(ry);
      camera.rotateZ(-rz);
      // getMatrix overwrites whatever the matrix held before.
      camera.getMatrix(matrix);
      camera.restore();
      // Translating by the pivot before and after makes the camera rotate around (px, py) instead
      // of the top-left corner.
      matrix.preTranslate(-px, -py);
      matrix.postTranslate(px, py);
    }
    final float sx = scaleX;
    final float sy = scaleY;
    if (sx != 1f || sy != 1f) {
      matrix.postScale(sx, sy);
      matrix.postTranslate(-(px / viewWidth) * (sx * viewWidth - viewWidth),
          -(py / viewHeight) * (sy * viewHeight - viewHeight));
    }
    matrix.postTranslate(translationX, translationY);
  }

  /**
   * Maps the view's rectangle through the transform into parent coordinates and keeps left <=
   * right and top <= bottom.
   */
  public final void computeBounds(RectF bounds, View view) {
    bounds.set(0, 0, view.getWidth(), view.getHeight());
    Matrix matrix = transformMatrix;
    // A reset is needed because, with no rotation set, computeMatrix only post-concatenates onto
    // the existing contents.
    matrix.reset();
    computeMatrix(matrix, view);
    matrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());

    if (bounds.right < bounds.left) {
      final float f = bounds.right;
      bounds.right = bounds.left;
      bounds.left = f;
    }
    if (bounds.bottom < bounds.top) {
      final float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }

  /**
   * interpolatedTime is ignored, because the values stay fixed until a setter changes them.
   */
  @Override public void applyTransformation(float interpolatedTime, Transformation t) {
    View view = viewRef.get();
    if (view != null) {
      t.setAlpha(alpha);
      computeMatrix(t.getMatrix(), view);
    }
  }

  public float getAlpha() {
    return alpha;
  }

  public float getPivotX() {
    return pivotX;
  }

  public float getPivotY() {
    return pivotY;
  }

  public float getRotationZ() {
    return rotationZ;
  }

  public float getRotationX() {
    return rotationX;
  }

  public float getRotationY() {
    return rotationY;
  }

  public float getScaleX() {
    return scaleX;
  }

  public float getScaleY() {
    return scaleY;
  }

  public int getScrollX() {
    View view = viewRef.get();
    if (view != null) {
      return view.getScrollX();
    }
    return 0;
  }

  public int getScrollY() {
    View view = viewRef.get();
    if (view != null) {
      return view.getScrollY();
    }
    return 0;
  }

  public float getTranslationX() {
    return translationX;
  }

  public float getTranslationY() {
    return translationY;
  }

  public float getLeftPosition() {
    View view = viewRef.get();
    if (view != null) {
      return view.getLeft() + translationX;
    }
    return 0;
  }

  public float getTopPosition() {
    View view = viewRef.get();
    if (view != null) {
      return view.getTop() + translationY;
    }
    return 0;
  }

  /**
   * The union with previousBounds, rounded outward, repaints both the old and the new area so that
   * no stale pixels remain.
   */
  public final void invalidateParent() {
    View view = viewRef.get();
    if (view != null && view.getParent() != null) {
      RectF bounds = currentBounds;
      computeBounds(bounds, view);
      bounds.union(previousBounds);
      ((View) view.getParent()).invalidate((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
          (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
    }
  }

  public final void updateBounds() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(previousBounds, view);
    }
  }

  public void setAlpha(float alpha) {
    if (this.alpha != alpha) {
      this.alpha = alpha;

      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  /**
   * This sets hasPivot, so the other axis stops using the centre and uses its stored value.
   * Example: setPivotX(10) alone on a 100x100 view gives a pivot of (10, 0).
   */
  public void setPivotX(float pivotX) {
    if (!hasPivot || this.pivotX != pivotX) {
      updateBounds();
      this.hasPivot = true;
      this.pivotX = pivotX;
      invalidateParent();
    }
  }

  public void setPivotY(float pivotY) {
    if (!hasPivot || this.pivotY != pivotY) {
      updateBounds();
      this.hasPivot = true;
      this.pivotY = pivotY;
      invalidateParent();
    }
  }

  public void setRotationZ(float rotationZ) {
    if (this.rotationZ != rotationZ) {
      // updateBounds must run before the change and invalidateParent after it; otherwise the old
      // area would not be repainted.
      updateBounds();
      this.rotationZ = rotationZ;
      invalidateParent();
    }
  }

  public void setRotationX(float rotationX) {
    if (this.rotationX != rotationX) {
      updateBounds();
      this.rotationX = rotationX;
      invalidateParent();
    }
  }

  public void setRotationY(float rotationY) {
    if (this.rotationY != rotationY) {
      updateBounds();
      this.rotationY = rotationY;
      invalidateParent();
    }
  }

  public void setScaleX(float scaleX) {
    if (this.scaleX != scaleX) {
      updateBounds();
      this.scaleX = scaleX;
      invalidateParent();
    }
  }

  public void setScaleY(float scaleY) {
    if (this.scaleY != scaleY) {
      updateBounds();
      this.scaleY = scaleY;
      invalidateParent();
    }
  }

  /**
   * Scrolling is passed to the view itself and is not part of the matrix.
   */
  public void setScrollX(int value) {
    View view = viewRef.get();
    if (view != null) {
      view.scrollTo(value, view.getScrollY());
    }
  }

  public void setScrollY(int value) {
    View view = viewRef.get();
    if (view != null) {
      view.scrollTo(view.getScrollX(), value);
    }
  }

  public void setTranslationX(float translationX) {
    if (this.translationX != translationX) {
      updateBounds();
      this.translationX = translationX;
      invalidateParent();
    }
  }

  public void setTranslationY(float translationY) {
    if (this.translationY != translationY) {
      updateBounds();
      this.translationY = translationY;
      invalidateParent();
    }
  }

  /**
   * Example: layout left 30 and value 50 give translationX 20.
   */
  public void setLeftPosition(float value) {
    View view = viewRef.get();
    if (view != null) {
      setTranslationX(value - view.getLeft());
    }
  }

  public void setTopPosition(float value) {
    View view = viewRef.get();
    if (view != null) {
      setTranslationY(value - view.getTop());
    }
  }
}
