/*
 * Image view that derives one side from the other using a height-to-width ratio, read from the
 * SquareLayout WHRatio attribute or set in code. Measurement rewrites a measure spec only when the
 * ratio is positive and one side is given exactly; otherwise the image view measures as usual.
 */
package appframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.appframe.R;

import android.widget.ImageView;

public class SquareImageView extends ImageView {
    /**
     * Height divided by width; zero or less leaves measuring unchanged.
     */
    public float whRatio = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
            whRatio = arr.getFloat(R.styleable.SquareLayout_WHRatio, 0);
            arr.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width wins when both sides are exact: an exact 200px width with ratio 1.5 yields an
        // exact 300px height, while ratio 1 just copies the width spec.
        if (whRatio > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize;
            int heightSize;
            if (widthMode == MeasureSpec.EXACTLY) {
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                if (whRatio == 1) {
                    heightMeasureSpec = widthMeasureSpec;
                } else {
                    heightSize = (int) (widthSize * whRatio);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
                if (whRatio == 1) {
                    widthMeasureSpec = heightMeasureSpec;
                } else {
                    // The height-only case divides instead, so an exact 300px height with ratio
                    // 1.5 gives a 200px width; the int cast truncates.
                    widthSize = (int) (heightSize / whRatio);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWHRatio(float ratio) {
        this.whRatio = ratio;
    }
}
