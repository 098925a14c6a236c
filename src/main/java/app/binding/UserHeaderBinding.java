/*
 * Keeps final references to a user header's views: a circular avatar, an info container, a name
 * text and a level text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class UserHeaderBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final TextView levelText;
    public final LinearLayout infoLayout;
    public final TextView nameText;

    /**
     * A subclass must pass the views in this order. nameText and levelText share a type, so
     * swapping them would compile.
     */
    public UserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImage, LinearLayout infoLayout, TextView nameText, TextView levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.levelText = levelText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
    }
}
