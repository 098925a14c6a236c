/*
 * Binds a layout with several top-level views, passed in as an array, and declares no data
 * variables. Slot 0 (rootLayout), slot 1 (countText) and slot 2 (recyclerView) are located by
 * binding tags. Slots 3 and 4 are found by id. As in the other no-variable bindings, the rebind
 * cycle only sets and clears bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class GuessDetailBinding extends RecyclerBinding 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 and 4 are listed; the tagged views in slots 0 to 2 are the ones whose tags the
     * constructor resets.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_guess_dt_end, 3);
        sViewsWithIds.put(R.id.tv_guess_dt_endtime, 4);
    }

    // StateFields
    public long mDirtyFlags = -1;
    
    public GuessDetailBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Uses the View[] form of mapBindings over all roots, with 5 slots for indices 0 to 4.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    public GuessDetailBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is handed to the superclass as its root, while setRootTag below receives the
        // whole array.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (appframe.view.BaseStrTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tag resets cover exactly the three views located by tag rather than by id.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit, so hasPendingBindings stays true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every notification is ignored.
        return false;
    }

}
