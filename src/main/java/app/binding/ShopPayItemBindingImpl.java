/*
 * Binds an ItemShopPayEntity to a shop-payment list item. setItem registers the entity, stores it,
 * sets bit 0x1 and requests a rebind. executeBindings then copies the store name, payment status
 * name and amount into three text views. Bit 0x2, set by markAllDirty, forces the first full pass.
 * onFieldChange routes notifications from the registered entity to onItemChanged, which marks the
 * item dirty again. dirtyFlags is always read and written under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.BR;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity;

public class ShopPayItemBindingImpl extends ShopPayItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the view at slot 4 is found by id. mapBindings locates slots 1 to 3, the views that
        // carry bindings, through their binding tags.
        sViewsWithIds.put(R.id.txt_shoppaylist_time, 4);
    }
    public final FrameLayout rootLayout;

    public ShopPayItemBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and four text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(ItemShopPayEntity item) {
        // updateRegistration(0, item) registers item as local field 0, so its change events reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // The flag is set before requestRebind() so the scheduled rebind sees item as dirty.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Notifies observers of the item property, then schedules executeBindings, which reads the
        // new item.
        super.requestRebind();
    }

    public ShopPayItemBindingImpl( androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for item. Slot 4 becomes statusText,
        // slot 3 becomes shopNameText and slot 2 becomes amountText.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (PriceW6TextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The binding tags on slots 1 to 3 are cleared once the views are found. statusText at
        // slot 4 was located by id and keeps its tag.
        this.titleText.setTag(null);
        this.shopNameText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // 0x2 is distinct from the item bit 0x1. Both fall inside the 0x3 mask that
            // executeBindings tests, so either one triggers a full pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item registered in setItem. Any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ItemShopPayEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onItemChanged(ItemShopPayEntity Item, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the item dirty. A notification for a single property returns
            // false and leaves the views as they are.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The local copy shadows the field. The field is zeroed under the lock, so changes
        // arriving during this pass set fresh bits instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemShopPayEntity item = this.item;
        java.lang.String itemPaymentstatusnameOrEmpty = null;
        java.lang.String itemNeedtopayamount = null;
        boolean itemPaymentstatusnameIsNull = false;
        java.lang.String itemStorename = null;
        java.lang.String itemPaymentstatusname = null;

        // Either bit enters evaluation: 0x1 when the item is set or changed, 0x2 on the first
        // pass. For example, 0x2 & 0x3 is 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null.
                if (item != null) {
                    itemNeedtopayamount = item.getNeed_to_pay_amount();
                    itemStorename = item.getStore_name();
                    itemPaymentstatusname = item.getPayment_status_name();
                }


                // Only the status gets the empty-string substitute below. A missing store name or
                // amount stays null.
                itemPaymentstatusnameIsNull = itemPaymentstatusname == null;

                if((dirtyFlags & 0x3L) != 0) {
                    if(itemPaymentstatusnameIsNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // a missing status is shown as an empty string
                itemPaymentstatusnameOrEmpty = ((itemPaymentstatusnameIsNull) ? ("") : (itemPaymentstatusname));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The status string goes into shopNameText, the store name into titleText and the
            // amount into amountText. TextViewBindingAdapter.setText skips the update when the
            // text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, itemPaymentstatusnameOrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemStorename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemNeedtopayamount);
        }
    }
    // pending rebind flags
    public long dirtyFlags = 0xffffffffffffffffL;
}
