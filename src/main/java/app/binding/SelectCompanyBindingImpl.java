/*
 * Binds a layout rooted in a LinearLayout with a cancel text, a select-company text, a shipping
 * list view and a loading GIF, each found by id. The short constructor maps the tree into a
 * five-slot array. The array constructor casts the slots into the base constructor's order, clears
 * the root's tag, marks the root with this binding and schedules a first pass. As nothing is
 * bound, a pass only resets the dirty flag.
 */
package app.binding;

import android.view.View;

import com.brivivio.mo2o.R;

public class SelectCompanyBindingImpl extends SelectCompanyBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the order of the ids, not of the base arguments. Slot 4, the loading image,
        // is passed first, and slot 1, the cancel text, is passed third.
        sViewsWithIds.put(R.id.tv_cancle_select_company, 1);
        sViewsWithIds.put(R.id.tv_select_company, 2);
        sViewsWithIds.put(R.id.lv_return_company_select, 3);
        sViewsWithIds.put(R.id.img_select_company_dialog_load, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public SelectCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SelectCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[4]
            , (com.brivivio.mo2o.order.orderreturn.widget.SelectShippingView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
