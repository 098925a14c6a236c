/*
 * Draws a bitmap flying between two points over this layout's children. startFly runs a
 * ValueAnimator that uses this view as its TypeEvaluator. Each evaluate call stores the bitmap's
 * top-left corner in offsets and requests a redraw, and dispatchDraw then paints the bitmap there.
 * prepare must run before startFly, because evaluate reads the half sizes and drawing needs the
 * bitmap; release recycles the bitmap. After the final frame is drawn, offsets are cleared and the
 * callback's onAnimationEnd is called from the draw pass.
 */
package app.goods.size;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.brivivio.mo2o.R;

import androidx.core.view.ViewCompat;

import framework.widget.AnimLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 图片沿曲线飞行的动画
 */
public class FlyAnimView extends AnimLayout implements TypeEvaluator {

    public Bitmap bitmap;

    public int halfWidth,halfHeight;

    public float [] offsets ;

    public ValueAnimator animator;

    public boolean finished = true;

    public Animator.AnimatorListener callback;

    public FlyAnimView(Context context) {
        super(context);
    }

    @Override
    public void prepare() {

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_fly);

        halfWidth = bitmap.getWidth()/2;

        halfHeight = bitmap.getHeight()/2;

        super.prepare();
    }

    @Override
    public void release() {

        bitmap.recycle();

        bitmap = null;

        super.release();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Between flights offsets is null, so only the children are drawn.
        if (offsets==null)
            return;

        if (bitmap != null)
            canvas.drawBitmap(bitmap,offsets[0],offsets[1],null);

        // The last frame is drawn first, then offsets are cleared and one more redraw removes the
        // bitmap.
        if (finished){
            offsets = null;
            ViewCompat.postInvalidateOnAnimation(this);
            if (callback!=null) {
                callback.onAnimationEnd(animator);
            }
        }
    }

    /**
     *动画开始
     */
    public void startFly(
            Animator.AnimatorListener callback,int during,
            Object ... values ){

        // A call made while a flight is running is ignored, and the first callback is kept.
        if (animator != null && animator.isRunning()){
            return;
        }

        this.callback = callback;

        // Each value must be an int[] of {x, y}, because evaluate casts the start and end values
        // to int arrays.
        animator = ValueAnimator.ofObject(this, values);

        animator.setInterpolator(new AccelerateInterpolator(1.6f));

        animator.setDuration(during);

        animator.start();

    }

    /**
     * 动画更新
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        offsets = new float[2];

        int [] s = ((int [])startValue),e = ((int[])endValue);

        float bf = fraction;

        // Vertical progress is curved while horizontal progress stays linear, which makes the path
        // an arc. Moving down accelerates, moving up decelerates, and a level move stays linear.
        // For example, fraction 0.5 moving down gives 0.5^2.4, about 0.19 of the vertical
        // distance.
        if (e[1] > s[1]) {
            bf = new AccelerateInterpolator(1.2f).getInterpolation(fraction);
        } else if (e[1] < s[1]){
            bf = new DecelerateInterpolator(1.2f).getInterpolation(fraction);
        }

        // Half the bitmap size is subtracted so the bitmap is centred on the point. For example,
        // start (100,200), end (500,600), fraction 0.5 and a 40x40 bitmap give x = 100 + 400*0.5 -
        // 20 = 280.
        offsets[0] = s[0]+(e[0]-s[0])*fraction - halfWidth;

        offsets[1] = s[1]+(e[1]-s[1])*bf - halfHeight;

        // Only the exact final fraction marks the flight finished, which makes dispatchDraw fire
        // the callback.
        finished = fraction == 1;

        ViewCompat.postInvalidateOnAnimation(this);

        return offsets;
    }


}
