/*
 * Concrete binding for the card detail layout, rooted in a FrameLayout. mapBindings collects the
 * views into an array, with slot 0 taken as the root and slots 1 to 5 holding the views
 * sViewsWithIds assigns, and the array constructor hands them on to CardDetailBinding. The layout
 * has no binding expressions, so the dirty flag only records that a rebind is pending, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingComponent;

public class CardDetailTitleBinding extends app.databinding.CardDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true before the first pass;
     * the constructor then replaces it with 1 through markDirty.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each id's number is the array slot the array constructor reads; the count of 6 given to
        // mapBindings is the highest slot plus one, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.widget_attached_card_detail_title, 5);
    }

    public final FrameLayout rootLayout;

    public CardDetailTitleBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    public CardDetailTitleBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Casts follow the superclass parameter order (empty view, header, list, refresh layout,
        // title), not slot order, so slot 4 comes first; a slot of the wrong type fails here with
        // a ClassCastException.
        super(_bindingComponent, _root, 0
                , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[4]
                , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[1]
                , (com.brivivio.mo2o.vipcard.carddetail.ui.widget.AttachCardDetailTitle) bindings[5]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag the root carried for mapping, then setRootTag stores this binding on the
        // root view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        } // end synchronized (this)
        // Schedules executeBindings; with no expressions, its only effect is to reset the flag to
        // 0.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        } // end synchronized (this)
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // The local field count is 0 and nothing is observed, so there is never a field change to
        // act on.
        return false;
    }

}
