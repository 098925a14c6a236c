/*
 * Abstract binding base for a tabbed pager screen that keeps its container, title text, view pager
 * and tab indicator as public final fields, each assigned once from the constructor arguments.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.tabview.indicator.HTabIndicator;
import appframe.view.viewpager.YBViewPager;

public abstract class BaseTabPagerBinding extends ViewDataBinding  {

    // views
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final YBViewPager viewPager;
    public final HTabIndicator tabIndicator;

    public BaseTabPagerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout containerLayout
        , TextView titleText
        , YBViewPager viewPager
        , HTabIndicator tabIndicator
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields a subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.tabIndicator = tabIndicator;
    }
}
