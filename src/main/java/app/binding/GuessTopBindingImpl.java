/*
 * Binds a layout with a LinearLayout root containing a GuessTopView, a tab indicator and a view
 * pager to GuessTopBinding2. mapBindings fills a four-slot array, and the array constructor casts
 * the slots in the base constructor's order: the top view, then the pager, then the indicator. The
 * flag methods hold no bound values and only report and clear a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class GuessTopBindingImpl extends GuessTopBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids take slots 1 to 3 and the root takes slot 0, which gives the array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_guess_top, 1);
        sViewsWithIds.put(R.id.ybvpid_guess_record_tag, 2);
        sViewsWithIds.put(R.id.ybvp_guess_recored_content, 3);
    }
    public final LinearLayout rootLayout;

    public GuessTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public GuessTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager is in slot 3 but is passed before the indicator in slot 2, because the base
        // constructor lists it first.
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.guess.GuessTopView) bindings[1]
            , (appframe.view.viewpager.YBViewPager) bindings[3]
            , (appframe.view.tabview.indicator.HTabIndicator) bindings[2]
            );
        // The root is cast from slot 0. Changing the layout's top element to another type would
        // make this cast fail.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The synchronized write keeps the flag consistent with readers, and requestRebind then
     * schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the constructor's invalidateAll until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag, since there is nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
