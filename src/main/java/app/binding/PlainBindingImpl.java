/*
 * Binds a layout whose only tracked view is its LinearLayout root. mapBindings returns a one-slot
 * array, and the constructor keeps the root and clears its tag. dirtyFlags records a pending
 * rebind: it is set by markAllDirty and cleared by executeBindings, which updates no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class PlainBindingImpl extends PlainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so null is passed and only the root enters the array.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;

    public PlainBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array of size 1 holds just the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public PlainBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared before setRootTag(root), as in the other bindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one flag bit and schedules the first pass.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings call.
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so notifications never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does.
            this.dirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
