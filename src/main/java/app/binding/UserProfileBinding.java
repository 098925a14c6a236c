/*
 * Builds the concrete user profile binding from its layout: the constructor maps twenty views by
 * id into an array and passes nineteen of them, plus a LinearLayout, to BaseUserProfileBinding in
 * that class's parameter order. The root frame is kept as rootLayout. No data expressions are
 * bound, so markAllDirty sets one bit and schedules a pass, and executeBindings only clears that
 * bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class UserProfileBinding extends BaseUserProfileBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty ids fill slots 1 to 20, each view's slot in the mapped array; slot 0 is the root,
     * found as the root rather than by id. Example: R.id.cimg_header maps to 4, so bindings[4] is
     * cast to CircleImageView and becomes imgHeader.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.linear_user_msg, 1);
        sViewsWithIds.put(R.id.fl_change_header_btn, 2);
        sViewsWithIds.put(R.id.fl_cimg_header_bg, 3);
        sViewsWithIds.put(R.id.cimg_header, 4);
        sViewsWithIds.put(R.id.txt_user_name_name, 5);
        sViewsWithIds.put(R.id.txt_user_name, 6);
        sViewsWithIds.put(R.id.txt_email_name, 7);
        sViewsWithIds.put(R.id.txt_email, 8);
        sViewsWithIds.put(R.id.vs_sex, 9);
        sViewsWithIds.put(R.id.txt_male, 10);
        sViewsWithIds.put(R.id.txt_female, 11);
        sViewsWithIds.put(R.id.fl_changesex_btn, 12);
        sViewsWithIds.put(R.id.txt_birthday_name, 13);
        sViewsWithIds.put(R.id.txt_birthday, 14);
        sViewsWithIds.put(R.id.txt_bind_phone_name, 15);
        sViewsWithIds.put(R.id.txt_bind_phone, 16);
        sViewsWithIds.put(R.id.bt_bind_phone, 17);
        sViewsWithIds.put(R.id.txt_bind_wx_name, 18);
        sViewsWithIds.put(R.id.txt_bind_wx, 19);
        sViewsWithIds.put(R.id.bt_bind_wx, 20);
    }
    /**
     * Starts at -1, then set to 0x1 by markAllDirty at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 21 holds slots 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 17 (bt_bind_phone)
        // becomes btnBindPhone, slot 20 (bt_bind_wx) btnBindWx, and slot 9 (vs_sex) comes last as
        // sexSwitcher. Editable fields come from slots 16, 8 and 6 (txt_bind_phone, txt_email,
        // txt_user_name); each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            , (CircleImageView) bindings[4]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (EditText) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (EditText) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (ViewSwitcher) bindings[9]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's mapping tag, links the binding to the root, then queues the first
        // pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // One bit marks that a pass is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // This layout has no bound values, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after each markAllDirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means nothing is observed, so this always returns false.
        return false;
    }

}
