/*
 * Implemented by views that pair with a FlingAppBarLayout and turn fling velocity into offsets.
 */
package app.core.ui.common.widget.appbar;

import com.brivivio.mo2o.common.view.coor.FlingAppBarLayout;

public interface AppBarScroller {

    void setPartner(FlingAppBarLayout layout);

    void stopScroll();

    int toFlingOffset(int velocityY);

}
