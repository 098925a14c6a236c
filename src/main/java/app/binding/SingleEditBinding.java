/*
 * Concrete binding for a layout rooted in a FrameLayout around a single edit view and three text
 * views. It maps five slots, casts four of them for SingleEditBaseBinding and keeps slot 0 as
 * rootLayout. Nothing is data-bound, so the later methods do little beyond setting, reading and
 * clearing a dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivivio.mo2o.R;

public class SingleEditBinding extends app.binding.SingleEditBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.txt_samm, 1);
        viewsWithIds.put(R.id.send_agant, 2);
        viewsWithIds.put(R.id.single_editview, 3);
        // Slot numbers drive the constructor's casts. For example, txt_close_btn maps to slot 4
        // and becomes sendAgentText, while txt_samm in slot 1 becomes closeText.
        viewsWithIds.put(R.id.txt_close_btn, 4);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public SingleEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: ids fill slots 1 to 4, and slot 0 comes from a layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public SingleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (appframe.view.singleeditview.SingleEditView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs on a later frame.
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
