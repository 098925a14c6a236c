/*
 * Binds a layout whose root is the PullRefreshLayout and fills three text views from a
 * ShopPayAfterEntity. setEntity stores the entity, raises flag 0x1 and requests a rebind, while
 * invalidateAll raises flag 0x2. executeBindings takes and clears the flags under the lock. If
 * either flag is set, it reads the store name, first reduction and amount-to-point values from the
 * current entity and writes them to their text views. The other views are only mapped into fields.
 */
package app.binding;

import android.view.View;

import app.databinding.BR;

import com.brivivio.mo2o.R;

public class ShopPayAfterBindingImpl extends ShopPayAfterBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids start at slot 4 because slot 0 is the root and slots 1 to 3 hold the three text
        // views whose text is bound; mapBindings locates those without their being listed here.
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.view_empty, 5);
        sViewsWithIds.put(R.id.scroller_view, 6);
        sViewsWithIds.put(R.id.ll_sec_header, 7);
        sViewsWithIds.put(R.id.ll_point, 8);
        sViewsWithIds.put(R.id.ll_cencel_header, 9);
        sViewsWithIds.put(R.id.txt_payment_no, 10);
        sViewsWithIds.put(R.id.txt_amount_name, 11);
        sViewsWithIds.put(R.id.img_shop_pay_suc_payment_mode, 12);
        sViewsWithIds.put(R.id.txt_payment_amount, 13);
        sViewsWithIds.put(R.id.txt_receive_award, 14);
        sViewsWithIds.put(R.id.listView, 15);
    }

    public ShopPayAfterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ShopPayAfterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (appframe.view.LockedListView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.calrilor.pullrefreshview.layout.PullRefreshLayout) bindings[0]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (appframe.view.DrawableTextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.brivivio.mo2o.ui.widget.EmptyView) bindings[5]
            );
        // The root and the three bound text views have their tags cleared once mapping has
        // consumed them.
        this.pullLayout.setTag(null);
        this.txtFirstReduction.setTag(null);
        this.txtPoint.setTag(null);
        this.txtStoreName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; it replaces the all-ones initial value and
                // stays separate from the entity flag 0x1.
                mDirtyFlags = 0x2L;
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
    public void setEntity(com.brivivio.mo2o.core_model.shoppay.ShopPayAfterEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so a constructor-time invalidation
            // and a later setEntity combine to 0x3 rather than one erasing the other.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setEntity during this pass sets a
            // fresh flag and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityFirstReduction = null;
        com.brivivio.mo2o.core_model.shoppay.ShopPayAfterEntity entity = mEntity;
        java.lang.String entityOrderAmountToPoint = null;
        java.lang.String entityStoreName = null;

        // Either flag rebinds the texts, since 0x2 & 0x3 and 0x1 & 0x3 are both nonzero. With a
        // null entity, the three strings stay null and null is handed to each setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (entity != null) {
                    // read entity.first_reduction
                    entityFirstReduction = entity.getFirst_reduction();
                    // read entity.orderAmountToPoint
                    entityOrderAmountToPoint = entity.getOrderAmountToPoint();
                    // read entity.store_name
                    entityStoreName = entity.getStore_name();
                }
        }
        // This uses the same mask as the read block, so the views are written only on a pass that
        // also read fresh values.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFirstReduction, entityFirstReduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPoint, entityOrderAmountToPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStoreName, entityStoreName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
