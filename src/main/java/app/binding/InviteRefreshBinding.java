/*
 * Maps a pull-to-refresh invite screen's views into its base binding: a refresh layout with
 * header, list and footer, plus a share bar holding three buttons. The constructor collects the
 * views by id, passes eight of them to the base class and keeps the root frame as rootLayout2. The
 * class binds no data, so markAllDirty only sets a flag and schedules a pass, and executeBindings
 * only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class InviteRefreshBinding extends TimeAxisBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids fill slots 1 to 8; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.fl_share_bar, 5);
        sViewsWithIds.put(R.id.txt_invite_wx_btn, 6);
        sViewsWithIds.put(R.id.txt_invite_wxj_btn, 7);
        sViewsWithIds.put(R.id.txt_invite_face_btn, 8);
    }
    /**
     * The -1 start value is overwritten with 0x1 when the constructor calls markAllDirty.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout2;

    public InviteRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 9 holds slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public InviteRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slots: slot 5 (fl_share_bar) goes first,
        // slot 1 (refreshLayout) fifth and slot 8 (txt_invite_face_btn) sixth, ahead of slots 6
        // and 7.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (NormalFooterView) bindings[4]
            , (NormalHeaderView) bindings[2]
            , (RecyclerView) bindings[3]
            , (PullRefreshLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout2 = (FrameLayout) bindings[0];
        // Clears the root's mapping tag, ties the binding to the root, then queues the first pass.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // A single bit; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to write into the views; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until a pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0), so this always reports no change.
        return false;
    }

}
