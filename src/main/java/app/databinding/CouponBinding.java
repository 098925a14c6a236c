/*
 * Abstract binding for a coupon item with two boxes, keeping twelve of its views as final fields.
 * A concrete subclass passes views in this constructor's parameter order; several parameters share
 * a type (ImageView, TextView, PriceW3TextView), so the compiler cannot catch a view given in the
 * wrong position, and a field can end up holding a view whose layout id suggests another name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW3TextView;

public abstract class CouponBinding extends ViewDataBinding {

    public final ImageView couponBackground;
    public final FrameLayout couponBox;
    public final LinearLayout othersBox;
    public final TextView benefitsButton;
    public final ImageView benefitsIcon;
    public final ImageView benefitsImage;
    public final TextView benefitsCaText;
    public final TextView benefitsCaTextSecond;
    public final PriceW3TextView benefitsNumView;
    public final TextView benefitsUnitText;
    public final TextView couponUnitText;
    public final PriceW3TextView discountView;

    public CouponBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView couponBackground, FrameLayout couponBox, LinearLayout othersBox, TextView benefitsButton, ImageView benefitsIcon, ImageView benefitsImage, TextView benefitsCaText, TextView benefitsCaTextSecond, PriceW3TextView benefitsNumView, TextView benefitsUnitText, TextView couponUnitText, PriceW3TextView discountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponBackground = couponBackground;
        this.couponBox = couponBox;
        this.othersBox = othersBox;
        this.benefitsButton = benefitsButton;
        this.benefitsIcon = benefitsIcon;
        this.benefitsImage = benefitsImage;
        this.benefitsCaText = benefitsCaText;
        this.benefitsCaTextSecond = benefitsCaTextSecond;
        this.benefitsNumView = benefitsNumView;
        this.benefitsUnitText = benefitsUnitText;
        this.couponUnitText = couponUnitText;
        this.discountView = discountView;
    }

}
