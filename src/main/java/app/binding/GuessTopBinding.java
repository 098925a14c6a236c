/*
 * Binds a layout made of several root views. mapBindings scans all roots into a three-slot array,
 * and the base class receives the typed views. A single dirty flag tracks whether a rebind is
 * pending, and with no variables, executeBindings just clears it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class GuessTopBinding extends app.binding.GuessTopBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because all three views are found by their layout tags rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    public long mDirtyFlags = -1L;

    public GuessTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots must hold at least one view, since the other constructor passes roots[0] to the
        // base.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, includes, viewsWithIds));
    }
    public GuessTopBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[2]
            , (com.brivivio.mo2o.common.view.mainad.AutoLayoutView) bindings[1]
            , (com.brivivio.mo2o.guess.GuessTopView) bindings[0]
            );
        this.emptyView.setTag(null);
        this.adLayout.setTag(null);
        this.guessTopView.setTag(null);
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
