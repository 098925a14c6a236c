/*
 * Exposes the views of a header area as final fields: a name text, an avatar frame and image, a
 * badge image, a divider and a description. A concrete binding locates the views and passes them
 * in. This constructor stores them once the base ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

public abstract class MineHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout avatarLayout;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final BaseStrTextView descText;

    /**
     * Several parameters share a type, such as three FrameLayouts and three ImageViews. A caller
     * that swaps two of them still compiles, so the order must match this declaration.
     */
    public MineHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , FrameLayout bgLayout
        , FrameLayout headerLayout
        , FrameLayout avatarLayout
        , CircleImageView avatarView
        , ImageView cardBgImage
        , ImageView blankView
        , ImageView badgeImage
        , View dividerView
        , RelativeLayout topLayout
        , RelativeLayout bottomLayout
        , BaseStrTextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.descText = descText;
    }

}
