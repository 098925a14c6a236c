package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its cells at full height and leaves scrolling to its parent.
 */
public class LockedGridView extends GridView {

    public LockedGridView(Context context) {
        super(context);
    }

    public LockedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Measures all rows at their full height, so a scrolling parent shows the whole list. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec. AT_MOST with it lets
        // the grid measure every row, and the incoming height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
