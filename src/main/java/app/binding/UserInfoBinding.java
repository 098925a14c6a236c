/*
 * Binds a layout made of several root views. mapBindings scans all of them into six slots, and the
 * four found by id are passed to UserInfoBaseBinding. The two found by layout tag are kept here as
 * rootLayout and userIconView. A dirty flag is the only other state, since nothing is data-bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivivio.mo2o.R;

public class UserInfoBinding extends app.binding.UserInfoBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.ll_user_msg, 2);
        viewsWithIds.put(R.id.iv_user_head, 3);
        viewsWithIds.put(R.id.tv_user_points, 4);
        // Ids start at slot 2 because slots 0 and 1 are tagged views. For example, tv_user_points
        // lands in slot 4 and is passed as howGotPointText.
        viewsWithIds.put(R.id.tv_how_got_point, 5);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.view.View userIconView;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots: four ids plus the two tagged views read in the other constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, includes, viewsWithIds));
    }
    public UserInfoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the base root, so roots must not be empty.
        super(bindingComponent, roots[0], 0
            , (appframe.view.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userIconView = (android.view.View) bindings[1];
        this.userIconView.setTag(null);
        // Tags every root, so the binding can be recovered from any of them.
        setRootTag(roots);
        invalidateAll();
    }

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
