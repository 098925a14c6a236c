/*
 * Binds a product item layout with a LinearLayout root to ProductItemBaseBinding. That layout has
 * a square image with a mask view, three FrameLayout message boxes each holding a price-style text
 * view, a ProgressBar and a name text. mapBindings builds an eleven-slot array, and the array
 * constructor reorders and casts the slots into the base constructor's parameter list. The flag
 * methods carry no bound data and only report and clear a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class GoodsCountdownBindingImpl extends ProductItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten ids take slots 1 to 10. The root takes slot 0, so the array passed around is 11
        // long.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_goods_pic, 1);
        sViewsWithIds.put(R.id.img_goods_pic_mask, 2);
        sViewsWithIds.put(R.id.fl_start_msg, 3);
        sViewsWithIds.put(R.id.tv_start_msg, 4);
        sViewsWithIds.put(R.id.fl_count_msg, 5);
        sViewsWithIds.put(R.id.pb_num, 6);
        sViewsWithIds.put(R.id.tv_count_msg, 7);
        sViewsWithIds.put(R.id.fl_end_msg, 8);
        sViewsWithIds.put(R.id.tv_end_msg, 9);
        sViewsWithIds.put(R.id.txt_goods_name, 10);
    }
    public final LinearLayout rootLayout;

    public GoodsCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 must cover slot 0 plus the highest mapped index, 10. Otherwise indexing the
        // array in the next constructor would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public GoodsCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is set by the base constructor. The three FrameLayouts come from
        // slots 5, 8 and 3, ahead of the image in slot 1, so each cast must match the view type in
        // the layout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (appframe.view.SquareImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[7]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[9]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The root comes from slot 0, which is not in the id table.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaching the binding to the root lets later lookups from that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting bit 0 replaces the all-ones value from the field initializer, so a single bit marks
     * the need for a rebind.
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
            // Checked inside the lock so a concurrent executeBindings cannot clear the flag
            // between read and return.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; the view contents are set elsewhere through the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
