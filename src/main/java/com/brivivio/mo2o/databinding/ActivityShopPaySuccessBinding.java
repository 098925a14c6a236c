/*
 * Binds a ShopPayAfterEntity to the activity_shop_pay_success layout. Four text views show its
 * first reduction, payment amount, order-amount-to-point value and store name, and eight more
 * views, including the refresh header, empty view, scroll view and list, are exposed as fields for
 * callers to drive directly. setShopPayAfterEntity sets bit 0x1 of mDirtyFlags and invalidateAll
 * sets bit 0x2; executeBindings consumes both under synchronized(this) before writing. Static
 * inflate and bind create instances, and bind accepts only a root tagged for this layout. Values
 * are written as read, with no replacement for null.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import appframe.view.DrawableTextView;
import appframe.view.LockedListView;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterEntity;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.R;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class ActivityShopPaySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives id-only views slots 5 to 12 of the bindings array; slots 0 to 4 are the root refresh
     * layout and the four bound text views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.view_empty, 6);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.scroller_view, 7);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.ll_point, 8);
        sViewsWithIds.put(R.id.txt_payment_no, 9);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.img_shop_pay_suc_payment_mode, 10);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_receive_award, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }
    public final NormalHeaderView header;
    public final ImageView imgShopPaySucPaymentMode;
    public final LockedListView listView;
    public final LinearLayout llPoint;
    public final PullRefreshLayout refreshlayout;
    public final ScrollView scrollerView;
    public final TextView txtFirst;
    public final PriceW6TextView txtPaymentAmount;
    public final TextView txtPaymentNo;
    public final TextView txtPoints;
    public final DrawableTextView txtReceiveAward;
    public final TextView txtStoreName;
    public final EmptyView viewEmpty;
    private ShopPayAfterEntity mShopPayAfterEntity;
    /**
     * All bits set, so hasPendingBindings is true until the first pass; the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityShopPaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the array size, one past the highest slot 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.header = (NormalHeaderView) bindings[5];
        this.imgShopPaySucPaymentMode = (ImageView) bindings[10];
        this.listView = (LockedListView) bindings[12];
        this.llPoint = (LinearLayout) bindings[8];
        // The root is the PullRefreshLayout, and its marker tag is cleared like those of the bound
        // text views.
        this.refreshlayout = (PullRefreshLayout) bindings[0];
        this.refreshlayout.setTag(null);
        this.scrollerView = (ScrollView) bindings[7];
        this.txtFirst = (TextView) bindings[4];
        this.txtFirst.setTag(null);
        this.txtPaymentAmount = (PriceW6TextView) bindings[3];
        this.txtPaymentAmount.setTag(null);
        this.txtPaymentNo = (TextView) bindings[9];
        this.txtPoints = (TextView) bindings[1];
        this.txtPoints.setTag(null);
        this.txtReceiveAward = (DrawableTextView) bindings[11];
        this.txtStoreName = (TextView) bindings[2];
        this.txtStoreName.setTag(null);
        this.viewEmpty = (EmptyView) bindings[6];
        setRootTag(root);
        // Schedules an initial pass so the four bound views are written even before an entity is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is accepted; other ids return false and a wrong object type fails at
        // the cast.
        switch(variableId) {
            case 10 :
                setShopPayAfterEntity((ShopPayAfterEntity) variable);
                return true;
        }
        return false;
    }

    public void setShopPayAfterEntity(ShopPayAfterEntity ShopPayAfterEntity) {
        // Stores the reference outside the lock and marks bit 0x1 under it, then schedules a
        // rebind rather than writing views now.
        this.mShopPayAfterEntity = ShopPayAfterEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public ShopPayAfterEntity getShopPayAfterEntity() {
        return mShopPayAfterEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a setter called during this pass leaves bits
        // for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopPayAfterEntityFirst_reduction = null;
        java.lang.String shopPayAfterEntityPayment_amount = null;
        java.lang.String shopPayAfterEntityOrderAmountToPoint = null;
        java.lang.String shopPayAfterEntityStore_name = null;
        // One read of the field keeps all four values from the same entity.
        com.brivivio.mo2o.core_model.shoppay.ShopPayAfterEntity shopPayAfterEntity = mShopPayAfterEntity;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all four strings stay null and are written to their views as
                // null; there is no "0" fallback here.
                if (shopPayAfterEntity != null) {
                    // read shopPayAfterEntity.first_reduction
                    shopPayAfterEntityFirst_reduction = shopPayAfterEntity.getFirst_reduction();
                    // read shopPayAfterEntity.payment_amount
                    shopPayAfterEntityPayment_amount = shopPayAfterEntity.getPayment_amount();
                    // read shopPayAfterEntity.orderAmountToPoint
                    shopPayAfterEntityOrderAmountToPoint = shopPayAfterEntity.getOrderAmountToPoint();
                    // read shopPayAfterEntity.store_name
                    shopPayAfterEntityStore_name = shopPayAfterEntity.getStore_name();
                }
        }
        // Bits 0x1 and 0x2 both rewrite all four views, since each depends only on the entity.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.txtFirst, shopPayAfterEntityFirst_reduction);
            TextViewBindingAdapter.setText(this.txtPaymentAmount, shopPayAfterEntityPayment_amount);
            TextViewBindingAdapter.setText(this.txtPoints, shopPayAfterEntityOrderAmountToPoint);
            TextViewBindingAdapter.setText(this.txtStoreName, shopPayAfterEntityStore_name);
        }
    }
    public static ActivityShopPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShopPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShopPaySuccessBinding>inflate(inflater, R.layout.activity_shop_pay_success, root, attachToRoot, bindingComponent);
    }
    public static ActivityShopPaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShopPaySuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_shop_pay_success, null, false), bindingComponent);
    }
    public static ActivityShopPaySuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShopPaySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout raises a RuntimeException showing the tag found.
        if (!"layout/activity_shop_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShopPaySuccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shopPayAfterEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
