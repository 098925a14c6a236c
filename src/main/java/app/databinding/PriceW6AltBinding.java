/*
 * Abstract binding with one PriceW6TextView and a text variable; setText is left abstract so the
 * concrete binding decides how a new value is recorded and carried into priceView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

public abstract class PriceW6AltBinding extends ViewDataBinding {

    public final PriceW6TextView priceView;
    public String text;

    public PriceW6AltBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PriceW6TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceView = priceView;
    }

    public abstract void setText(String text);

}
