/*
 * Concrete binding that shows a text value in priceView. setText stores the value, sets dirty bit
 * 0, notifies under BR.price and schedules a rebind; markDirty sets bit 1 to force a full refresh.
 * executeBindings takes and clears the flags under the lock and applies the stored text through
 * TextViewBindingAdapter whenever either bit was set. mapBindings fills 2 slots, the root and the
 * price view, with no views mapped by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceW6LinearBinding extends app.databinding.PriceW6Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: text changed, bit 1: full invalidation
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final LinearLayout rootLayout;

    public PriceW6LinearBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    public PriceW6LinearBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The price view's tag is cleared too, because it carries the text expression.
        this.priceView.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            // OR keeps any pending bit 1, so a full refresh already queued is not lost.
            mDirtyFlags |= 0x1L;
        } // end synchronized (this)
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            // Assignment replaces a pending bit 0 as well, which is harmless since both bits lead
            // to the same update.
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
        // Read after the flags were taken; a setText that lands in between sets bit 0 again, so
        // another pass follows and applies it.
        java.lang.String text = this.text;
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
        // No fields are observed, so this never reports a change.
        return false;
    }

}
