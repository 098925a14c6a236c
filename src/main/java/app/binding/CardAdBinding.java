/*
 * Exposes the views of an ad card as final fields: a root LinearLayout, three images, four plain
 * texts and a BaseStrTextView name. The constructor stores what a subclass passes and forwards the
 * component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

public abstract class CardAdBinding extends ViewDataBinding {

    public final TextView text4;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final LinearLayout rootLayout;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final BaseStrTextView nameText;

    /**
     * A subclass must follow this parameter order: root layout, images, name, then text1 to text4.
     * The fields are declared in a different order.
     */
    public CardAdBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ImageView image1, ImageView image2, ImageView image3, BaseStrTextView nameText, TextView text1, TextView text2, TextView text3, TextView text4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text4 = text4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.nameText = nameText;
    }
}
