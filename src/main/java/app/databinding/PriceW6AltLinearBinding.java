/*
 * Concrete binding whose one expression writes text into priceView. setText stores the value, sets
 * dirty bit 0 and schedules a rebind, while markDirty sets bit 1 for a full refresh;
 * executeBindings takes and clears the flags under the lock and, if either bit was set, applies
 * the text through TextViewBindingAdapter. No views are mapped by id, yet mapBindings still fills
 * 2 slots: the root in slot 0 and priceView in slot 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceW6AltLinearBinding extends app.databinding.PriceW6AltBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: text changed, bit 1: full invalidation
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final LinearLayout rootLayout;

    public PriceW6AltLinearBinding(DataBindingComponent _bindingComponent, View _root) {
        // 2 is the slot count: the root and the price view.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    public PriceW6AltLinearBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The price view's tag is cleared as well as the root's, since it carries the binding
        // expression.
        this.priceView.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    @Override
    public void setText(String text) {
        // The value is stored before the flag is set, so a pass that sees bit 0 reads this value
        // or a newer one.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        } // end synchronized (this)
        // Notifies under BR.price, as PriceW6LinearBinding does.
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is dropped; nothing is lost, because
            // either bit triggers the same setText.
            mDirtyFlags = 0x2L;
        } // end synchronized (this)
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // Right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass
        // writes the current text, which is null if setText has not been called.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, text);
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
        // The local field count is 0 and nothing is observed, so no change is handled.
        return false;
    }

}
