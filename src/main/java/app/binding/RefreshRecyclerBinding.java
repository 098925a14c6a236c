/*
 * Binds a pull-to-refresh list screen. A six-slot lookup finds the refresh layout, header, list,
 * footer and go-to-top image by id, with the root frame in slot 0, and the five id views are
 * passed to RefreshListBaseBinding. With no data variables, a single dirty bit only records the
 * initial empty pass: markDirty sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class RefreshRecyclerBinding extends RefreshListBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow this order: refresh layout 1, header 2, list 3, footer 4, go-to-top image
        // 5.
        sViewsWithIds.put(R.id.pullrefreshlayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.goto_top, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;

    public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments reorder the slots to fit the parent's signature: footer from slot 4, image
        // from 5, header from 2, layout from 1, list from 3.
        super(bindingComponent, root, 0
            , (NormalFooterView) bindings[4]
            , (ImageView) bindings[5]
            , (NormalHeaderView) bindings[2]
            , (PullRefreshLayout) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.container = (FrameLayout) bindings[0];
        // The root frame was found by its tag, which is cleared here.
        this.container.setTag(null);
        // Lets the binding be retrieved from the root view later.
        setRootTag(root);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the initial pass instead of running it during construction.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables to apply, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only between markDirty and the next pass.
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always declines.
        return false;
    }
}
