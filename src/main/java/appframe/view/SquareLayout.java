/*
 * Sets the layout's height from its width, or its width from its height, using a ratio read from
 * XML or set in code, before the FrameLayout measures its children. With no ratio it measures like
 * a plain FrameLayout.
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.content.res.TypedArray;

import com.appframe.R;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width by the WHRatio attribute.
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes read the ratio. The one-argument constructor
        // leaves it at 0, so forced sizing stays off until setWHRatio is called.
        loadAttributes(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Height divided by width; 0 or less turns the forced sizing off.
     */
    public float whRatio = 0;

    public void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
            // A missing attribute reads as 0, which leaves measuring unchanged.
            whRatio = arr.getFloat(R.styleable.SquareLayout_WHRatio, 0);
            arr.recycle();
        }
    }

    /** With a ratio (height / width) above 0, an exact width sets the height, else an exact height the width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (whRatio > 0) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                // Example: an exact width of 300 px with a ratio of 0.5 gives an exact height of
                // 150 px; the int cast drops any fraction.
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * whRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                // Reached only when the width isn't exact: an exact height of 150 px at ratio 0.5
                // gives an exact width of 300 px.
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) / whRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWHRatio(float ratio) {
        // No layout is requested here, so the new ratio takes effect on the next measure pass.
        this.whRatio = ratio;
    }
}
