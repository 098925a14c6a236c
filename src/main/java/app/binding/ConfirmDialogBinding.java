/*
 * Declares an abstract ViewDataBinding for a layout with a close image and a confirm text, passing
 * only component, root and field count upward.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCloseBtn, TextView tvConfirmBtn) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
