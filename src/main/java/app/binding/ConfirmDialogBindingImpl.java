/*
 * Binds a layout whose root is a FrameLayout holding two views found by id. The short constructor
 * maps the view tree into a three-slot array and hands it to the array constructor. That
 * constructor casts the slots into place, tags the root with this binding and schedules a first
 * pass. No variables are bound, so the flag methods only record whether a pass is pending, and
 * executeBindings just clears it.
 */
package app.binding;

import android.view.View;

import com.brivivio.mo2o.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 belongs to the root, so the two ids take slots 1 and 2, which is why mapBindings
        // is asked for three entries.
        sViewsWithIds.put(R.id.tv_confirm_btn, 1);
        sViewsWithIds.put(R.id.img_close_btn, 2);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
