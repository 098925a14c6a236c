/*
 * Holds references to the views of an account-security screen: an action button, a loading
 * animation, two rows that each have a price text and a title text, a hint text and a text input.
 * A subclass finds the views in its layout and passes them to the constructor. Nothing here reads
 * or writes view content, so callers update the screen through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.common.view.PriceW3TextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so only a concrete subclass that maps its own layout can create an instance.
 */
public abstract class AccountSafeBaseBinding extends ViewDataBinding {

    public final Button actionButton;

    public final GifImageView loadingGif;

    public final LinearLayout firstRowLayout;

    public final LinearLayout secondRowLayout;

    public final PriceW3TextView firstPriceText;

    public final PriceW3TextView secondPriceText;

    public final BaseStrTextView firstTitleText;

    public final BaseStrTextView secondTitleText;

    public final TextView hintText;

    public final EditText inputEdit;

    /**
     * Views are matched by position. Several parameters share a type, so a subclass that swaps two
     * of them still compiles but wires the wrong widget.
     */
    public AccountSafeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , GifImageView loadingGif
        , LinearLayout profileRow1Layout
        , LinearLayout firstRowLayout
        , LinearLayout secondRowLayout
        , PriceW3TextView firstPriceText
        , PriceW3TextView secondPriceText
        , BaseStrTextView firstTitleText
        , BaseStrTextView secondTitleText
        , TextView hintText
        , EditText inputEdit
    ) {
        // The parent stores the component, root and local field count before any view field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.loadingGif = loadingGif;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.firstPriceText = firstPriceText;
        this.secondPriceText = secondPriceText;
        this.firstTitleText = firstTitleText;
        this.secondTitleText = secondTitleText;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
    }
}
