/*
 * Wires an invite-friend layout's views into its base binding without any data expressions. The
 * constructor maps the root's views by id, hands seven of them to the base class and keeps the
 * root as rootLayout. markAllDirty, executeBindings and hasPendingBindings only raise, clear and
 * test one flag bit, so a bind pass changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.ui.widget.EmptyView;

public class InviteFriendBinding extends WalletHeaderBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids fill slots 1 to 7 of the mapped array; slot 0 is taken by the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.view_invite_friend_ad, 1);
        sViewsWithIds.put(R.id.btn_invite_frid, 2);
        sViewsWithIds.put(R.id.ll_invite_friend_msg, 3);
        sViewsWithIds.put(R.id.tv_invite_friend_msg, 4);
        sViewsWithIds.put(R.id.tv_invite_friend, 5);
        sViewsWithIds.put(R.id.txt_fri_count, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }
    /**
     * Starts at -1 but is set to 0x1 by markAllDirty in the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public InviteFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 8 holds slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public InviteFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 (btn_invite_frid)
        // goes first, slot 7 (empty_view) second, slot 1 (view_invite_friend_ad) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (EmptyView) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (BaseStrTextView) bindings[6]
            , (AutoLayoutView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried when it was mapped, links this binding to it and
        // schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // 0x1 is the only bit this class uses; it marks that one pass is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, since this layout binds no values.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each markAllDirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no field change can arrive here.
        return false;
    }

}
