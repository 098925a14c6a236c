/*
 * Fills one shop-pay history row from an ItemShopPayEntity: the store name, payment amount and
 * creation time go into three text views. setItemShopPayEntity stores the entity, ORs bit 0x1 into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and writes the three texts. All four views are found through index tags, so no id map is
 * needed. The inflate and bind methods are the entry points, and bind checks the root's layout
 * tag.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity;

public class ItemShoppayHosBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view, including the root, has an index tag in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    public final TextView txtShoppaylistName;
    public final TextView txtShoppaylistTime;
    public final PriceW6TextView txtShoppaylistValue;
    // variables
    private ItemShopPayEntity mItemShopPayEntity;

    // runtime
    private long mDirtyFlags = -1L;

    public ItemShoppayHosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 is the name, 2 is the amount view and 3 is the time view.
        // Note that the amount comes before the time.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtShoppaylistName = (TextView) bindings[1];
        this.txtShoppaylistName.setTag(null);
        this.txtShoppaylistTime = (TextView) bindings[3];
        this.txtShoppaylistTime.setTag(null);
        // The amount view uses PriceW6TextView, so the cast fails if slot 2 holds a different view
        // type.
        this.txtShoppaylistValue = (PriceW6TextView) bindings[2];
        this.txtShoppaylistValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the rebind-everything bit and 0x1 is the entity bit. executeBindings
                // tests both together with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 6 is the only variable id accepted. A value that is not an ItemShopPayEntity throws
            // ClassCastException, and other ids return false.
            case 6 :
                setItemShopPayEntity((ItemShopPayEntity) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * When called from a list adapter, each row's new entity ORs in 0x1, and the texts change on
     * the next executeBindings, not at once.
     */
    public void setItemShopPayEntity(ItemShopPayEntity ItemShopPayEntity) {
        this.mItemShopPayEntity = ItemShopPayEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public ItemShopPayEntity getItemShopPayEntity() {
        return mItemShopPayEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemShopPayEntityCreate_time = null;
        java.lang.String mItemShopPayEntityStore_name = null;
        java.lang.String mItemShopPayEntityPayment_amount = null;
        com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity mItemShopPayEntity = this.mItemShopPayEntity;

        // With neither bit set, for example right after a pass with no new entity, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves all three strings null, and those nulls are passed on to
                // the text views.
                if (mItemShopPayEntity != null) {
                    // read mItemShopPayEntity.Create_time
                    mItemShopPayEntityCreate_time = mItemShopPayEntity.getCreate_time();
                    // read mItemShopPayEntity.Store_name
                    mItemShopPayEntityStore_name = mItemShopPayEntity.getStore_name();
                    // read mItemShopPayEntity.Payment_amount
                    mItemShopPayEntityPayment_amount = mItemShopPayEntity.getPayment_amount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three texts are written together. No field is compared with the value the view
            // already shows.
            TextViewBindingAdapter.setText(this.txtShoppaylistName, mItemShopPayEntityStore_name);
            TextViewBindingAdapter.setText(this.txtShoppaylistTime, mItemShopPayEntityCreate_time);
            TextViewBindingAdapter.setText(this.txtShoppaylistValue, mItemShopPayEntityPayment_amount);
        }
    }

    public static ItemShoppayHosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShoppayHosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemShoppayHosBinding)DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.item_shoppay_hos, root, attachToRoot, bindingComponent);
    }
    public static ItemShoppayHosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShoppayHosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the row gets no layout params from a parent before bind
        // runs the tag check.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.item_shoppay_hos, null, false), bindingComponent);
    }
    public static ItemShoppayHosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShoppayHosBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Otherwise a RuntimeException names the tag that
        // was found.
        if (!"layout/item_shoppay_hos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShoppayHosBinding(bindingComponent, view);
    }
}
