package calendar.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid a month is laid out in: seven columns, one a weekday.
 */
public class BaseGridView extends GridView {

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seven columns, so each row of the grid is one week.
        setNumColumns(7);
    }
}
