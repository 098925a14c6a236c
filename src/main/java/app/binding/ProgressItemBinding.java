/*
 * Keeps final references to the views of a progress list item. These are a LinearLayout root, a
 * FrameLayout holding a ColorProgressBar, five texts and a divider view. The constructor stores
 * each view a subclass passes and hands the component, root and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.progressbar.ColorProgressBar;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final ColorProgressBar progressBar;
    public final FrameLayout progressFrame;
    public final LinearLayout rootLayout;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final View divider;

    /**
     * Subclasses must pass views in this order. The five TextView parameters share a type, so the
     * compiler would not catch a swap among them.
     */
    public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, FrameLayout progressFrame, ColorProgressBar progressBar, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressFrame = progressFrame;
        this.rootLayout = rootLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.divider = divider;
    }
}
