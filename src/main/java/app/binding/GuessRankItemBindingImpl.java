/*
 * Binds a ranking list item. mapBindings locates seven views by id, the constructor casts them and
 * hands them to SecUserItemBinding, and the FrameLayout root is kept in its own field. dirtyFlags
 * records whether a rebind is pending. The layout registers no observable fields, so a rebind only
 * clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;

public class GuessRankItemBindingImpl extends SecUserItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * seven ids occupy slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_guess_badge, 1);
        sViewsWithIds.put(R.id.tv_guess_sec_sort, 2);
        sViewsWithIds.put(R.id.img_guess_sec_user_header, 3);
        sViewsWithIds.put(R.id.tv_guess_sec_user_name, 4);
        sViewsWithIds.put(R.id.img_guess_sectop_tag, 5);
        sViewsWithIds.put(R.id.tv_guess_user_points_w3, 6);
        sViewsWithIds.put(R.id.tv_guess_user_points_w6, 7);
    }
    public final FrameLayout rootLayout;

    public GuessRankItemBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-entry array, which is the root plus seven id slots. For example,
        // R.id.tv_guess_sec_sort lands at index 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GuessRankItemBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The local field count is 0 because nothing is observed. Elements are passed in the
        // parent's parameter order, not in index order: indexes 1, 3, 5, then 2, 4, 6, 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (PriceW3TextView) bindings[6]
            , (PriceW6TextView) bindings[7]
            );
        // The root at index 0 has its tag cleared before setRootTag(root).
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The single flag bit replaces the all-ones initial value. requestRebind schedules the
        // first executeBindings pass.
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
            // Returns true from construction until executeBindings clears the flags. The lock
            // keeps this read consistent with writers on other threads.
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notification ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because the layout binds no expressions.
            this.dirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
