/*
 * Maps a membership card home layout into its base binding: an upgrade-level text, two drawable
 * texts, four box layouts, three price texts for red packets, coupons and points, and two buttons.
 * The root frame is kept as rootLayout. The constructor collects the views by id and marks the
 * binding dirty; since no values are bound, each pass only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.DrawableTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW3TextView;

public class VipCardHomeBinding extends BenefitListBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids fill slots 1 to 12, with slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_upgrade_level, 1);
        sViewsWithIds.put(R.id.dtxt_vc_home_to_myccard, 2);
        sViewsWithIds.put(R.id.drawableTextView, 3);
        sViewsWithIds.put(R.id.ll_more_benefits_box, 4);
        sViewsWithIds.put(R.id.ll_redpacket_box, 5);
        sViewsWithIds.put(R.id.txt_redpacket, 6);
        sViewsWithIds.put(R.id.ll_coupon_box, 7);
        sViewsWithIds.put(R.id.txt_coupon, 8);
        sViewsWithIds.put(R.id.ll_point_box, 9);
        sViewsWithIds.put(R.id.txt_point, 10);
        sViewsWithIds.put(R.id.button1, 11);
        sViewsWithIds.put(R.id.button2, 12);
    }
    /**
     * Replaced by 0x1 during construction.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public VipCardHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 13 holds slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public VipCardHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: the buttons in slots 11 and 12 go first, and the
        // upgrade text in slot 1 goes ninth. The three PriceW3TextView arguments come from slots
        // 8, 10 and 6 (txt_coupon, txt_point, txt_redpacket), so their order decides which price
        // field each view lands in.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (DrawableTextView) bindings[3]
            , (DrawableTextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (BaseStrTextView) bindings[1]
            , (PriceW3TextView) bindings[8]
            , (PriceW3TextView) bindings[10]
            , (PriceW3TextView) bindings[6]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's mapping tag, then ties the binding to the root and schedules a pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // The single pending bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views; the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until a pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are tracked, since the base got a local field count of 0.
        return false;
    }

}
