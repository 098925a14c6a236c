/*
 * Holds final references to a YBViewPager and an HTabIndicator from a tabbed layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import appframe.view.tabview.indicator.HTabIndicator;
import appframe.view.viewpager.YBViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final YBViewPager viewPager;
    public final HTabIndicator tabIndicator;

    /**
     * TabPagerBindingImpl passes slot 2 as the pager and slot 1 as the indicator.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, YBViewPager viewPager,
                              HTabIndicator tabIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabIndicator = tabIndicator;
    }

}
