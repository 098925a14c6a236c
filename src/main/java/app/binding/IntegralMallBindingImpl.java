/*
 * Binds an inflated layout rooted at a LinearLayout to IntegralMallBinding. mapBindings fills a
 * four-slot array with the root and the three views registered in viewIds, and the constructor
 * passes the children on in the parent's order before scheduling the first rebind. With nothing to
 * bind, executeBindings just clears dirtyFlags, which hasPendingBindings reads under the same
 * lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class IntegralMallBindingImpl extends IntegralMallBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {

                viewIds.put(R.id.integralmall_top_view, 1);
        viewIds.put(R.id.at_ad_view, 2);
        viewIds.put(R.id.empty_view, 3);
            }
                // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public IntegralMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 holds the root LinearLayout and indices 1 to 3 hold the ids in
        // viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    public IntegralMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the parent's first parameter is the ad view; slots 3 and 1
        // follow as the empty view and the top view.
        super(bindingComponent, root, 0
                        , (com.brivivio.mo2o.common.view.mainad.AutoLayoutView) bindings[2]
                        , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[3]
                        , (com.brivivio.mo2o.goods.integralmall.widget.IntegralMallTopView) bindings[1]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the fields and tags are set before a rebind is requested.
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
