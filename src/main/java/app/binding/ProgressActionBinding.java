/*
 * Abstract holder for a view set with a progress bar, an action button, layouts and text labels. A
 * subclass passes twenty views in a fixed order, and the constructor stores them in sixteen public
 * fields, some under new names. Several arguments share a type, so order at the call site is the
 * only thing that puts each view in the right field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.progressbar.ColorProgressBar;

public abstract class ProgressActionBinding extends ViewDataBinding {

    public final TextView titleText;
    public final Button actionButton;
    public final TextView subtitleText;
    public final TextView statusText;
    public final FrameLayout contentLayout;
    public final ImageView iconImage;
    public final LinearLayout footerLayout;
    public final ColorProgressBar progressBar;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    /**
     * label1 to label6 take the last six constructor arguments in order, so label3 holds the
     * dateText argument and label6 the costText one.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;

    /**
     * statusLayout is stored as contentLayout, avatarImage as iconImage, paidLayout as topLayout
     * and headLayout as bottomLayout; title, button, subtitle, status, footer and progress bar
     * keep their names.
     */
    public ProgressActionBinding(Object bindingComponent, View root_view, int localFieldCount
            , TextView titleText
            , Button actionButton
            , TextView subtitleText
            , TextView statusText
            , FrameLayout statusLayout
            , ImageView avatarImage
            , ImageView verifyIcon
            , View arabiaTextView_3
            , View arabiaTextView_4
            , View arabiaTextView_5
            , LinearLayout footerLayout
            , ColorProgressBar progressBar
            , RelativeLayout paidLayout
            , RelativeLayout headLayout
            , TextView hintText
            , TextView staffText
            , TextView dateText
            , TextView customerText
            , TextView shippingText
            , TextView costText
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.contentLayout = statusLayout;
        this.iconImage = avatarImage;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.topLayout = paidLayout;
        this.bottomLayout = headLayout;
        this.label1 = hintText;
        this.label2 = staffText;
        this.label3 = dateText;
        this.label4 = customerText;
        this.label5 = shippingText;
        this.label6 = costText;
    }

}
