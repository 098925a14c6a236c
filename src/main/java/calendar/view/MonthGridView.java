/*
 * Measures the grid to a height taken from its first child, scaled to six rows unless the row
 * count is six, then measures again with that height forced exact.
 */
package calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import calendar.view.widget.BaseGridView;

/**
 * 提供固定高度而不是默认高度的GridView，当前月显示5行而不是6行：fixedHeight = (int) Math.ceil(view.getMeasuredHeight() * 6.0f / 5.0f);
 * <p>
 */
public class MonthGridView extends BaseGridView {

    private int numOfRows;
    private int fixedHeight = 0;

    public MonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only when the height is not EXACTLY is a height computed from a child.
        boolean notExactly = heightMode != MeasureSpec.EXACTLY;
        int height = getMeasuredHeight();
        // The height is computed once, on the first pass that has children and a non-exact height
        // spec, and is reused for every later pass.
        if (notExactly && fixedHeight == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int childNum = getChildCount();
            if (childNum > 0) {
                View child = getChildAt(0);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                int h = child.getMeasuredHeight();
                if (numOfRows != 6) {
                    // Rounds up: 500 becomes 600 and 501 becomes 602.
                    h = (int)Math.ceil(h * 6.0f / 5.0f);
                }
                fixedHeight = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Read only when fixedHeight is first computed; numOfRows starts at 0, which counts as not
     * six.
     */
    public void setNumOfRows(int rows) {
        numOfRows = rows;
    }
}
