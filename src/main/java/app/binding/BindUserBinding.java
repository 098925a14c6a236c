/*
 * Binds a layout whose root is a LinearLayout with four child views marked by id, handing the
 * children to BaseTabPagerBinding and keeping the root here. The short constructor runs
 * mapBindings to fill a five-slot array, and the long one casts each slot to its view type and
 * passes it on. No data is bound: invalidateAll raises a dirty bit, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.tabview.indicator.HTabIndicator;
import appframe.view.viewpager.YBViewPager;

import com.brivivio.mo2o.R;

public class BindUserBinding extends BaseTabPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child's view id to its slot in the bindings array; slot 0 holds the root, which
     * mapBindings finds by tag, so R.id.txt_bind_user lands in slot 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ybvpid, 1);
        sViewsWithIds.put(R.id.ybvp, 2);
        sViewsWithIds.put(R.id.ll_bind_user_box, 3);
        sViewsWithIds.put(R.id.txt_bind_user, 4);
    }

    public final LinearLayout rootLayout;
    /**
     * Any nonzero value counts as pending; only executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1L;

    public BindUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view) {
        // The count 5 must cover the highest slot in sViewsWithIds (4) plus slot 0 for the root.
        this(bindingComponent, root_view, mapBindings(bindingComponent, root_view, 5, sIncludes, sViewsWithIds));
    }

    public BindUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        super(bindingComponent, root_view, 0
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (YBViewPager) bindings[2]
                , (HTabIndicator) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag the root carried once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root_view);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks for a rebind outside it; that pass ends
     * in executeBindings, which zeroes the flag again.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are watched, matching the 0 passed as localFieldCount.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
