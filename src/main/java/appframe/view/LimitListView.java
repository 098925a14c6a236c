package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose height follows its rows up to a limit.
 */
public class LimitListView extends ListView {

    public LimitListView(Context context) {
        super(context);
    }

    public LimitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height cap in px; at 0 or below, the parent's measure spec is left as it is.
     */
    public int limitHeight;

    /** The list grows with its rows up to this height in px (0: no limit), then scrolls. */
    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (limitHeight > 0) {
            // AT_MOST lets a short list wrap its rows but stops it at limitHeight; the parent's
            // spec is replaced, not combined.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limitHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
