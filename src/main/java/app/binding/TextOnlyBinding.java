/*
 * Binding for a layout with a single TextView. mapBindings fills one slot, which becomes
 * contentText, and a dirty flag records whether a rebind is waiting. Because it extends
 * SimpleBaseBinding, the view reference lives here rather than in the base.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TextOnlyBinding extends app.binding.SimpleBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id lookups are needed, because the one view is found by its layout tag.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView contentText;

    public TextOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 matches the single slot read by the other constructor. A size of 0 would
        // make reading bindings[0] throw.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    public TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.contentText = (android.widget.TextView) bindings[0];
        this.contentText.setTag(null);
        setRootTag(root);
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
