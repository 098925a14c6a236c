/*
 * Abstract binding holding four ImageViews (guide, me, post, share) and a PriceW6TextView for the
 * gold amount. Because the four icons share one type, a subclass that passes them out of this
 * parameter order still compiles, so its casts must follow this order exactly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

public abstract class ImageGoldBinding extends ViewDataBinding {

    public final ImageView guideIcon;
    public final ImageView meIcon;
    public final ImageView postIcon;
    public final ImageView shareIcon;
    public final PriceW6TextView goldView;

    public ImageGoldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView guideIcon, ImageView meIcon, ImageView postIcon, ImageView shareIcon, PriceW6TextView goldView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideIcon = guideIcon;
        this.meIcon = meIcon;
        this.postIcon = postIcon;
        this.shareIcon = shareIcon;
        this.goldView = goldView;
    }

}
