/*
 * Concrete binding for a layout whose root is a PullRefreshLayout holding a header and a
 * RecyclerView. Its constructor maps three slots, gives the header and list to
 * RecyclerHeaderBaseBinding and keeps the refresh layout itself. Nothing is data-bound, so the
 * remaining methods do little beyond setting, reading and clearing a dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivivio.mo2o.R;

public class RecyclerHeaderBinding extends app.binding.RecyclerHeaderBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The header id maps to slot 1 and the recyclerview id to slot 2. Slot 0 is filled from a
        // layout tag and becomes refreshLayout.
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.recyclerview, 2);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final com.calrilor.pullrefreshview.layout.PullRefreshLayout refreshLayout;

    public RecyclerHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public RecyclerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Kept here rather than in the base class, so it is reachable only through this concrete
        // type.
        this.refreshLayout = (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
}
