/*
 * Binds a pull-to-refresh list layout that has no variables. mapBindings fills a five-slot array
 * from the view ids registered below, and the constructor casts each slot into the fields of the
 * base class. Since nothing is bound, executeBindings only clears the dirty flag, and
 * onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class RefreshListContentBinding extends RefreshListBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.footer, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    /**
     * All bits stay set until markDirty narrows the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public RefreshListContentBinding
        (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts rely on these slot numbers: for example, R.id.list sits in slot 3, so it
        // arrives as a RecyclerView.
        super(bindingComponent, root, 0
            , (EmptyView) bindings[4]
            , (NormalFooterView) bindings[2]
            , (NormalHeaderView) bindings[1]
            , (RecyclerView) bindings[3]
            , (PullRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean onFieldChange(
        final int localFieldId, 
        final Object object, final int fieldId) {
        return false;
    }

    public RefreshListContentBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots cover the root plus the four ids listed above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }


}
