/*
 * Abstract binding base that keeps a banner layout's container frame and auto-scrolling horizontal
 * pager as public final fields, each set once by the constructor from views a subclass hands in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import appframe.view.viewpager.auto.AutoScrollHViewPager;

public abstract class BaseBannerBinding extends ViewDataBinding  {

    // views
    public final FrameLayout bannerContainer;
    public final AutoScrollHViewPager autoPager;

    public BaseBannerBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout bannerContainer
        , ImageView bannerImage
        , AutoScrollHViewPager autoPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.autoPager = autoPager;
    }
}
