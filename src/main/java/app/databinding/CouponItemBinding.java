/*
 * Concrete binding for the coupon item layout, rooted in a LinearLayout. mapBindings fills a
 * 13-slot array, slot 0 the root and slots 1 to 12 the views in sViewsWithIds, and the array
 * constructor routes them into CouponBinding's fields. The layout has no binding expressions, so
 * the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingComponent;

public class CouponItemBinding extends app.databinding.CouponBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first pass; markDirty in the
     * constructor resets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the array constructor reads for that view, so changing one here
        // means changing the matching cast.
        sViewsWithIds.put(R.id.box_coupon, 1);
        sViewsWithIds.put(R.id.bg_coupon_be, 2);
        sViewsWithIds.put(R.id.txt_discount, 3);
        sViewsWithIds.put(R.id.txt_coupon_unit, 4);
        sViewsWithIds.put(R.id.box_others, 5);
        sViewsWithIds.put(R.id.image_benefits, 6);
        sViewsWithIds.put(R.id.txt_benefits_ca, 7);
        sViewsWithIds.put(R.id.txt_benefits_num, 8);
        sViewsWithIds.put(R.id.txt_benefits_unit, 9);
        sViewsWithIds.put(R.id.ic_benefits, 10);
        sViewsWithIds.put(R.id.txt_benefits_ca_1, 11);
        sViewsWithIds.put(R.id.btn_benefits, 12);
    }

    public final LinearLayout rootLayout;

    public CouponItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // 13 is the slot count: the root in slot 0 plus the twelve mapped views.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Cast order follows the superclass parameters, not the slots, and each view goes where
     * BenefitItemView uses it: the coupon box's views (bg_coupon_be, txt_discount,
     * txt_coupon_unit) are benefitsIcon, benefitsNumView and benefitsUnitText; the other box's
     * (image_benefits, txt_benefits_num, txt_benefits_unit) are couponBackground, discountView and
     * couponUnitText. A mismatch fails with a ClassCastException or silently swaps same-typed views.
     */
    public CouponItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Besides the swapped pairs, slot 1 goes to couponBox, 5 to othersBox, 12 to
        // benefitsButton, 10 to benefitsImage, 7 to benefitsCaText and 11 to benefitsCaTextSecond.
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[8]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // invalidate all binding expressions
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        } // end synchronized (this)
        // Schedules executeBindings, which only resets the flag since there are no expressions.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
        // No fields are observed (local field count 0), so this never reports a change.
        return false;
    }

}
