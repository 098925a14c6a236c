/*
 * Binds a frame that holds one name text view. A two-slot lookup yields the frame in slot 0 and
 * the text in slot 1, and the text goes to SingleTextBinding. No variables are bound, so
 * executeBindings only clears the single flag bit that markDirty sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class ItemNameBinding3 extends SingleTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The one id-mapped view, placed right after the root's slot 0.
        sViewsWithIds.put(R.id.item_name, 1);
    }
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;

    public ItemNameBinding3(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus the single text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemNameBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        // Removes the lookup marker from the root frame.
        this.container.setTag(null);
        setRootTag(root);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs later, through the framework's scheduling.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag lets hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding holds no observable fields.
        return false;
    }
}
