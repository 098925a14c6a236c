/*
 * Fills a shop-payment transaction detail screen from a TransactionDetailEntity. bindDetail stores
 * the entity, sets bit 0x1 and schedules a pass, and markDirty sets bit 0x2 for the initial pass.
 * executeBindings takes and clears the flags under the lock, then reads each displayed value from
 * the entity once. If either bit was set, it writes the texts and visibilities to the views. The
 * preferential flag controls whether three views are visible, and a missing payment description is
 * shown as empty text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BR;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class ShopPayTransactionDetailBinding extends TransactionDetailBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 18 are found by id. Slots 0 to 11 are tagged views, and several of them receive
     * entity values.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.ll_shop_pay_tran_detail_contener, 13);
        sViewsWithIds.put(R.id.img_benefit_msg, 14);
        sViewsWithIds.put(R.id.shop_pay_preferential_info, 15);
        sViewsWithIds.put(R.id.tv_shop_pay_offline_sn, 16);
        sViewsWithIds.put(R.id.fl_shop_pay_service_staff, 17);
        sViewsWithIds.put(R.id.img_shop_pay_service_staff, 18);
    }
    /**
     * Bit 0x1 means the detail changed and bit 0x2 means the initial pass was requested. Higher
     * bits are only set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    public final PriceW6TextView paymentAmountView;
    public final TextView paymentTimeView;
    public final PriceW3TextView orderAmountView;
    public final TextView storeNameView;

    public ShopPayTransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the refresh layout as root in slot 0, tagged views in 1 to 11, id views in 12
        // to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ShopPayTransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The refresh layout in slot 0 is itself the root. The argument order follows the parent's
        // parameters, for example the card box from slot 3 first and the staff frame from slot 17
        // second.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[17]
            , (NormalHeaderView) bindings[12]
            , (ImageView) bindings[14]
            , (CircleImageView) bindings[18]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (PullRefreshLayout) bindings[0]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (View) bindings[6]
            );
        this.paymentAmountView = (PriceW6TextView) bindings[1];
        // Each bound view's tag was the lookup marker and is cleared once the view is found.
        this.paymentAmountView.setTag(null);
        this.paymentTimeView = (TextView) bindings[10];
        this.paymentTimeView.setTag(null);
        this.orderAmountView = (PriceW3TextView) bindings[4];
        this.orderAmountView.setTag(null);
        this.storeNameView = (TextView) bindings[7];
        this.storeNameView.setTag(null);
        // These parent fields were set by the super call, and their tags are cleared in the same
        // way.
        this.bodyBox.setTag(null);
        this.cardBox.setTag(null);
        this.refreshLayout.setTag(null);
        this.childCardName.setTag(null);
        this.mainCardTime.setTag(null);
        this.scMsg.setTag(null);
        this.mainCardName.setTag(null);
        this.usedButton.setTag(null);
        setRootTag(root);
        // mark all bindings dirty to trigger the first binding
        markDirty();
    }
    // marks all bindings as dirty and schedules a rebind
    public void markDirty() {
        synchronized(this) {
            // Assigning 0x2 still leaves a bit inside the 0x3 mask, so the next pass performs a
            // full update either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // applies the entity's values to the views
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A bindDetail call made while views are
        // being updated then sets a new bit and schedules another pass, so the change still
        // reaches the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iDetailIsHasPreferentialDetailIsHasPreferential = false;
        String detailStoreName = null;
        String detailOrderAmount = null;
        int detailIsHasPreferentialViewVISIBLEViewGONE = 0;
        String detailPaymentAmount = null;
        String detailPaymentMode = null;
        String detailPaymentDescription = null;
        String detailPaymentTime = null;
        String detailStaffName = null;
        // Read once into a local, so the whole pass uses one entity even if bindDetail replaces
        // the field meanwhile.
        TransactionDetailEntity detail = this.detail;
        boolean iDetailPaymentDescriptionNull = false;

        // 0x3 covers both the detail bit and the initial-pass bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null detail leaves every value at its default: null texts and a false flag, so
                // the three preferential views become GONE.
                if (detail != null) {
                    // read detail.is_has_preferential
                    iDetailIsHasPreferentialDetailIsHasPreferential = detail.getIs_has_preferential();
                    // read detail.store_name
                    detailStoreName = detail.getStore_name();
                    // read detail.payment_amount
                    detailPaymentAmount = detail.getPayment_amount();
                    // read detail.payment_time
                    detailPaymentTime = detail.getPayment_time();
                    // read detail.order_amount
                    detailOrderAmount = detail.getOrder_amount();
                    // read detail.payment_mode
                    detailPaymentMode = detail.getPayment_mode();
                    // read detail.payment_description
                    detailPaymentDescription = detail.getPayment_description();
                    // read detail.staff_name
                    detailStaffName = detail.getStaff_name();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(iDetailIsHasPreferentialDetailIsHasPreferential) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read detail.payment_description == null
                iDetailPaymentDescriptionNull = (detailPaymentDescription) == (null);
            // read detail.is_has_preferential ? View.VISIBLE : View.GONE
            detailIsHasPreferentialViewVISIBLEViewGONE = ((iDetailIsHasPreferentialDetailIsHasPreferential) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(iDetailPaymentDescriptionNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


        }
        // Example: a detail with a null description and is_has_preferential true gives "" for both
        // description texts and VISIBLE for bodyBox, cardBox and usedButton.
        if ((dirtyFlags & 0x3L) != 0) {

            // read detail.payment_description == null ? "" : detail.payment_description
            detailPaymentDescription = ((iDetailPaymentDescriptionNull) ? (""): detailPaymentDescription);
            // GONE rather than INVISIBLE, so hidden views take no layout space.
            this.bodyBox.setVisibility(detailIsHasPreferentialViewVISIBLEViewGONE);
            this.cardBox.setVisibility(detailIsHasPreferentialViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves a view untouched when the new text equals the
            // text it already shows.
            TextViewBindingAdapter.setText(this.paymentAmountView, detailPaymentAmount);
            TextViewBindingAdapter.setText(this.paymentTimeView, detailPaymentTime);
            TextViewBindingAdapter.setText(this.orderAmountView, detailOrderAmount);
            TextViewBindingAdapter.setText(this.storeNameView, detailStoreName);
            TextViewBindingAdapter.setText(this.childCardName, detailStaffName);
            // The same description string is written to both mainCardTime and scMsg.
            TextViewBindingAdapter.setText(this.mainCardTime, detailPaymentDescription);
            TextViewBindingAdapter.setText(this.scMsg, detailPaymentDescription);
            TextViewBindingAdapter.setText(this.mainCardName, detailPaymentMode);
            // usedButton follows the same preferential flag as the two boxes.
            this.usedButton.setVisibility(detailIsHasPreferentialViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including between bindDetail and the scheduled pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void bindDetail(TransactionDetailEntity detail) {
        // The field is written before the locked flag update, and executeBindings reads it after
        // taking the flags under the same lock, so the scheduled pass sees this entity.
        this.detail = detail;
        synchronized(this) {
            // OR keeps the 0x2 bit if the initial pass has not run yet.
            mDirtyFlags |= 0x1L;
        }
        // Listeners watching the detail property are told of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not observed field by field, so a change made to it in place shows up only
        // after another bindDetail call.
        return false;
    }
}
