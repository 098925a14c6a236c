/*
 * Concrete binding that finds the row's root LinearLayout and three TextViews in an inflated view
 * tree and passes the text views up to ChooseRewardBinding. The two-argument constructor has
 * ViewDataBinding.mapBindings fill a four-slot array, and the second constructor casts the slots.
 * The methods only manage the dirty flag, since no values are bound to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class ChooseRewardBindingImpl extends ChooseRewardBinding {
    public static final IncludedLayouts sIncludes = null;
    public final LinearLayout rootLayout;

    /**
     * Slots 1 to 3 come from this table; slot 0 holds the root layout cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set. The constructor narrows it to 0x1, executeBindings clears it to 0,
     * and hasPendingBindings reports whether it is nonzero.
     */
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_guess_choose_name, 1);
        sViewsWithIds.put(R.id.tv_guess_choose_reward, 2);
        sViewsWithIds.put(R.id.tv_guess_choose_reward_un, 3);
    }

    public ChooseRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ChooseRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read, then setRootTag stores this binding on the root so it
        // can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirtyAndRebuild();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirtyAndRebuild() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
