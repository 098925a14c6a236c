/*
 * Holds references to the views of a profile screen: four icons, a round avatar, row layouts, a
 * title, a subtitle and five value texts. A subclass finds the views and passes them to the
 * constructor, which stores the exposed ones after the parent setup. Callers then change content
 * through the public fields, since the class binds no data itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final ImageView iconImage1;

    public final ImageView iconImage2;

    public final CircleImageView avatarImage;

    public final ImageView iconImage3;

    public final ImageView iconImage4;

    public final LinearLayout rowLayout1;

    public final LinearLayout rowLayout2;

    public final LinearLayout rowLayout3;

    public final RelativeLayout rowRelativeLayout;

    public final TextView titleText;

    /**
     * The field is named subtitleText while its constructor parameter is subTitleText. The
     * assignment below connects the two.
     */
    public final BaseStrTextView subtitleText;

    public final TextView valueText1;

    public final TextView valueText2;

    public final TextView valueText3;

    public final TextView valueText4;

    public final TextView valueText5;

    /**
     * Views are passed by position. The image views and the text views share types, so swapping
     * two of them compiles and silently binds the wrong widget.
     */
    public ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage1
        , ImageView iconImage2
        , CircleImageView avatarImage
        , ImageView iconImage3
        , ImageView iconImage4
        , LinearLayout rowLayout1
        , LinearLayout rowLayout2
        , LinearLayout profileRow1Layout
        , LinearLayout profileRow2Layout
        , LinearLayout rowLayout3
        , RelativeLayout rowRelativeLayout
        , TextView titleText
        , BaseStrTextView subTitleText
        , TextView valueText1
        , TextView valueText2
        , TextView valueText3
        , TextView valueText4
        , TextView valueText5
    ) {
        // The parent setup runs first, as Java requires, before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.avatarImage = avatarImage;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowRelativeLayout = rowRelativeLayout;
        this.titleText = titleText;
        // The only assignment where the field name and the parameter name differ.
        this.subtitleText = subTitleText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
    }
}
