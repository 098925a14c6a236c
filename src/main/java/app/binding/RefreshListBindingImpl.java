/*
 * Binds an inflated layout whose root is the pull-refresh layout. mapBindings puts the root in
 * slot 0 and the header, footer and RecyclerView in slots 1 to 3. The constructor casts them into
 * RefreshListBinding's order, clears the root tag and schedules one rebind. executeBindings only
 * resets dirtyFlags, because no expressions are bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class RefreshListBindingImpl extends RefreshListBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {

                viewIds.put(R.id.header, 1);
        viewIds.put(R.id.footer, 2);
        viewIds.put(R.id.recyclerView, 3);
            }

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids registered in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes refreshLayout; slot 2 (the footer) comes before slot 1 (the
        // header) to match the parent's parameters.
        super(bindingComponent, root, 0
                        , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[2]
                        , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[1]
                        , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[3]
                );
        // Runs after super, so refreshLayout is already assigned; it clears the root's layout tag.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
