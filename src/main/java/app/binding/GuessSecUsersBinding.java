/*
 * Binds a small layout that has a LinearLayout container at slot 1 and a FrameLayout show-more
 * frame at slot 2, under a LinearLayout root at slot 0. The constructor passes the two child views
 * to FrameLinearBaseBinding with the FrameLayout first. It then tags the root with this binding
 * and schedules one rebind, and executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class GuessSecUsersBinding extends FrameLinearBaseBinding {
    public static final IncludedLayouts sIncludes = null;
    public final LinearLayout rootLayout3;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.ll_guess_sec_uesrs, 1);
        sViewsWithIds.put(R.id.fl_guess_show_more_sec_btn, 2);
    }

    public GuessSecUsersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public GuessSecUsersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
                (LinearLayout) bindings[1]);
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        markDirtyAndRebuild();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flag before requestRebind, so hasPendingBindings reports the pending rebind at
     * once.
     */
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
