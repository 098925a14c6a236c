/*
 * Exposes the views of an inflated list-item layout as final fields, so callers can fill them
 * without lookups: a container, a circular header image, a type icon and three texts. The
 * constructor also takes a description layout, between the type icon and the join-number text, but
 * keeps no field for it. Subclasses must still pass arguments in exactly this order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class MemberItemBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final CircleImageView headerImage;

    @NonNull
    public final ImageView typeImage;

    @NonNull
    public final TextView joinNumberText;

    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    public MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout containerLayout, CircleImageView headerImage, ImageView typeImage, LinearLayout descLayout, TextView joinNumberText, TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerImage = headerImage;
        this.typeImage = typeImage;
        this.joinNumberText = joinNumberText;
        this.statusText = statusText;
        this.timeText = timeText;
    }
}
