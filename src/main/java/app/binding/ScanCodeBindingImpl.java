/*
 * Binds an inflated layout rooted at a FrameLayout to ScanCodeBinding. A three-slot array holds
 * the root and the image and text views registered in viewIds, which reach the parent in slot
 * order. The constructor then clears the root tag, links the binding to the root and requests the
 * first rebind, after which executeBindings resets dirtyFlags to 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class ScanCodeBindingImpl extends ScanCodeBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {

                viewIds.put(R.id.iv_scode, 1);
        viewIds.put(R.id.txt_scode, 2);
            }
                // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ScanCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root FrameLayout, 1 for the image and 2 for the editable text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    public ScanCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                        , (android.widget.ImageView) bindings[1]
                        , (android.widget.EditText) bindings[2]
                );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag used during slot matching, before setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
