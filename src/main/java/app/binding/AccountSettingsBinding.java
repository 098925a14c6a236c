/*
 * Binds a user account settings layout. One lookup fills 23 view slots, passes 22 of them to the
 * UserInfoBaseBinding2 constructor and keeps the root frame here. The binding has no data
 * variables, so its dirty flag only records whether the first, empty binding pass has run.
 * markDirty sets the flag and schedules a pass, executeBindings clears it, hasPendingBindings
 * reports it, and onFieldChange rejects every field change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class AccountSettingsBinding extends UserInfoBaseBinding2  {

    /**
     * Null means the layout has no included layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed id to its slot in the bindings array. Slot 0 is left for the root, which
     * the lookup finds by its layout tag rather than by an id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear_user_msg, 1);
        sViewsWithIds.put(R.id.fl_change_header_btn, 2);
        sViewsWithIds.put(R.id.cimg_header, 3);
        sViewsWithIds.put(R.id.txt_user_name_name, 4);
        sViewsWithIds.put(R.id.txt_user_name, 5);
        sViewsWithIds.put(R.id.txt_email_name, 6);
        sViewsWithIds.put(R.id.txt_email, 7);
        sViewsWithIds.put(R.id.vs_sex, 8);
        sViewsWithIds.put(R.id.txt_male, 9);
        sViewsWithIds.put(R.id.txt_female, 10);
        sViewsWithIds.put(R.id.fl_changesex_btn, 11);
        sViewsWithIds.put(R.id.txt_birthday_name, 12);
        sViewsWithIds.put(R.id.txt_birthday, 13);
        sViewsWithIds.put(R.id.txt_bind_phone_name, 14);
        sViewsWithIds.put(R.id.txt_phone, 15);
        sViewsWithIds.put(R.id.txt_bind_phone, 16);
        sViewsWithIds.put(R.id.bt_check_phone, 17);
        sViewsWithIds.put(R.id.bt_bind_phone, 18);
        sViewsWithIds.put(R.id.txt_bind_wx_name, 19);
        sViewsWithIds.put(R.id.txt_bind_wx, 20);
        sViewsWithIds.put(R.id.bt_bind_wx, 21);
        sViewsWithIds.put(R.id.line_account_safe, 22);
    }
    /**
     * Starts with every bit set, but the markDirty call in the constructor immediately replaces it
     * with 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;

    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the array size: the root plus the 22 id-mapped views. It must grow whenever an id
        // is added to sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked. The casts follow the parent's
        // parameter order, not slot order: slot 18 (bt_bind_phone) comes first as btBindPhone, and
        // slot 21 comes second as btBindWx.
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[17]
            , (CircleImageView) bindings[3]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[1]
            , (EditText) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (EditText) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (EditText) bindings[5]
            , (TextView) bindings[4]
            , (ViewSwitcher) bindings[8]
            );
        this.container = (FrameLayout) bindings[0];
        // Clearing the tag removes the layout marker the lookup relied on, which frees the tag for
        // other uses.
        this.container.setTag(null);

        // Tags the root with this binding so the binding can be retrieved later from the view.
        setRootTag(root);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            // The flag is assigned rather than OR-ed because there is only one flag bit to keep.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables to apply, a pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no observed change needs a rebind.
        return false;
    }
}
