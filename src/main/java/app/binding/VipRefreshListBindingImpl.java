/*
 * Binds an inflated layout whose root is a pull-refresh layout to VipRefreshListBinding.
 * mapBindings gives four slots: the root at 0 and the header, RecyclerView and footer at 1 to 3,
 * which the constructor casts into the parent's order. It then clears the root tag, links this
 * binding to the root and schedules one rebind; executeBindings just resets dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class VipRefreshListBindingImpl extends VipRefreshListBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {

                viewIds.put(R.id.header, 1);
        viewIds.put(R.id.recyclerview, 2);
        viewIds.put(R.id.footer, 3);
            }

    public VipRefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    public VipRefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (the footer) comes first and slot 0, the root, comes last, following the parent's
        // parameter order.
        super(bindingComponent, root, 0
                        , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[3]
                        , (com.brivivio.mo2o.vipcard.main.ui.widget.VCHomeRefreshView) bindings[1]
                        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                        , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0]
                );
        // refreshLayout is the root, so this clears the root's tag once super has assigned the
        // field.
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
