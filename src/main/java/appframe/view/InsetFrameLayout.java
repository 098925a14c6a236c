package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that holds a page's content (used by the info detail page).
 */
public class InsetFrameLayout extends FrameLayout {

    /**
     * This class adds nothing to FrameLayout; every constructor passes its arguments straight
     * through.
     */
    public InsetFrameLayout(Context context) {
        super(context);
    }

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
