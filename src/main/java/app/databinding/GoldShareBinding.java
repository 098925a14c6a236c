/*
 * Concrete binding for a gold-share layout rooted in a RelativeLayout. mapBindings fills a 6-slot
 * array, slot 0 the root and slots 1 to 5 the views in sViewsWithIds, and the array constructor
 * routes them into ImageGoldBinding. With no binding expressions, the dirty flag only marks that a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingComponent;

public class GoldShareBinding extends app.databinding.ImageGoldBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until markDirty in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbers are the slots read by the array constructor; a change here needs the matching
        // cast changed too.
        sViewsWithIds.put(R.id.tv_gold, 1);
        sViewsWithIds.put(R.id.iv_guide, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.iv_me, 4);
        sViewsWithIds.put(R.id.iv_post, 5);
    }

    public final RelativeLayout rootLayout;

    public GoldShareBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    public GoldShareBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Parameter order is guide (slot 2), me (4), post (5), share (3), then the gold text view
        // (1); the four icons are all ImageViews, so swapping their slots compiles and runs but
        // puts an icon in the wrong field.
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1]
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
        // Schedules executeBindings, which only resets the flag.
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
        // Nothing is observed (local field count 0), so no change is handled.
        return false;
    }

}
