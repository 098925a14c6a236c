/*
 * Creates the return-goods binding from an inflated root. It resolves four ids into slots 1 to 4,
 * passes them to ReturnGoodsBinding and keeps the RelativeLayout root. Pending-rebind state lives
 * in dirtyFlags. The constructor sets it through markAllDirty, and executeBindings clears it
 * without touching any view, because the layout binds no expressions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class ReturnGoodsBindingImpl extends ReturnGoodsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor reads back this slot order: company layout 1, company text 2, order edit 3,
     * button 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_return_logistics_company, 1);
        sViewsWithIds.put(R.id.tv_select_logistics_company, 2);
        sViewsWithIds.put(R.id.et_input_logitics_order, 3);
        sViewsWithIds.put(R.id.btn_input_return_goods_msg, 4);
    }
    public final RelativeLayout rootLayout;

    public ReturnGoodsBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The order follows the parent signature, so the button at slot 4 is passed first. The
        // local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // The root tag is cleared before setRootTag(root).
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with one bit and schedules the first pass.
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
            // Returns true until executeBindings zeroes the flags.
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated.
            this.dirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
