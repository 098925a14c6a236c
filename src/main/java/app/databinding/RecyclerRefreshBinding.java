/*
 * Concrete binding for a refreshable list whose root is a PullRefreshLayout. mapBindings fills a
 * 4-slot array, slot 0 the root and slots 1 to 3 the views in sViewsWithIds, and the array
 * constructor passes footer, header and list to RecyclerFooterBinding while keeping the root as
 * refreshLayout. With no expressions, the dirty flag only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import androidx.databinding.DataBindingComponent;

public class RecyclerRefreshBinding extends app.databinding.RecyclerFooterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's markDirty sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbers are the slots read by the array constructor; changing one needs the matching
        // cast changed.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.footer, 3);
    }

    public final PullRefreshLayout refreshLayout;

    public RecyclerRefreshBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerRefreshBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Footer comes from slot 3, header from 2 and list from 1, matching the superclass order
        // rather than slot order.
        super(_bindingComponent, _root, 0
                , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[3]
                , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.refreshLayout = (PullRefreshLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.refreshLayout.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        } // end synchronized (this)
        // Schedules executeBindings, which only resets the flag.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        } // end synchronized (this)
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Nothing is observed (local field count 0), so no change is handled.
        return false;
    }

}
