/*
 * Adds no behaviour of its own. All three constructors pass the context, attributes and default
 * style straight to ImageView, so it acts as a plain ImageView.
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView (used by the VIP card home).
 */
public class CleverImageView extends ImageView {

    public CleverImageView(Context context) {
        super(context);
    }

    public CleverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
