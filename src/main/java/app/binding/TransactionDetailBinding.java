/*
 * Binds a TransactionDetailEntity to a transaction detail layout. The constructor maps eighteen
 * slots: slots 0 to 9 are tagged views whose tags it clears, and slots 10 to 17 are found by id.
 * It then marks the binding dirty with bit 0x2. setTransactionDetail stores a new entity, sets bit
 * 0x1 and requests a rebind. executeBindings copies and clears the flags, reads every entity
 * getter once, and writes text and visibility to the tagged views whenever either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.BR;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class TransactionDetailBinding extends TransactionDetailBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids start at 10 because slots 0 to 9 belong to the tagged views that receive bound values.
    sViewsWithIds.put(R.id.header, 10);
    sViewsWithIds.put(R.id.ll_shop_pay_tran_detail_contener, 11);
    sViewsWithIds.put(R.id.ll_ref_btn, 12);
    sViewsWithIds.put(R.id.txt_ref_tag, 13);
    sViewsWithIds.put(R.id.fl_pay_amount, 14);
    sViewsWithIds.put(R.id.img_benefit_msg, 15);
    sViewsWithIds.put(R.id.shop_pay_preferential_info, 16);
    sViewsWithIds.put(R.id.tv_shop_pay_offline_sn, 17);
  }

  /**
   * These four views exist only in this subclass and get their text from the entity, so they are
   * cast here from slots 1, 3, 6 and 9.
   */
  public final PriceW3TextView priceNeedToPay;
  public final PriceW3TextView priceOrderAmount;
  public final TextView tvStoreName;
  public final TextView tvCreateTime;
  /**
   * Bit 0x1 means the entity changed and bit 0x2 means a full rebind was requested; the binding
   * pass uses 0x4, 0x8, 0x10 and 0x20 only in its local copy.
   */
  public long mDirtyFlags = -1L;

  public TransactionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eighteen slots: ten tagged views (0 to 9) plus eight id-mapped views (10 to 17).
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  @Override
  public void setTransactionDetail(TransactionDetailEntity transactionDetail) {
    // Stored before the flag is raised, so a pass started by that flag always reads this entity.
    this.transactionDetail = transactionDetail;
    synchronized (this) {
      // ORs the bit instead of assigning it, so a pending 0x2 from markDirtyAll survives.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the transactionDetail property changed.
    notifyPropertyChanged(BR.transactionDetail);
    super.requestRebind();
  }

  public TransactionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The header goes to the parent from slot 10, the bottom container from slot 4 and the root
    // PullRefreshLayout from slot 0; each slot follows the parent's parameter order.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[14]
        , (NormalHeaderView) bindings[10]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[11]
        , (PullRefreshLayout) bindings[0]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (View) bindings[5]
    );
    // Each view in slots 0 to 9 gets its mapping tag cleared here, either through a parent field
    // or through one of the four fields below.
    this.frameLayout.setTag(null);
    this.llBottomContainer.setTag(null);
    // Each field is assigned before its setTag call because these final fields are set only here.
    this.priceNeedToPay = (PriceW3TextView) bindings[1];
    this.priceNeedToPay.setTag(null);
    this.priceOrderAmount = (PriceW3TextView) bindings[3];
    this.priceOrderAmount.setTag(null);
    this.tvStoreName = (TextView) bindings[6];
    this.tvStoreName.setTag(null);
    this.tvCreateTime = (TextView) bindings[9];
    this.tvCreateTime.setTag(null);
    this.pullRefresh.setTag(null);
    this.tvSecond.setTag(null);
    this.tvThird.setTag(null);
    this.viewDivider.setTag(null);
    setRootTag(root);
    // Called last, so the first rebind sees every field assigned.
    markDirtyAll();
  }

  /**
   * Marks all bindings dirty and schedules a rebind.
   */
  public void markDirtyAll() {
    synchronized (this) {
      // Replaces any pending bits; this is harmless because executeBindings() tests both bits with the mask 0x3.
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
  public void executeBindings() {
    // Copying and clearing under one lock means a setTransactionDetail call during this pass sets
    // a fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String transactionDetailOrderAmount = null;
    java.lang.String transactionDetailPaymentMode = null;
    java.lang.String transactionDetailCreateTime = null;
    int transactionDetailIsHasPreferentialViewVISIBLEViewGONE = 0;
    java.lang.String transactionDetailPaymentDescription = null;
    boolean transactionDetailPaymentDescriptionIsNull = false;
    java.lang.String transactionDetailPaymentDescriptionOrEmpty = null;
    boolean transactionDetailIsHasPreferential = false;
    java.lang.String transactionDetailStoreName = null;
    java.lang.String transactionDetailNeedToPayAmount = null;
    // Read once into a local so that every getter call in this pass uses the same entity.
    TransactionDetailEntity transactionDetail = this.transactionDetail;

    // Both flag sources lead to the same full rebind; there is no per-field partial update.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null entity every string stays null and isHasPreferential stays false. Example:
      // null gives GONE on the three views, null text on five views and "" on tvSecond.
      if (transactionDetail != null) {
        // read transactionDetail.orderAmount
        transactionDetailOrderAmount = transactionDetail.getOrder_amount();
        // read transactionDetail.paymentMode
        transactionDetailPaymentMode = transactionDetail.getPayment_mode();
        // read transactionDetail.createTime
        transactionDetailCreateTime = transactionDetail.getCreate_time();
        // read transactionDetail.paymentDescription
        transactionDetailPaymentDescription = transactionDetail.getPayment_description();
        // read transactionDetail.isHasPreferential
        transactionDetailIsHasPreferential = transactionDetail.getIs_has_preferential();
        // read transactionDetail.storeName
        transactionDetailStoreName = transactionDetail.getStore_name();
        // read transactionDetail.needToPayAmount
        transactionDetailNeedToPayAmount = transactionDetail.getNeed_to_pay_amount();
      }
      // Records which visibility branch applies: 0x8 means has-preferential (VISIBLE), 0x4 means
      // GONE.
      if ((dirtyFlags & 0x3L) != 0) {
        if (transactionDetailIsHasPreferential) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // read transactionDetail.paymentDescription == null
      transactionDetailPaymentDescriptionIsNull =
          (transactionDetailPaymentDescription == null);
      // read transactionDetail.isHasPreferential ? View.VISIBLE : View.GONE
      transactionDetailIsHasPreferentialViewVISIBLEViewGONE =
          ((transactionDetailIsHasPreferential) ? (View.VISIBLE) : (View.GONE));
      // Records 0x20 when the payment description is null and 0x10 when it is present.
      if ((dirtyFlags & 0x3L) != 0) {
        if (transactionDetailPaymentDescriptionIsNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      // read transactionDetail.paymentDescription == null ? "" : transactionDetail.paymentDescription
      transactionDetailPaymentDescriptionOrEmpty =
          ((transactionDetailPaymentDescriptionIsNull) ? ("") :
              (transactionDetailPaymentDescription));
    }
    // All writes happen after every value is computed, so each view in this pass reflects one
    // consistent entity.
    if ((dirtyFlags & 0x3L) != 0) {

      // The same visibility drives frameLayout, llBottomContainer and viewDivider, so all three
      // show or hide together.
      this.frameLayout.setVisibility(transactionDetailIsHasPreferentialViewVISIBLEViewGONE);
      this.llBottomContainer.setVisibility(transactionDetailIsHasPreferentialViewVISIBLEViewGONE);
      // TextViewBindingAdapter.setText skips the update when the new text equals what the view
      // already shows.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceNeedToPay, transactionDetailNeedToPayAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceOrderAmount, transactionDetailOrderAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, transactionDetailStoreName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, transactionDetailCreateTime);
      // tvSecond gets "" rather than null when the entity has no payment description.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond,
          transactionDetailPaymentDescriptionOrEmpty);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, transactionDetailPaymentMode);
      this.viewDivider.setVisibility(transactionDetailIsHasPreferentialViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable fields are registered; changes come only through
    // setTransactionDetail.
    return false;
  }

}
