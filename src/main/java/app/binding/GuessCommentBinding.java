/*
 * Binds a layout of 17 views found by id under a root LinearLayout, and declares no data
 * variables. The two-argument constructor fills an 18-slot array, with the root in slot 0 and each
 * id in its listed slot. The three-argument constructor passes that array to the superclass in the
 * superclass's own order and schedules a first rebind. Since nothing is computed, invalidateAll
 * and executeBindings only set and clear a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class GuessCommentBinding extends RightGoodBinding 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists every non-root view, so slots 1 to 17 are all located by id and no view carries a
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_guess_commer_infos_box, 1);
        sViewsWithIds.put(R.id.img_guess_commer_header, 2);
        sViewsWithIds.put(R.id.ll_guess_commer_name_box, 3);
        sViewsWithIds.put(R.id.tv_guess_commer_name, 4);
        sViewsWithIds.put(R.id.img_user_card, 5);
        sViewsWithIds.put(R.id.img_user_agent, 6);
        sViewsWithIds.put(R.id.img_guess_commer_badge, 7);
        sViewsWithIds.put(R.id.tv_guess_comm_time, 8);
        sViewsWithIds.put(R.id.tv_guess_comm_cev, 9);
        sViewsWithIds.put(R.id.tv_praise_count, 10);
        sViewsWithIds.put(R.id.img_guess_comm_commer_btn, 11);
        sViewsWithIds.put(R.id.tv_guess_comm_delete_state, 12);
        sViewsWithIds.put(R.id.ll_guess_zz_comm_box, 13);
        sViewsWithIds.put(R.id.tv_guess_zz_comm, 14);
        sViewsWithIds.put(R.id.ll_guess_comm_cs_box, 15);
        sViewsWithIds.put(R.id.ll_guess_comm_cs, 16);
        sViewsWithIds.put(R.id.tv_guess_comm_cs_more_btn, 17);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    // StateFields
    public long mDirtyFlags = -1;
    
    public GuessCommentBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at index 0 plus the 17 ids above, whose highest slot is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public GuessCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers. For
        // example, the first view passed is slot 11, the CircleImageView is slot 2 and the
        // RightGoodView, passed last, is slot 10. Swapping two arguments of the same type compiles
        // but binds the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (appframe.view.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (appframe.view.BaseStrTextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.brivivio.mo2o.information.detail.ui.widget.RightGoodView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag; setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use; it marks a full refresh, which here has no
                // values to write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because the layout declares no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable data is registered, so there is never a field change to act on.
        return false;
    }

}
