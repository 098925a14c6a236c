/*
 * Binds a layout whose root is a FrameLayout holding four id-tagged text views and hands those
 * views to TextTripleBaseBinding. The view-only constructor has mapBindings fill a five-slot
 * array, then delegates to the array constructor, which casts each slot, clears the root's tag and
 * requests a first rebind. No expressions are bound, so mDirtyFlags only records whether a rebind
 * is pending: invalidateAll sets it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class CommentOrderBindingImpl extends TextTripleBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 holds the root and is not listed,
        // so four ids plus the root give the size 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_comm_order_sn_name, 1);
        sViewsWithIds.put(R.id.txt_comm_order_sn, 2);
        sViewsWithIds.put(R.id.txt_comm, 3);
        sViewsWithIds.put(R.id.txt_comm_time, 4);
    }
    public final FrameLayout rootLayout;

    public CommentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indexes must match the table above, because a wrong index makes the cast throw
     * ClassCastException. Arguments follow the base constructor's order, not slot order, so slot 3
     * comes first.
     */
    public CommentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root is looked up through the array rather than the id table, and its tag is cleared
        // once mapping is done.
        this.rootLayout.setTag(null);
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
            // Any set bit counts as pending. Before the constructor runs invalidateAll, every bit
            // is set by the field initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
