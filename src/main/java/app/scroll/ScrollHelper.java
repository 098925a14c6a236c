/*
 * Lets callers move a scrolling view by pixels and test its two ends.
 */
package app.scroll;

import android.view.View;

public interface ScrollHelper {

    void scrollBy(int distance);

    View getView();

    boolean isAtTop();

    boolean isAtBottom();
}
