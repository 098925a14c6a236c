package calendar.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Day cell.
 */
public class DayCellView extends TextView {

    public DayCellView(Context context) {
        super(context);
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
