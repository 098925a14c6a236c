/*
 * Concrete binding for the card notice row layout, rooted in a RelativeLayout. mapBindings fills
 * an 8-slot array, slot 0 the root and slots 1 to 7 the views listed in sViewsWithIds, and the
 * array constructor routes them into CardNoticeBinding. With no binding expressions, the dirty
 * flag only marks that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingComponent;

public class CardNoticeItemBinding extends app.databinding.CardNoticeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a pending rebind is reported before the first pass; the constructor's
     * markDirty then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the array constructor reads; adding a view
        // needs a new slot, a larger count in mapBindings and a matching cast.
        sViewsWithIds.put(R.id.view_time_axis_mask, 1);
        sViewsWithIds.put(R.id.box_item_line, 2);
        sViewsWithIds.put(R.id.img_item_frist, 3);
        sViewsWithIds.put(R.id.box_item_cev, 4);
        sViewsWithIds.put(R.id.tv_cardnotice_date, 5);
        sViewsWithIds.put(R.id.tv_cardnotice_time, 6);
        sViewsWithIds.put(R.id.tv_cardnotice_remark, 7);
    }

    public final RelativeLayout rootLayout;

    public CardNoticeItemBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }

    public CardNoticeItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots go to parameters by view id: 4 and 2 for the two boxes, then 3 for the icon, 5 for
        // the date, 7 for the remark, 6 for the time and 1 for the mask; date, remark and time are
        // all TextViews, so swapping two of their slots compiles and runs but shows text in the
        // wrong view.
        super(_bindingComponent, _root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (View) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        } // end synchronized (this)
        // Schedules executeBindings, which only resets the flag because the layout has no
        // expressions.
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
        // Nothing is observed (local field count 0), so no change is ever handled.
        return false;
    }

}
