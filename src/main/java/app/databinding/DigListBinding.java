/*
 * Concrete binding for a list screen with a toolbar, built on ToolBarLayoutBinding. mapBindings
 * fills a 6-slot array, slot 0 the root and slots 1 to 5 the views in sViewsWithIds; the root
 * itself is passed on as the container, so this class declares no root field of its own. There are
 * no binding expressions, so the dirty flag only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.dig.widget.DigToolBar;

import androidx.databinding.DataBindingComponent;

public class DigListBinding extends app.databinding.ToolBarLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's markDirty sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indices read by the array constructor; a new view needs a
        // slot, a larger count in mapBindings and a cast.
        sViewsWithIds.put(R.id.v_bg_mark, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.dtl_bar, 5);
    }

    public DigListBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    public DigListBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Parameter order is toolbar (slot 5), container (root, slot 0), footer (4), list (3),
        // refresh layout (2) and the v_bg_mark view (1) as overlay; a slot of the wrong type fails
        // here with a ClassCastException.
        super(_bindingComponent, _root, 0
                , (DigToolBar) bindings[5]
                , (android.widget.FrameLayout) bindings[0]
                , (com.brivivio.mo2o.ui.widget.refresh.NormalFooterView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[2]
                , (View) bindings[1]);
        // The root's mapping tag is cleared through the inherited container field, which holds the
        // root from slot 0.
        this.container.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        } // end synchronized (this)
        // Schedules executeBindings, whose only work is resetting the flag.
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
        // Nothing is observed, so no field change is handled.
        return false;
    }

}
