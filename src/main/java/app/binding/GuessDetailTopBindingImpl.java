/*
 * Binds a layout that has several root views, using the View[] form of mapBindings. The first root
 * is passed as the binding root, and every root is tagged with this binding. Nine ids fill slots 2
 * to 10, and the two untagged slots 0 and 1 become teamOneLogo and container, whose tags are
 * cleared. There are no bound expressions, so the flag methods only record and clear a pending
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.guess.details.widget.GuessDtTopView;

public class GuessDetailTopBindingImpl extends GuessDetailTopBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indexing starts at 2 here because slots 0 and 1 are taken by views found by tag rather
        // than by id. With the highest index at 10, the array size is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_guess_dt_top_msg, 2);
        sViewsWithIds.put(R.id.img_guess_game_team1_logo, 3);
        sViewsWithIds.put(R.id.tv_guess_game_team1_name, 4);
        sViewsWithIds.put(R.id.img_guess_game_team2_logo, 5);
        sViewsWithIds.put(R.id.tv_guess_game_team2_name, 6);
        sViewsWithIds.put(R.id.tv_guess_game_score, 7);
        sViewsWithIds.put(R.id.tv_guess_game_end, 8);
        sViewsWithIds.put(R.id.tv_guess_game_start_day, 9);
        sViewsWithIds.put(R.id.tv_guess_game_start_time, 10);
    }

    public GuessDetailTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings scans every root in the array, not just one, and fills the shared 11-slot
        // array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    public GuessDetailTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the root seen by ViewDataBinding, so the order of the roots array
        // decides which view that is.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (BaseStrTextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (GuessDtTopView) bindings[2]
            );
        // These two views come from slots 0 and 1, which are outside the id table. Their tags are
        // cleared after mapping.
        this.container.setTag(null);
        this.teamOneLogo.setTag(null);
        // The array overload tags each root with this binding, so a lookup from any of them finds
        // the same instance.
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, and it means everything needs a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all executing does, because no expressions update these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
