/*
 * Abstract base for a transaction detail screen. It holds the header, the refresh layout, the
 * containers, the text views and a divider as final fields, along with a mutable
 * TransactionDetailEntity. A subclass passes its mapped views positionally, then fills the entity
 * through setTransactionDetail and reads it when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class TransactionDetailBaseBinding extends ViewDataBinding {
  /**
   * The {@link TransactionDetailEntity} to use.
   */
  public TransactionDetailEntity transactionDetail;
  public final FrameLayout frameLayout;
  public final NormalHeaderView header;
  public final LinearLayout llTransactionContainer;
  public final LinearLayout llBottomContainer;
  public final LinearLayout llPayAmount;
  public final PullRefreshLayout pullRefresh;
  public final LinearLayout llContent;
  public final TextView tvFirst;
  public final TextView tvSecond;
  public final TextView tvThird;
  public final TextView tvFourth;
  public final View viewDivider;

  /**
   * All fourteen view arguments must follow this order; the five LinearLayouts and four TextViews
   * share types, so a swap would compile and bind the wrong view.
   */
  public TransactionDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, FrameLayout flPayAmount, NormalHeaderView header,
      ImageView imgBenefitMsg, LinearLayout llTransactionContainer,
      LinearLayout llBottomContainer, LinearLayout llContent, PullRefreshLayout pullRefresh,
      LinearLayout shopPayPreferentialInfo,
      TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, View viewDivider) {
    // Fields are assigned only after the ViewDataBinding constructor has set up the binding
    // against _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.header = header;
    this.llTransactionContainer = llTransactionContainer;
    this.llBottomContainer = llBottomContainer;
    this.llPayAmount = llContent;
    this.pullRefresh = pullRefresh;
    this.llContent = shopPayPreferentialInfo;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.viewDivider = viewDivider;
  }

  /**
   * Implementations store the entity and schedule a rebind, because the binding pass reads the
   * field rather than this argument.
   */
  public abstract void setTransactionDetail(TransactionDetailEntity transactionDetail);

}
