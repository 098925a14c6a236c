/*
 * Abstract binding base that keeps a vertical auto-scrolling pager, a round avatar, a container
 * frame, a list layout and a price text as public final fields. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then assigns each field once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;
import appframe.view.viewpager.auto.AutoScrollVViewPager;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.ui.widget.EmptyView;

public abstract class BaseVerticalBannerBinding extends ViewDataBinding  {

    // views
    public final AutoScrollVViewPager verticalPager;
    public final CircleImageView avatarImage;
    public final FrameLayout containerLayout;
    public final LinearLayout listLayout;
    public final PriceW6TextView priceText;

    /**
     * Arguments are positional; the FrameLayout and LinearLayout must come in this order or
     * containerLayout and listLayout get the wrong types at the call site.
     */
    public BaseVerticalBannerBinding(Object bindingComponent, View root, int localFieldCount
        , AutoScrollVViewPager verticalPager
        , CircleImageView avatarImage
        , EmptyView emptyView
        , FrameLayout containerLayout
        , LinearLayout listLayout
        , PriceW6TextView priceText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.verticalPager = verticalPager;
        this.avatarImage = avatarImage;
        this.containerLayout = containerLayout;
        this.listLayout = listLayout;
        this.priceText = priceText;
    }
}
