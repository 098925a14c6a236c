/*
 * Binds a selectable list item. An eight-slot lookup finds a box layout, two price-style texts, a
 * name, a count, a date and a selection background view by id, with the root frame in slot 0. The
 * seven id views go to SelectableItemBaseBinding in its parameter order. There are no data
 * variables, so one flag bit only tracks whether the initial empty pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW6TextView;

public class SelectableItemBinding extends SelectableItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 7. Slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_cev_box, 1);
        sViewsWithIds.put(R.id.tv_price_num, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_num, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_sc_num, 6);
        sViewsWithIds.put(R.id.v_sc_mapping_select_bg, 7);
    }
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;

    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus seven ids. This count must match the highest slot number plus
        // one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's order, not the slot order: box 1, date 5, name 3,
        // count 4, then the price texts from slots 2 and 6 and the background from slot 7. The two
        // price views share a type, so only their position tells them apart.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (PriceW6TextView) bindings[2]
            , (PriceW6TextView) bindings[6]
            , (View) bindings[7]
            );
        this.container = (FrameLayout) bindings[0];
        // Removes the lookup marker from the root frame.
        this.container.setTag(null);

        // Associates this binding with the root view.
        setRootTag(root);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduled, so several markDirty calls before the next frame lead to one pass.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has no view updates, only this reset.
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
        // Always false: nothing here is observed.
        return false;
    }
}
