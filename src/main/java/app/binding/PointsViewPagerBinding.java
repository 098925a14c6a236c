/*
 * Abstract binding base for a paged view with a dot indicator and two text buttons. It keeps the
 * auto-scrolling pager, the PointsView, and the close and OK texts as public final fields. The
 * constructor forwards the component, root and observable-field count to ViewDataBinding and
 * stores the views in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.PointsView;
import appframe.view.viewpager.auto.AutoScrollHViewPager;

public abstract class PointsViewPagerBinding extends ViewDataBinding {
    public final AutoScrollHViewPager viewPager;
    public final PointsView pointsView;
    public final TextView txtCloseBtn;
    public final TextView txtOkBtn;

    public PointsViewPagerBinding(Object component, View view, int localFieldCount,
                                  AutoScrollHViewPager viewPager,
                                  PointsView pointsView,
                                  TextView txtCloseBtn,
                                  TextView txtOkBtn) {
        super(component, view, localFieldCount);
        this.viewPager = viewPager;
        this.pointsView = pointsView;
        this.txtCloseBtn = txtCloseBtn;
        this.txtOkBtn = txtOkBtn;
    }
}
