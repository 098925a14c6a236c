/*
 * Binds an inflated layout rooted at a FrameLayout. The constructor collects the root and seven
 * tagged child views into an array, passes the children to the parent class in its parameter
 * order, and starts a rebind. The layout has no variables or observable fields, so the dirty flag
 * only tracks whether the first pass has run: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class BenefitBindingImpl extends BenefitItemBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * the array built in the first constructor needs 8 entries for these 7 ids.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {

                viewIds.put(R.id.img_benefit_bg, 1);
        viewIds.put(R.id.txt_benefit_unit, 2);
        viewIds.put(R.id.txt_benefit, 3);
        viewIds.put(R.id.txt_benefit_remark, 4);
        viewIds.put(R.id.fl_benefit_btn, 5);
        viewIds.put(R.id.txt_benefit_btn, 6);
        viewIds.put(R.id.ll_benefit_getted_ic, 7);
            }
                // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public BenefitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    public BenefitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // slot 5 comes first. A view whose type differs from its cast makes this constructor throw
        // ClassCastException.
        super(bindingComponent, root, 0
                        , (android.widget.FrameLayout) bindings[5]
                        , (android.widget.ImageView) bindings[1]
                        , (android.widget.LinearLayout) bindings[7]
                        , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[3]
                        , (android.widget.TextView) bindings[6]
                        , (android.widget.TextView) bindings[4]
                        , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[2]
                );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once slot matching is done, before setRootTag ties this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables whose changes would need bits
                // of their own.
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
        // No observable fields are bound, so no field change ever triggers a rebind.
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
