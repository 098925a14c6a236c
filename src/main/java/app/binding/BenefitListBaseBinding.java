/*
 * Holds direct references to the views of one list layout, so calling code can reach them without
 * searching the view tree. A concrete binding subclass finds the views and hands them to the
 * constructor. The constructor stores them in final, non-null fields right after the base
 * ViewDataBinding is set up. The exposed set is a title, two plain texts, a drawable text, four
 * linear layouts and three price views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.DrawableTextView;

import com.brivivio.mo2o.common.view.PriceW3TextView;

public abstract class BenefitListBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final DrawableTextView drawableText;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final BaseStrTextView titleText;
    @NonNull
    public final PriceW3TextView firstPriceText;
    @NonNull
    public final PriceW3TextView secondPriceText;
    @NonNull
    public final PriceW3TextView thirdPriceText;

    /**
     * Each argument should already be a located view. The references become final, so a binding
     * cannot later be pointed at different views.
     */
    public BenefitListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , DrawableTextView drawableText
        , DrawableTextView drawableText2
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , LinearLayout fourthLayout
        , BaseStrTextView titleText
        , PriceW3TextView firstPriceText
        , PriceW3TextView secondPriceText
        , PriceW3TextView thirdPriceText
    ) {
        // Java requires the superclass to be set up before fields are assigned. The count passed
        // on tells the base how many observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.drawableText = drawableText2;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.titleText = titleText;
        this.firstPriceText = firstPriceText;
        this.secondPriceText = secondPriceText;
        this.thirdPriceText = thirdPriceText;
    }

}
