/*
 * Binds a card home layout with a FrameLayout root to VipCardHomeBinding2. It has fifteen
 * id-tagged views: an AnimWaveView, a CircleImageView, four DrawableTextViews, two FrameLayouts, a
 * CleverImageView, an ImageView, a price text and text views. mapBindings fills a sixteen-slot
 * array, and the array constructor casts the slots into the base constructor's order and keeps the
 * root in rootLayout. No expressions are bound, so the flag methods only record and clear a
 * pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class VipCardHomeBindingImpl extends VipCardHomeBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 15 and the root takes slot 0, so the array size is 16. For example,
        // the wave view is at 10 and the tag text at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.fl_vc_home_header_utils_box, 2);
        sViewsWithIds.put(R.id.txt_vc_home_to_card_detail, 3);
        sViewsWithIds.put(R.id.ptxt_vc_home_card_nem, 4);
        sViewsWithIds.put(R.id.img_head_portrait_box, 5);
        sViewsWithIds.put(R.id.cimg_vc_home_user_header, 6);
        sViewsWithIds.put(R.id.txt_vc_home_user_name, 7);
        sViewsWithIds.put(R.id.txt_vc_home_card_name, 8);
        sViewsWithIds.put(R.id.img_vc_home_update_btn, 9);
        sViewsWithIds.put(R.id.awv_vc_home, 10);
        sViewsWithIds.put(R.id.dtxt_vc_home_to_myccard, 11);
        sViewsWithIds.put(R.id.dtxt_vc_home_to_s_buy, 12);
        sViewsWithIds.put(R.id.dtxt_vc_home_to_discount, 13);
        sViewsWithIds.put(R.id.dtxt_vc_home_to_benefits, 14);
        sViewsWithIds.put(R.id.txt_mycard_surplus_tag, 15);
    }
    /**
     * Holds the root from slot 0, which the base binding does not receive.
     */
    public final FrameLayout rootLayout;

    public VipCardHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 16 covers slot 0 through the highest mapped index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public VipCardHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order. The wave view from slot 10
        // is first and the avatar from slot 6 second, and the four DrawableTextView arguments come
        // from slots 14, 13, 11 and 12 in that order.
        super(bindingComponent, root, 0
            , (appframe.view.waveview.AnimWaveView) bindings[10]
            , (appframe.view.CircleImageView) bindings[6]
            , (appframe.view.DrawableTextView) bindings[14]
            , (appframe.view.DrawableTextView) bindings[13]
            , (appframe.view.DrawableTextView) bindings[11]
            , (appframe.view.DrawableTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (appframe.view.CleverImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[4]
            , (appframe.view.BaseStrTextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The cast requires the layout's top element to be a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The lock guards the flag against concurrent reads, and requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from the constructor's invalidateAll until the first execute.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable variables exist for this layout.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag and nothing else, because the header views are filled by code through
        // the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
