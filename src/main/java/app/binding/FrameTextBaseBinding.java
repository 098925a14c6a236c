/*
 * Exposes the title and subtitle views of one layout as final fields, filled once by the
 * constructor after the base binding is set up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Called by a concrete binding with views it has already found.
     */
    public FrameTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
