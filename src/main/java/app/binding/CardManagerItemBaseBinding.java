/*
 * Binds the views of a card list item and carries a CardManagerEntity for them. A concrete
 * subclass passes the located views to the constructor and implements setCardManager to apply an
 * entity to those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity;

public abstract class CardManagerItemBaseBinding extends ViewDataBinding {
    /**
     * Nothing here assigns it, so it stays null until a subclass or caller sets it.
     */
    public CardManagerEntity cardManager;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final PriceW6TextView balanceText;
    @NonNull
    public final PriceW6TextView limitText;
    @NonNull
    public final TextView nameText;

    public CardManagerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cardImage
        , LinearLayout cardLayout
        , PriceW6TextView balanceText
        , PriceW6TextView limitText
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = cardImage;
        this.cardLayout = cardLayout;
        this.balanceText = balanceText;
        this.limitText = limitText;
        this.nameText = nameText;
    }

    /**
     * Null is an allowed argument, so an implementation must cope with a missing entity.
     */
    public abstract void setCardManager(@Nullable CardManagerEntity cardManager);

}
