/*
 * Binds a layout of four views found by id under a root LinearLayout, and declares no data
 * variables. The constructors map 5 slots and pass the four non-root views to the superclass.
 * invalidateAll and executeBindings only set and clear one dirty bit, which hasPendingBindings
 * reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class PointRecordBinding extends PriceSummaryBinding 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is listed, with slots 1 to 4; the root sits in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptxt_record_num, 1);
        sViewsWithIds.put(R.id.ptxt_record_comm, 2);
        sViewsWithIds.put(R.id.txt_enter_btn, 3);
        sViewsWithIds.put(R.id.fl_close_btn, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    // StateFields
    public long mDirtyFlags = -1;
    
    public PointRecordBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots cover the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PointRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: the FrameLayout at slot 4 is passed first,
        // then slots 2, 1 and 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[2]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit and means a full refresh, which here has nothing to
                // write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags, because no expressions are declared.
            mDirtyFlags = 0;
        }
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
        // Nothing is registered for observation, so changes are never reported here.
        return false;
    }

}
