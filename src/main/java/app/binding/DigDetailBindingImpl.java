/*
 * Builds the concrete binding for the layout declared by DigDetailBinding. The short constructor
 * has mapBindings walk the root's view tree into a 36-slot array, using sViewsWithIds to place
 * each view that has an id. The array constructor then casts each slot to its view type, passes
 * the views in the base constructor's parameter order, tags the root and schedules a first pass.
 * No layout variables exist, so the flag methods only track whether a pass is pending.
 */
package app.binding;

import android.view.View;

import com.brivivio.mo2o.R;

public class DigDetailBindingImpl extends DigDetailBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so the 35 ids here fill slots 1 to 35 and the array
        // holds 36 entries.
        sViewsWithIds.put(R.id.dtl_bar, 1);
        sViewsWithIds.put(R.id.img_dig_tag, 2);
        sViewsWithIds.put(R.id.fl_dig_cev, 3);
        sViewsWithIds.put(R.id.img_p_1, 4);
        sViewsWithIds.put(R.id.img_p_2, 5);
        sViewsWithIds.put(R.id.img_p_3, 6);
        sViewsWithIds.put(R.id.img_p_4, 7);
        sViewsWithIds.put(R.id.img_p_5, 8);
        sViewsWithIds.put(R.id.img_p_6, 9);
        sViewsWithIds.put(R.id.img_p_7, 10);
        sViewsWithIds.put(R.id.img_p_8, 11);
        sViewsWithIds.put(R.id.img_p_9, 12);
        sViewsWithIds.put(R.id.img_p_10, 13);
        sViewsWithIds.put(R.id.img_p_11, 14);
        sViewsWithIds.put(R.id.img_p_12, 15);
        sViewsWithIds.put(R.id.img_p_13, 16);
        sViewsWithIds.put(R.id.img_p_14, 17);
        sViewsWithIds.put(R.id.img_p_15, 18);
        sViewsWithIds.put(R.id.img_p_16, 19);
        sViewsWithIds.put(R.id.img_p_17, 20);
        sViewsWithIds.put(R.id.img_p_18, 21);
        sViewsWithIds.put(R.id.img_p_19, 22);
        sViewsWithIds.put(R.id.img_p_20, 23);
        sViewsWithIds.put(R.id.img_p_21, 24);
        sViewsWithIds.put(R.id.ll_goods_box, 25);
        sViewsWithIds.put(R.id.img_dig_details_goods, 26);
        sViewsWithIds.put(R.id.tv_dig_details_goods_name, 27);
        sViewsWithIds.put(R.id.ll_dend_box, 28);
        sViewsWithIds.put(R.id.tv_dend_f, 29);
        sViewsWithIds.put(R.id.tv_dend_time, 30);
        sViewsWithIds.put(R.id.img_dig_pp, 31);
        sViewsWithIds.put(R.id.img_dig_details_btn, 32);
        sViewsWithIds.put(R.id.barrage_box_view, 33);
        sViewsWithIds.put(R.id.ll_dig_details_proess_tag_box, 34);
        sViewsWithIds.put(R.id.tv_dig_details_proess_tag, 35);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public DigDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An id mapped to slot 36 or higher would fall outside this array, so the size must grow
        // along with the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public DigDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order, so the slot numbers
        // jump. For example, pImage1 takes slot 4 (img_p_1) and the next argument, pImage10, takes
        // slot 13 (img_p_10). pImage2 gets slot 5 only after pImage19 has taken slot 22.
        super(bindingComponent, root, 0
            , (appframe.view.BarrageBoxView) bindings[33]
            , (com.brivivio.mo2o.dig.widget.DigToolBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (com.brivivio.mo2o.dig.widget.PpAnimView) bindings[31]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[30]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[27]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[35]
            );
        // Slot 0 is the FrameLayout root; its tag is cleared after mapping, and setRootTag then
        // records this binding on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value that the field initializer gives mDirtyFlags; 0x1
                // is the only flag this binding uses.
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
        // No observable objects are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing bound to the views, a pass only clears the flags, so hasPendingBindings
        // reports false until the next invalidateAll.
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
