/*
 * Binds a layout of 20 views found by id under a root LinearLayout, and declares no data
 * variables. The two-argument constructor maps 21 slots and delegates to the three-argument one.
 * That constructor passes the 20 non-root views to the superclass in its own order, resets the
 * root tag and schedules a first rebind. invalidateAll and executeBindings only set and clear one
 * dirty bit, which hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class TreasureItemBinding extends ProgressActionBinding 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is listed, using slots 1 to 20, so no view is located by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_treasure, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_frequency, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.ll_winning, 5);
        sViewsWithIds.put(R.id.fl_progressbar, 6);
        sViewsWithIds.put(R.id.pb_num, 7);
        sViewsWithIds.put(R.id.tv_percent, 8);
        sViewsWithIds.put(R.id.tv_lose, 9);
        sViewsWithIds.put(R.id.tv_overdue, 10);
        sViewsWithIds.put(R.id.rl_extend, 11);
        sViewsWithIds.put(R.id.line_1, 12);
        sViewsWithIds.put(R.id.iv_warn, 13);
        sViewsWithIds.put(R.id.btn_to_prize, 14);
        sViewsWithIds.put(R.id.rl_extend_2, 15);
        sViewsWithIds.put(R.id.line_2, 16);
        sViewsWithIds.put(R.id.btn_to_post, 17);
        sViewsWithIds.put(R.id.btn_see, 18);
        sViewsWithIds.put(R.id.btn_to_share, 19);
        sViewsWithIds.put(R.id.line_0, 20);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    // StateFields
    public long mDirtyFlags = -1;
    
    public TreasureItemBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots cover the root at index 0 plus the 20 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public TreasureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order. The first argument is slot 18, cast to
        // TextView, and the second is slot 17, cast to Button. The three plain View arguments are
        // slots 20, 12 and 16. Changing a view's type in the layout requires changing the matching
        // cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (appframe.view.progressbar.ColorProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit and signals a full refresh, which here has nothing to
                // write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags, because the layout declares no expressions.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set. After construction that bit is 0x1, set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered, every notification is ignored.
        return false;
    }

}
