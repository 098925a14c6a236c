/*
 * Maps a small item-name layout, a frame with two texts, into its base binding and keeps the root
 * LinearLayout as rootLayout. The constructor finds the views by id and passes them on in slot
 * order; the binding has no data expressions, so its dirty flag is only set, cleared and tested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class ItemNameBinding extends FrameTextBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids fill slots 1 to 3; the root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.box_item_name, 1);
        sViewsWithIds.put(R.id.item_name_n, 2);
        sViewsWithIds.put(R.id.item_name_s, 3);
    }
    /**
     * Replaced by 0x1 in the constructor's markAllDirty call.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ItemNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 holds slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the argument order matches slot order: box_item_name, then item_name_n, then
        // item_name_s.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // Marks one pending pass; no other bit is used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With no bound values, the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed.
        return false;
    }

}
