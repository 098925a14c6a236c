/*
 * Concrete binding for a refreshable list with an empty view, whose root is itself the
 * pull-refresh layout. mapBindings fills a 5-slot array, slot 0 the root and slots 1 to 4 the
 * views in sViewsWithIds, and the array constructor passes them to RefreshListBaseBinding. No
 * binding expressions exist, so the dirty flag only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import androidx.databinding.DataBindingComponent;

public class EmptyRecyclerBinding extends RefreshListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit until the constructor's markDirty sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Static initializers run in textual order, so the map created by the field initializer
        // above already exists when this block fills it.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.footer, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    public EmptyRecyclerBinding(DataBindingComponent _bindingComponent, View _root) {
        // 5 is the slot count: the root in slot 0 plus four mapped views.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    public EmptyRecyclerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Order is empty view (slot 4), footer (2), header (1), list (3), then the root from slot
        // 0 cast to PullRefreshLayout, so the root must be that layout type or this cast fails.
        super(_bindingComponent, _root, 0
                , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[4]
                , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[2]
                , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (PullRefreshLayout) bindings[0]
                );
        // The root's mapping tag is cleared through the base class's refreshLayout field, which
        // here holds the root from slot 0.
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
        // No fields are observed, so this never reports a change.
        return false;
    }

}
