/*
 * Binds a layout whose root is a LinearLayout containing an icon, a FrameLayout box and two texts,
 * each found by id. The short constructor maps the tree into a five-slot array. The array
 * constructor casts the slots in the order ItemNameBinding2 expects, clears the root's tag,
 * records this binding on the root and schedules a first pass. With no variables bound, a pass
 * only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;

public class ItemNameBindingImpl extends ItemNameBinding2  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The four ids take slots 1 to 4 because slot 0 is the root, which is why mapBindings is
        // asked for five entries.
        sViewsWithIds.put(R.id.item_icon, 1);
        sViewsWithIds.put(R.id.box_item_name, 2);
        sViewsWithIds.put(R.id.item_name_n, 3);
        sViewsWithIds.put(R.id.item_name_s, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public ItemNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to FrameLayout and goes first because the base constructor lists the box
        // before the icon.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
