/*
 * Binds the transaction-detail screen's views to one TransactionDetailEntity. The constructor
 * collects 18 views from the inflated layout through mapBindings, some by their index tag and some
 * by the resource ids in sViewsWithIds, and then marks everything dirty. Setting the entity ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those flags
 * under the object's lock, reads the entity's fields once, and pushes texts and visibility into
 * the views. The static inflate and bind methods are the entry points, and bind accepts only a
 * root view that carries this layout's tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.CircleImageView;
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.R;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class ActivityTransactionDetailBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view resource ids to binding slots 11 to 17. These are the views that mapBindings finds
     * by id rather than by an index tag in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        // These ids come from com.brivivio.mo2o.R while header and the layout come from
        // com.brivivio.mo2o.R; both must resolve to the ids used in the same layout file.
        sViewsWithIds.put(com.brivivio.mo2o.R.id.ll_shop_pay_tran_detail_contener, 12);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.img_benefit_msg, 13);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.shop_pay_preferential_info, 14);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.tv_shop_pay_offline_sn, 15);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.fl_shop_pay_service_staff, 16);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.img_shop_pay_service_staff, 17);
    }
    // views
    public final FrameLayout flOrderAmount;
    public final FrameLayout flShopPayServiceStaff;
    public final NormalHeaderView header;
    public final ImageView imgBenefitMsg;
    public final CircleImageView imgShopPayServiceStaff;
    public final LinearLayout llShopPayPreferentialInfo;
    public final LinearLayout llShopPayTranDetailContener;
    /**
     * The mboundView fields have no public name. They are reachable only through this binding and
     * are written only in executeBindings.
     */
    private final PriceW6TextView mboundView1;
    private final TextView mboundView2;
    private final PriceW3TextView mboundView4;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final PullRefreshLayout refreshlayout;
    public final LinearLayout shopPayPreferentialInfo;
    public final TextView tvServiceStaffName;
    public final TextView tvShopPayOfflineSn;
    public final TextView tvShopPayWay;
    public final View viewShopPayLineHoriz;
    // variables
    private TransactionDetailEntity mTransactionDetailEn;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Each field is cast from a fixed slot of the bindings array, so a slot index that does not
     * match the layout's tags or sViewsWithIds leads to a ClassCastException or a null view.
     */
    public ActivityTransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 18 slots cover indices 0 to 17: 0 to 10 come from index tags in the layout, and 11
        // to 17 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.flOrderAmount = (FrameLayout) bindings[3];
        // Clears the index tag that mapBindings used to find this view, which frees the view's
        // tag. Views found only by id, such as header, keep their tag.
        this.flOrderAmount.setTag(null);
        this.flShopPayServiceStaff = (FrameLayout) bindings[16];
        this.header = (NormalHeaderView) bindings[11];
        this.imgBenefitMsg = (ImageView) bindings[13];
        this.imgShopPayServiceStaff = (CircleImageView) bindings[17];
        this.llShopPayPreferentialInfo = (LinearLayout) bindings[5];
        this.llShopPayPreferentialInfo.setTag(null);
        this.llShopPayTranDetailContener = (LinearLayout) bindings[12];
        this.mboundView1 = (PriceW6TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (PriceW3TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshlayout = (PullRefreshLayout) bindings[0];
        this.refreshlayout.setTag(null);
        this.shopPayPreferentialInfo = (LinearLayout) bindings[14];
        this.tvServiceStaffName = (TextView) bindings[10];
        this.tvServiceStaffName.setTag(null);
        this.tvShopPayOfflineSn = (TextView) bindings[15];
        this.tvShopPayWay = (TextView) bindings[7];
        this.tvShopPayWay.setTag(null);
        this.viewShopPayLineHoriz = (View) bindings[6];
        this.viewShopPayLineHoriz.setTag(null);
        // Runs after every view field has been assigned, because invalidateAll requests a rebind
        // and executeBindings reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the entity changed. For
                // example, after this call the flags hold 0x2, and 0x2 & 0x3 is not zero, so the
                // next executeBindings rewrites every view even if no entity was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock that executeBindings uses to clear the flags, so it never reads a
        // half-done update. Any non-zero flag counts as pending.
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
            // 14 is the only variable id this binding accepts. A value of another type throws
            // ClassCastException here, and any other id returns false to tell the caller the
            // variable was not taken.
            case 14 :
                setTransactionDetailEntity((TransactionDetailEntity) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written first and bit 0x1 is ORed in under the lock, so a rebind already queued
     * by invalidateAll keeps its 0x2 bit as well.
     */
    public void setTransactionDetailEntity(TransactionDetailEntity TransactionDetailEntity) {
        this.mTransactionDetailEn = TransactionDetailEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 14 changed, before the rebind is
        // requested.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public TransactionDetailEntity getTransactionDetailEntity() {
        return mTransactionDetailEn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered with the base class, so no field change ever triggers a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter call that arrives while
            // the views are being updated sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTransactionDetailEnPayment_time = null;
        java.lang.String mTransactionDetailEnPayment_description = null;
        java.lang.String mTransactionDetailEnStaff_name = null;
        java.lang.String mTransactionDetailEnPayment_mode = null;
        boolean mTransactionDetailEnIs_has_preferential = false;
        java.lang.String mTransactionDetailEnStore_name = null;
        // A local snapshot, so all views in this pass are filled from the same entity even if the
        // setter runs concurrently.
        com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity mTransactionDetailEn = this.mTransactionDetailEn;
        java.lang.String mTransactionDetailEnPayment_descriptionJavaLangStringEmpty = "";
        boolean mTransactionDetailEnPayment_descriptionNull = false;
        int mTransactionDetailEnIs_has_preferentialViewVISIBLEViewGONE = 0;
        java.lang.String mTransactionDetailEnPayment_amount = null;
        java.lang.String mTransactionDetailEnOrder_amount = null;

        // Mask 0x3 covers both the entity bit and the invalidate-all bit. If neither is set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity every string stays null and the preferential flag stays
                // false. The three preferential views then become GONE and the description shows
                // the empty string.
                if (mTransactionDetailEn != null) {
                    // read mTransactionDetailEn.payment_time
                    mTransactionDetailEnPayment_time = mTransactionDetailEn.getPayment_time();
                    // read mTransactionDetailEn.staff_name
                    mTransactionDetailEnStaff_name = mTransactionDetailEn.getStaff_name();
                    // read mTransactionDetailEn.payment_description
                    mTransactionDetailEnPayment_description = mTransactionDetailEn.getPayment_description();
                    // read mTransactionDetailEn.payment_mode
                    mTransactionDetailEnPayment_mode = mTransactionDetailEn.getPayment_mode();
                    // read mTransactionDetailEn.is_has_preferential
                    mTransactionDetailEnIs_has_preferential = mTransactionDetailEn.getIs_has_preferential();
                    // read mTransactionDetailEn.store_name
                    mTransactionDetailEnStore_name = mTransactionDetailEn.getStore_name();
                    // read mTransactionDetailEn.payment_amount
                    mTransactionDetailEnPayment_amount = mTransactionDetailEn.getPayment_amount();
                    // read mTransactionDetailEn.order_amount
                    mTransactionDetailEnOrder_amount = mTransactionDetailEn.getOrder_amount();
                }
            // Bits 0x4 and 0x8 record which branch of the preferential check this pass took. They
            // are set only on the local copy, because mDirtyFlags has already been cleared.
            if((dirtyFlags & 0x3L) != 0) {
                if(mTransactionDetailEnIs_has_preferential) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (mTransactionDetailEn.payment_description) == (null)
                mTransactionDetailEnPayment_descriptionNull = (mTransactionDetailEnPayment_description) == (null);


                // read mTransactionDetailEn.is_has_preferential ? View.VISIBLE : View.GONE
                mTransactionDetailEnIs_has_preferentialViewVISIBLEViewGONE = ((mTransactionDetailEnIs_has_preferential) ? (View.VISIBLE) : (View.GONE));


            // Bits 0x10 and 0x20 record whether the description was null. Just below, a null
            // description is replaced by "", so mboundView2 gets "" while the other text views can
            // receive null.
            if((dirtyFlags & 0x3L) != 0) {
                if(mTransactionDetailEnPayment_descriptionNull) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (mTransactionDetailEnPayment_descriptionNull) ? (mTransactionDetailEnPayment_descriptionJavaLangStringEmpty) : (mTransactionDetailEn.payment_description)
                mTransactionDetailEnPayment_description = ((mTransactionDetailEnPayment_descriptionNull) ? (mTransactionDetailEnPayment_descriptionJavaLangStringEmpty) : (mTransactionDetailEnPayment_description));
        }
        // Applies every value at once whenever either dirty bit was set. No view is updated one at
        // a time.
        if ((dirtyFlags & 0x3L) != 0) {

            // One visibility value drives three views. For example, is_has_preferential true gives
            // View.VISIBLE for flOrderAmount, llShopPayPreferentialInfo and viewShopPayLineHoriz,
            // and false gives View.GONE for all three.
            this.flOrderAmount.setVisibility(mTransactionDetailEnIs_has_preferentialViewVISIBLEViewGONE);
            this.llShopPayPreferentialInfo.setVisibility(mTransactionDetailEnIs_has_preferentialViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView1, mTransactionDetailEnPayment_amount);
            TextViewBindingAdapter.setText(this.mboundView2, mTransactionDetailEnPayment_description);
            TextViewBindingAdapter.setText(this.mboundView4, mTransactionDetailEnOrder_amount);
            TextViewBindingAdapter.setText(this.mboundView8, mTransactionDetailEnPayment_time);
            TextViewBindingAdapter.setText(this.mboundView9, mTransactionDetailEnStore_name);
            TextViewBindingAdapter.setText(this.tvServiceStaffName, mTransactionDetailEnStaff_name);
            TextViewBindingAdapter.setText(this.tvShopPayWay, mTransactionDetailEnPayment_mode);
            this.viewShopPayLineHoriz.setVisibility(mTransactionDetailEnIs_has_preferentialViewVISIBLEViewGONE);
        }
    }

    /**
     * Uses the default DataBindingComponent. The root and attachToRoot parameters follow the usual
     * LayoutInflater meaning.
     */
    public static ActivityTransactionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransactionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and builds this binding for it.
        return (ActivityTransactionDetailBinding)DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.activity_transaction_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityTransactionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransactionDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below also applies
        // to this path.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.activity_transaction_detail, null, false), bindingComponent);
    }
    public static ActivityTransactionDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransactionDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from another layout throws
        // RuntimeException, and a null view fails on getTag.
        if (!"layout/activity_transaction_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTransactionDetailBinding(bindingComponent, view);
    }
}
