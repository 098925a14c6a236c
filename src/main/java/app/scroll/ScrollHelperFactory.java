/*
 * Chooses a ScrollHelper implementation to wrap a given view.
 */
package app.scroll;

import android.view.View;

public interface ScrollHelperFactory {

    ScrollHelper createScrollHelper(View view);
}
