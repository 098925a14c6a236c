package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows at full height and leaves scrolling to its parent.
 */
public class LockedListView extends ListView {

    public LockedListView(Context context) {
        super(context);
    }

    public LockedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Measures all rows at their full height, so a scrolling parent shows the whole list. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored. AT_MOST with the largest size a MeasureSpec can
        // hold makes the list measure all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
