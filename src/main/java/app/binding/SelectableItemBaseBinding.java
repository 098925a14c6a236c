/*
 * Holds the seven views of one selectable mapping row as final fields, fixed in the constructor.
 * The amount has two PriceW6TextViews, tvAmount and tvAmountOverlay. The selection mark ivSelect
 * is typed only as View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

/**
 * Abstract base for one selectable mapping row (amount, description, value, period and the
 * selection mark). Parameter order must match the casts in SelectableItemBinding.
 */
public abstract class SelectableItemBaseBinding extends ViewDataBinding {

    public final LinearLayout layoutMapping;
    public final TextView tvPeriod;
    public final TextView tvDesc;
    public final TextView tvValue;
    public final PriceW6TextView tvAmount;
    public final PriceW6TextView tvAmountOverlay;
    public final View ivSelect;

    /**
     * Each view argument is copied into the field in the same position; the first three arguments
     * pass to ViewDataBinding unchanged.
     */
    public SelectableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layoutMapping, TextView tvPeriod, TextView tvDesc, TextView tvValue
            , PriceW6TextView tvAmount, PriceW6TextView tvAmountOverlay, View ivSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMapping = layoutMapping;
        this.tvPeriod = tvPeriod;
        this.tvDesc = tvDesc;
        this.tvValue = tvValue;
        this.tvAmount = tvAmount;
        this.tvAmountOverlay = tvAmountOverlay;
        this.ivSelect = ivSelect;
    }
}
