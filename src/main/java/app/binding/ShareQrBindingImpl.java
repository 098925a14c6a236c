/*
 * Builds the share binding from an inflated root. mapBindings places the three id views in slots 1
 * to 3, and the constructor casts them for ShareQrBinding while keeping the FrameLayout root in
 * its own field. dirtyFlags starts with every bit set. markAllDirty in the constructor resets it
 * to one bit, and executeBindings clears it without binding anything else.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class ShareQrBindingImpl extends ShareQrBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * img_qr_code takes slot 1, cimg_header takes slot 2 and txt_close_bt takes slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_qr_code, 1);
        sViewsWithIds.put(R.id.cimg_header, 2);
        sViewsWithIds.put(R.id.txt_close_bt, 3);
    }
    public final FrameLayout rootLayout;

    public ShareQrBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ShareQrBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The header image at slot 2 is passed first to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // The root sits at index 0; its tag is cleared before setRootTag(root).
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one bit set, so hasPendingBindings is true until the scheduled pass runs.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so notifications are ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass.
            this.dirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
