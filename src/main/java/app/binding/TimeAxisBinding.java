/*
 * Concrete binding for the time axis layout. Its constructor maps seven slots, casts six of them
 * to the types RecyclerRefreshBinding takes and keeps slot 0 as the FrameLayout root. The view ids
 * decide which slot each view lands in. Nothing is data-bound, so the rest only sets, reads and
 * clears a dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivivio.mo2o.R;

public class TimeAxisBinding extends app.binding.RecyclerRefreshBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.view_time_axis, 1);
        viewsWithIds.put(R.id.refreshLayout, 2);
        viewsWithIds.put(R.id.header, 3);
        viewsWithIds.put(R.id.footer, 4);
        viewsWithIds.put(R.id.list, 5);
        // Trace: view_empty maps to slot 6 and is cast to EmptyView, while view_time_axis in slot
        // 1 is passed on as a plain View.
        viewsWithIds.put(R.id.view_empty, 6);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public TimeAxisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the six ids plus slot 0, which is found by its layout tag and becomes
        // rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public TimeAxisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows RecyclerRefreshBinding's constructor, so each cast must match
        // the parameter type in that position.
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[4]
            , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[2]
            , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag that mapBindings used to find the root frame.
        this.rootLayout.setTag(null);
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
