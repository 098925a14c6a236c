/*
 * Declares the fields for an icon and three text views, storing each view a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatsBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subText;

    /**
     * The parameter order is icon, title, value, then subtext, and an implementation must pass its
     * views in that order.
     */
    public ItemStatsBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView icon,
        TextView titleText,
        TextView valueText,
        TextView subText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subText = subText;
    }
}
