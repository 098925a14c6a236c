/*
 * Binds a layout whose root is itself the PullRefreshLayout, with header, footer, list and empty
 * view found by id. The short constructor maps the tree into a five-slot array. The array
 * constructor casts the slots into the base constructor's order, clears the root's tag, records
 * this binding on the root and schedules a first pass, which does nothing beyond clearing the
 * dirty flag.
 */
package app.binding;

import android.view.View;

import com.brivivio.mo2o.R;

public class RecyclerRefreshBindingImpl extends RecyclerRefreshBinding2  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 go to the ids and slot 0 is the root view, so the array has five entries.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.footer, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.view_empty, 4);
    }

    public RecyclerRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RecyclerRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the refresh layout, so refreshLayout and the root are the
        // same view and no separate root field is kept.
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[2]
            , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0]
            , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[4]
            );
        this.refreshLayout.setTag(null);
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
