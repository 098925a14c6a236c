/*
 * Concrete binding for a credit layout rooted in a LinearLayout. It maps four slots by id and
 * layout tag, passes three typed views to VipCreditBaseBinding and keeps slot 0 as rootLayout.
 * With nothing data-bound, the remaining methods only track a dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivivio.mo2o.R;

public class VipCreditBinding extends app.binding.VipCreditBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_vipcard_detail_surplus_credit, 1);
        viewsWithIds.put(R.id.tv_vipcard_detail_used_credit, 2);
        // Trace: attach_card_detail_title maps to slot 3 and is cast to Space, becoming spaceView,
        // while slots 1 and 2 become the surplus and used credit texts.
        viewsWithIds.put(R.id.attach_card_detail_title, 3);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public VipCreditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: three from these ids plus slot 0, which is found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public VipCreditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[3]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a single dirty bit and asks the framework for a rebind, which later runs
     * executeBindings.
     */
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
