/*
 * Binds a small goods card made of a title, a description text, an image and an add-order button.
 * A five-slot lookup finds these by id and puts the root frame in slot 0, and the four id views
 * are passed to ItemStatsBinding in its parameter order. The binding has no data variables, so one
 * dirty bit only records whether the initial empty pass is still pending: markDirty sets it,
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class DigWinGoodsBinding extends ItemStatsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold the id-mapped views, and slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_dig_win_goods, 2);
        sViewsWithIds.put(R.id.img_dig_win_goods, 3);
        sViewsWithIds.put(R.id.tv_to_add_order_btn, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;

    public DigWinGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four ids. Adding an id here means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DigWinGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is set by the parent's signature: image from slot 3, description from slot 2,
        // title from slot 1, button from slot 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.container = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the lookup marker.
        this.container.setTag(null);
        setRootTag(root);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            // The flag is a single bit, so plain assignment keeps nothing else.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so the pass just marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes nothing, so it never asks for a rebind.
        return false;
    }
}
