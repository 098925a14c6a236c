/*
 * Maps a phone-entry layout into its base binding: an explanation text, a phone EditText and a
 * submit text button, with the root LinearLayout kept as rootLayout. The views are collected by id
 * in the constructor, which then marks the binding dirty; since nothing is bound, a pass only
 * clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class PhoneSubmitBinding extends EditTextBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids fill slots 1 to 3, slot 0 being the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.txt_samm, 1);
        sViewsWithIds.put(R.id.edit_phone, 2);
        sViewsWithIds.put(R.id.txt_submit_btn, 3);
    }
    /**
     * Set to 0x1 by markAllDirty before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public PhoneSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 holds slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PhoneSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Not in slot order: slot 2 (edit_phone) is passed first, slot 1 (txt_samm) second and
        // slot 3 (txt_submit_btn) third, matching the base constructor.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's mapping tag, then links the binding to the root and queues a pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // A single pending bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No values are bound, so the pass just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the first pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0 passed to the base class).
        return false;
    }

}
