/*
 * Binds a pull-to-refresh list layout to ListBaseBinding. Its root PullRefreshLayout holds a
 * NormalHeaderView, a RecyclerView and an EmptyView. mapBindings fills a four-slot array, and the
 * array constructor passes the slots in the base order: empty view, header, root, then list. This
 * class keeps no root field of its own. With no bound expressions, the flag methods only track a
 * pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class RecyclerRefreshBindingImpl2 extends ListBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The header, list and empty view take slots 1 to 3. Slot 0 is the root, so the size
        // passed to mapBindings is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    public RecyclerRefreshBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecyclerRefreshBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed as the third view argument rather than kept in a field
        // here. The empty view from slot 3 goes first.
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[3]
            , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[1]
            , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The tag is cleared through the inherited pullRefresh reference, since this class
        // declares no root field.
        this.pullRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for a full rebind, and requestRebind schedules it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock used by the writers, so the result reflects the latest
            // invalidate or execute.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable object is registered with a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so executing only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
