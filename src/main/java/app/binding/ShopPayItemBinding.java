/*
 * Declares a shop-payment list item binding with four text views and an ItemShopPayEntity item.
 * Callers set the entity through setItem. ShopPayItemBindingImpl implements it by registering,
 * storing and scheduling a rebind that copies entity fields into the texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity;

public abstract class ShopPayItemBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView statusText;
    public final PriceW6TextView amountText;
    public final TextView shopNameText;

    /**
     * This is public and mutable. Assigning it directly skips the registration and rebind that
     * setItem performs.
     */
    public ItemShopPayEntity item;

    public ShopPayItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView shopNameText, TextView statusText, PriceW6TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.shopNameText = shopNameText;
    }

    public abstract void setItem(ItemShopPayEntity item);
}
