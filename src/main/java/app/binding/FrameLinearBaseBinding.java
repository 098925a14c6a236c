/*
 * Abstract holder that exposes a frame container and a linear root layout. Its constructor stores
 * both views after passing the common arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLinearBaseBinding extends ViewDataBinding {

    public final FrameLayout containerFrame;

    public final LinearLayout rootLayout;

    public FrameLinearBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout containerFrame
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerFrame = containerFrame;
        this.rootLayout = rootLayout;

    }
}
