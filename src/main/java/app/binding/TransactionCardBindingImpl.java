/*
 * Binds a card detail layout with a PullRefreshLayout root to StoreDetailBaseBinding. It has
 * nineteen id-tagged views: a refresh header, two card blocks each with a CircleImageView and name
 * and time texts, a link box, an action image, money texts and a WebView. The view-only
 * constructor has mapBindings fill a twenty-slot array. The array constructor casts each slot into
 * the base constructor's order and keeps the root in refreshLayout. No expressions are bound, so
 * the flag methods only record and clear a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class TransactionCardBindingImpl extends StoreDetailBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 19 in layout order, and slot 0 is the root, so the array holds 20
        // entries. For example, the WebView is at 19 and the refresh header at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.ll_child_card_box, 2);
        sViewsWithIds.put(R.id.img_child_card_pic, 3);
        sViewsWithIds.put(R.id.txt_child_card_name, 4);
        sViewsWithIds.put(R.id.txt_child_card_time, 5);
        sViewsWithIds.put(R.id.ll_main_card_box, 6);
        sViewsWithIds.put(R.id.img_main_card_pic, 7);
        sViewsWithIds.put(R.id.txt_main_card_name, 8);
        sViewsWithIds.put(R.id.txt_main_card_time, 9);
        sViewsWithIds.put(R.id.ll_main_child_link, 10);
        sViewsWithIds.put(R.id.ll_card_infos_utils_box, 11);
        sViewsWithIds.put(R.id.txt_sc_msg, 12);
        sViewsWithIds.put(R.id.img_to_used_btn, 13);
        sViewsWithIds.put(R.id.staff_card_money_samm, 14);
        sViewsWithIds.put(R.id.staff_card_money_box, 15);
        sViewsWithIds.put(R.id.staff_card_money_unit, 16);
        sViewsWithIds.put(R.id.staff_card_money, 17);
        sViewsWithIds.put(R.id.staff_card_money_unit_copy, 18);
        sViewsWithIds.put(R.id.wv_vc_dt, 19);
    }
    /**
     * Holds the root from slot 0. It is declared here because the base binding receives only the
     * nineteen child views.
     */
    public final PullRefreshLayout refreshLayout;

    public TransactionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 20 must equal the highest index, 19, plus one. Otherwise the bindings[19] read
        // below would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public TransactionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order comes from the base constructor, not from slot numbers. The header
        // from slot 1 comes first, then the two card images from slots 3 and 7, and the money text
        // from slot 17 comes ahead of its box in slot 15.
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[1]
            , (appframe.view.CircleImageView) bindings[3]
            , (appframe.view.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (appframe.view.BaseStrTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (appframe.view.BaseStrTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.brivivio.mo2o.common.webview.WebView) bindings[19]
            );
        // The cast requires the layout's top element to be a PullRefreshLayout.
        this.refreshLayout = (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        // Stores this binding on the root so later lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever flags were set, including the all-ones start value, with bit 0
                // alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns whether invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag. The views are filled by code that reads the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
