/*
 * Binds a FrameLayout-rooted layout with a title text and a second text, both found by id. The
 * short constructor maps the tree into a three-slot array. The array constructor casts the slots
 * into the base fields, tags the root with this binding and requests a first pass, which only
 * clears the dirty flag because nothing is bound.
 */
package app.binding;

import android.view.View;

import com.brivivio.mo2o.R;

public class GuessCloseBindingImpl extends GuessCloseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers feed the constructor: slot 1 holds the title view and becomes
        // titleText, and slot 2 holds the cev view and becomes cevText.
        sViewsWithIds.put(R.id.tv_guess_close_title, 1);
        sViewsWithIds.put(R.id.tv_guess_close_cev, 2);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public GuessCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public GuessCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes cevText before titleText, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
