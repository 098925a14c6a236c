/*
 * Binds a layout with a LinearLayout root and thirteen id-tagged views to DigBaseBinding. Those
 * views include a FlingLayout, a RecyclerView, a GifImageView, a DigNumberPickView and several
 * price text views. mapBindings fills a fourteen-slot array, and the array constructor casts each
 * slot into the base constructor's argument order. The dirty-flag methods share mDirtyFlags under
 * the instance lock, but with no bound expressions they only track whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class DigRedeemBindingImpl extends DigBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers 1 to 13 follow layout order. Slot 0 is the root, which is why the array
        // size is 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_tip_box, 1);
        sViewsWithIds.put(R.id.fll_list_box, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.gif_loading, 4);
        sViewsWithIds.put(R.id.rl_bottom, 5);
        sViewsWithIds.put(R.id.tv_paid, 6);
        sViewsWithIds.put(R.id.tv_paid_num, 7);
        sViewsWithIds.put(R.id.tv_obtain, 8);
        sViewsWithIds.put(R.id.iv_gold, 9);
        sViewsWithIds.put(R.id.tv_obtain_num, 10);
        sViewsWithIds.put(R.id.dig_number_pickview, 11);
        sViewsWithIds.put(R.id.fl_alipay, 12);
        sViewsWithIds.put(R.id.fl_wechat, 13);
    }
    public final LinearLayout rootLayout;

    public DigRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and places each listed view at its mapped index. The
        // count of 14 must be one more than the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DigRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes the argument order. For example, the number picker from slot
        // 11 is passed first and the tip FrameLayout from slot 1 third, so reordering the table
        // means updating these indexes too.
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.dig.widget.DigNumberPickView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (com.calrilor.pullrefreshview.layout.FlingLayout) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[7]
            );
        // The root sits in slot 0 and is cast to LinearLayout, which must match the layout's top
        // element.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag leaves it free for other use once binding lookup is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Invalidating here leaves exactly bit 0 set, so the first hasPendingBindings() check reports pending work.
        invalidateAll();
    }

    /**
     * Writes bit 0 under the lock and then calls requestRebind. The lock keeps the write
     * consistent with hasPendingBindings and executeBindings on other threads.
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
            // Returns true between invalidateAll and the next executeBindings, and false
            // afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this layout declares no observable variables to watch.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 is the whole binding step, because no view properties are driven by
        // expressions here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
