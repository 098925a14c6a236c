/*
 * Concrete binding for the friend invite layout. It maps the layout's views into a ten-slot array
 * and passes them to FriendInviteBaseBinding; after that it keeps only a dirty flag. No variables
 * or observable fields are bound, so a rebind just clears the flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivivio.mo2o.R;

public class FriendInviteBinding extends app.binding.FriendInviteBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its slot in the bindings array. For example, the view with id
        // btxt_fri_count lands in slot 5 and is cast to titleText.
        viewsWithIds.put(R.id.view_invite_friend_ad, 1);
        viewsWithIds.put(R.id.txt_invite_wx_btn, 2);
        viewsWithIds.put(R.id.txt_invite_wxj_btn, 3);
        viewsWithIds.put(R.id.txt_invite_face_btn, 4);
        viewsWithIds.put(R.id.btxt_fri_count, 5);
        viewsWithIds.put(R.id.line2, 6);
        viewsWithIds.put(R.id.fl_fri_list_box, 7);
        viewsWithIds.put(R.id.rcv_fri_list, 8);
        viewsWithIds.put(R.id.epyv, 9);
    }
    /**
     * -1L sets every bit, so the binding counts as pending until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    public FriendInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: ids fill slots 1 to 9. Slot 0 is found by its layout tag and becomes
        // friendFlingLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    public FriendInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (appframe.view.BaseStrTextView) bindings[5]
            , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[9]
            , (com.calrilor.pullrefreshview.layout.FlingLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.brivivio.mo2o.common.view.mainad.AutoLayoutView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find this view.
        this.friendFlingLayout.setTag(null);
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
