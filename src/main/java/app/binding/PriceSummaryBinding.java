/*
 * Abstract holder for a price block: a FrameLayout, two PriceW6TextView price views and a title
 * TextView, each supplied by a subclass and stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

public abstract class PriceSummaryBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;
    public final PriceW6TextView originalPriceView;
    public final PriceW6TextView currentPriceView;
    public final TextView titleText;

    /**
     * The two PriceW6TextView arguments share a type, so only their order tells originalPriceView
     * from currentPriceView.
     */
    public PriceSummaryBinding(Object bindingComponent, View root_view, int localFieldCount
            , FrameLayout rootLayout
            , PriceW6TextView originalPriceView
            , PriceW6TextView currentPriceView
            , TextView titleText
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.rootLayout = rootLayout;
        this.originalPriceView = originalPriceView;
        this.currentPriceView = currentPriceView;
        this.titleText = titleText;
    }

}
