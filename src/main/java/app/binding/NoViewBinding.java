/*
 * Abstract binding base that holds no views; the constructor only forwards its arguments to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoViewBinding extends ViewDataBinding {
    public NoViewBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
