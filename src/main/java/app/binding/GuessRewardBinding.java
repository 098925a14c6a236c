/*
 * Binds a layout with more than one top-level view to the WebPageBinding fields: a reward icon, a
 * reward title, a web view and a divider. The lookup scans every root in the array, and the first
 * root becomes the parent's root view. There are no data variables, so the dirty flag only marks
 * the pending initial pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;

public class GuessRewardBinding extends WebPageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon and the title are found by id. Slots 0 to 2 come from layout tags instead.
        sViewsWithIds.put(R.id.img_guess_dt_rewark_ic, 3);
        sViewsWithIds.put(R.id.tv_guess_dt_rewark_title, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final View dividerView;

    public GuessRewardBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Five slots: three tagged views plus two id-mapped ones.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    public GuessRewardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the parent's root. The other top-level views are reached only through
        // the bindings array.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (WebView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        // webView is a parent field assigned by the super call from slot 1, so its tag can be
        // cleared here.
        this.webView.setTag(null);
        // Every root gets the binding tag, so looking the binding up from any of them finds this
        // instance.
        setRootTag(roots);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the empty pass that clears the flag.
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
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the framework never has to rebind.
        return false;
    }
}
