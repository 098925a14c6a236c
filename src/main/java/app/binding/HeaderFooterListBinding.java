/*
 * Binds a list layout made of a pull-to-refresh root, a header, a footer, a RecyclerView and an
 * empty view, all found by id except the root. The constructor fills a five-slot array and passes
 * every view to the parent in that class's parameter order. It then clears the root's tag,
 * registers on the root and marks the binding dirty. executeBindings only resets the flag, since
 * no values are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class HeaderFooterListBinding extends EmptyRecyclerRefreshBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the refresh root; the header, footer, list and empty view take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor overwrites it with 0x1 via markDirty.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.footer, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.empty_view1, 4);
    }

    public HeaderFooterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HeaderFooterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is empty view, footer, header, root, list, which matches the parent parameters
        // rather than the slot numbers.
        super(bindingComponent, root, 0
                , (EmptyView) bindings[4]
                , (NormalFooterView) bindings[2]
                , (NormalHeaderView) bindings[1]
                , (PullRefreshLayout) bindings[0]
                , (RecyclerView) bindings[3]
        );
        // Must come after super, because refresh_layout is an inherited field.
        this.refresh_layout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because markDirty leaves bit
            // 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
