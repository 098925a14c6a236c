/*
 * Gives direct field access to the views of a picking layout. These are a DigNumberPickEditView
 * number picker, a title, three images, three LinearLayouts, a FrameLayout, four PriceW6TextView
 * prices and two plain texts. A subclass supplies the views to the constructor, which keeps each
 * in a final field and passes the component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.RoundAngleFrameLayout;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.dig.widget.DigNumberPickEditView;

public abstract class DigPickBinding extends ViewDataBinding {

    public final PriceW6TextView price3;
    public final TextView text3;
    public final LinearLayout layout3;
    public final PriceW6TextView price2;
    public final TextView text2;
    public final LinearLayout layout2;
    public final DigNumberPickEditView numberPicker;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final FrameLayout frameLayout;
    public final TextView titleText;
    public final PriceW6TextView price1;
    public final LinearLayout layout1;
    public final PriceW6TextView price4;

    /**
     * Arguments are positional and interleave layouts, prices and texts rather than following the
     * field order. A subclass must pass them in exactly this sequence. Several parameters share a
     * type, so a misordered call compiles but binds the wrong view.
     */
    public DigPickBinding(Object _bindingComponent, View _root, int _localFieldCount, DigNumberPickEditView numberPicker, TextView titleText, RoundAngleFrameLayout roundAngleLayout, ImageView image1, ImageView image2, ImageView image3, LinearLayout layout1, LinearLayout layout2, FrameLayout frameLayout, LinearLayout layout3, PriceW6TextView price1, PriceW6TextView price2, TextView text2, PriceW6TextView price3, TextView text3, PriceW6TextView price4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price3 = price3;
        this.text3 = text3;
        this.layout3 = layout3;
        this.price2 = price2;
        this.text2 = text2;
        this.layout2 = layout2;
        this.numberPicker = numberPicker;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.price1 = price1;
        this.layout1 = layout1;
        this.price4 = price4;
    }
}
