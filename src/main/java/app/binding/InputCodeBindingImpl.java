/*
 * Builds the code-entry binding from an inflated root. mapBindings resolves fifteen ids into a
 * 16-slot array. The constructor casts slots 1 to 15 to the parameter types of InputCodeBinding
 * and keeps slot 0, the InputMethodRelativeLayout root, itself. dirtyFlags marks whether a rebind
 * is pending: markAllDirty sets it and requests a rebind, and executeBindings only clears it
 * because nothing is bound to data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.InputMethodRelativeLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;

public class InputCodeBindingImpl extends InputCodeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 15, with 0 left for the root. mapBindings writes each view carrying a
     * listed id into its slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alv_ad, 1);
        sViewsWithIds.put(R.id.txt_input_code_title, 2);
        sViewsWithIds.put(R.id.ll_input_code_box, 3);
        sViewsWithIds.put(R.id.et_input_code, 4);
        sViewsWithIds.put(R.id.txt_error_msg, 5);
        sViewsWithIds.put(R.id.txt_change_code_btn, 6);
        sViewsWithIds.put(R.id.txt_check_card_tag, 7);
        sViewsWithIds.put(R.id.ll_check_phone_box, 8);
        sViewsWithIds.put(R.id.et_sms_code, 9);
        sViewsWithIds.put(R.id.txt_sendmsg_btn, 10);
        sViewsWithIds.put(R.id.txt_check_wx_title, 11);
        sViewsWithIds.put(R.id.txt_check_wx_btn, 12);
        sViewsWithIds.put(R.id.txt_enter_tag, 13);
        sViewsWithIds.put(R.id.txt_open_card_btn, 14);
        sViewsWithIds.put(R.id.txt_has_code_user_goto_btn, 15);
    }
    public final InputMethodRelativeLayout rootLayout;

    public InputCodeBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 16 covers the root plus slots 1 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public InputCodeBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Elements go in InputCodeBinding's parameter order, not slot order. For example,
        // bindings[8] (ll_check_phone_box) becomes phoneBoxLayout, and bindings[3]
        // (ll_input_code_box) becomes codeBoxLayout. A cast throws ClassCastException if the
        // layout's view at that slot has another type.
        super(bindingComponent, root, 0
            , (AutoLayoutView) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (BaseStrTextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (BaseStrTextView) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            );
        // Clearing the root tag comes before setRootTag(root) so the root is not seen as still tagged.
        this.rootLayout = (InputMethodRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with the flag set means hasPendingBindings reports true until the first
        // executeBindings pass.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // This is called after leaving the lock. It schedules executeBindings rather than running
        // it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings resets the flags to zero.
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so every notification is
        // ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This reset is the entire pass. Afterwards hasPendingBindings returns false until
            // markAllDirty runs again.
            this.dirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
