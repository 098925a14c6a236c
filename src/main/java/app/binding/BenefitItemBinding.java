package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW3TextView;

/**
 * Abstract base for one benefit card of the vip card home: value, unit, remark and the claim
 * button. Parameter order must match the casts in BenefitBindingImpl.
 */
public abstract class BenefitItemBinding extends ViewDataBinding {

    public final FrameLayout claimView;
    public final ImageView background;
    public final LinearLayout claimedIcon;
    public final PriceW3TextView valueText;
    public final TextView claimText;
    public final TextView descText;
    public final PriceW3TextView unitText;

    /**
     * Views are assigned in parameter order. claimText and descText, and valueText and unitText,
     * each share a type, so swapping them compiles but binds the wrong view.
     */
    public BenefitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout claimView, ImageView background, LinearLayout claimedIcon, PriceW3TextView valueText
            , TextView claimText, TextView descText, PriceW3TextView unitText) {
        // _localFieldCount is passed on unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.claimView = claimView;
        this.background = background;
        this.claimedIcon = claimedIcon;
        this.valueText = valueText;
        this.claimText = claimText;
        this.descText = descText;
        this.unitText = unitText;
    }
}
