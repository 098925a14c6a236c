/*
 * Holds final references to a Space and two price text views for credit amounts, set once after
 * the base ViewDataBinding is set up. VipCreditBinding passes these views from its mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

public abstract class VipCreditBaseBinding extends ViewDataBinding {
    @NonNull
    public final Space spaceView;
    @NonNull
    public final PriceW6TextView surplusCreditText;
    @NonNull
    public final PriceW6TextView usedCreditText;

    /**
     * The two price views share a type, so their order decides which field gets which view.
     */
    public VipCreditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space spaceView
        , PriceW6TextView surplusCreditText
        , PriceW6TextView usedCreditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spaceView = spaceView;
        this.surplusCreditText = surplusCreditText;
        this.usedCreditText = usedCreditText;
    }

}
