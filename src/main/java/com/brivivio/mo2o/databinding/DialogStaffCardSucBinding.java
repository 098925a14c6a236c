/*
 * Holds typed references to the views of the staff card result dialog for data binding. A static
 * table maps each view id to a slot in the array that mapBindings fills, and the constructor casts
 * those slots into fields. The layout has no variables, so executeBindings only clears the dirty
 * flag. Which icon or text shows is left to the code that holds these fields.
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
 * Binding for the staff card result dialog: the success or failure icon, the message, the confirm
 * button and the cancel icon. It has no variables, so it only holds view references.
 */
public class DialogStaffCardSucBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;
    public final TextView btnStaffConfirm;
    public final ImageView iconRemindSucFail;
    public final ImageView iconStaffCancel;
    private final FrameLayout mboundView0;
    public final TextView txtDesc;

    static {
        // These slot numbers must match the indices the constructor reads: 1 result icon, 2
        // message, 3 confirm, 4 cancel. Slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.icon_remind_suc_fail, 1);
        sViewsWithIds.put(R.id.txt_desc, 2);
        sViewsWithIds.put(R.id.btn_staff_confirm, 3);
        sViewsWithIds.put(R.id.icon_staff_cancel, 4);
    }

    public DialogStaffCardSucBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnStaffConfirm = (TextView) bindings[3];
        this.iconRemindSucFail = (ImageView) bindings[1];
        this.iconStaffCancel = (ImageView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.txtDesc = (TextView) bindings[2];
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

    public static DialogStaffCardSucBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view, including one
        // whose tag is null, throws.
        if ("layout/dialog_staff_card_suc_0".equals(view.getTag())) {
            return new DialogStaffCardSucBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
