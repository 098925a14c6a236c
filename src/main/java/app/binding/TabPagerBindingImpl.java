/*
 * Creates the tab-pager binding from an inflated root. mapBindings resolves two ids into slots 1
 * and 2, which go to TabPagerBinding, and the LinearLayout root stays in its own field. dirtyFlags
 * records a pending rebind. markAllDirty in the constructor sets it, and executeBindings clears it
 * because no expression is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import appframe.view.tabview.indicator.HTabIndicator;
import appframe.view.viewpager.YBViewPager;

import com.brivivio.mo2o.R;

public class TabPagerBindingImpl extends TabPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The indicator takes slot 1 and the pager takes slot 2.
        sViewsWithIds.put(R.id.ybvpid_infos_tag, 1);
        sViewsWithIds.put(R.id.ybvp_infos_tag, 2);
    }
    public final LinearLayout rootLayout;

    public TabPagerBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TabPagerBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The pager at slot 2 is passed first to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (YBViewPager) bindings[2]
            , (HTabIndicator) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the first executeBindings call.
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so notifications are ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire pass.
            this.dirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
