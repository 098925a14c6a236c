package appframe.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Sets the views of an item layout by id.
 */
public class ResIDUtils {

    /**
     * Throws if the id is not found or the view is not a TextView.
     */
    public static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
