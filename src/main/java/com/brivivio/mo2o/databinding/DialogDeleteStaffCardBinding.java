/*
 * Holds typed references to the views of the delete-staff-card dialog for data binding. A static
 * table maps each view id to a slot in the array that mapBindings fills, and the constructor casts
 * those slots into fields. The layout has no variables, so executeBindings only clears the dirty
 * flag and never writes to a view.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

/**
 * Binding for the delete-staff-card dialog: the message, the confirm button and the cancel icon.
 * It has no variables, so it only holds view references.
 */
public class DialogDeleteStaffCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;
    public final TextView btnStaffConfirm;
    public final ImageView iconStaffCancel;
    private final FrameLayout mboundView0;
    public final TextView tvDeleteComfirm;

    static {
        // These slot numbers must match the indices the constructor reads: 1 message, 2 confirm, 3
        // cancel. Slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.tv_delete_comfirm, 1);
        sViewsWithIds.put(R.id.btn_staff_confirm, 2);
        sViewsWithIds.put(R.id.icon_staff_cancel, 3);
    }

    public DialogDeleteStaffCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: the root plus the three views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnStaffConfirm = (TextView) bindings[2];
        this.iconStaffCancel = (ImageView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.tvDeleteComfirm = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses, and requestRebind schedules the
            // executeBindings that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is bound, so a change never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // With no views to update, clearing the flags is all a rebind does, and it makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogDeleteStaffCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view, including one
        // whose tag is null, throws.
        if ("layout/dialog_delete_staff_card_0".equals(view.getTag())) {
            return new DialogDeleteStaffCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
