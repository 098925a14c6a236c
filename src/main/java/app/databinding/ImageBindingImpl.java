/*
 * Data binding for a layout whose only view is an ImageView at the root. The layout has no
 * variables, so a binding pass only clears the dirty flag. The two-argument constructor has
 * mapBindings collect one view slot and passes the array to the other constructor. That
 * constructor clears the image's tag, tags the root and marks itself dirty to request a first
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBindingImpl extends ImageBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; markDirty then
     * narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ImageBindingImpl
        (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        this.icon.setTag(null);
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        final int localFieldId, 
        final Object object, final int fieldId) {
        return false;
    }

    public ImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }


}
