/*
 * Declares the fields for a detail page: a refresh header, a body FrameLayout, an avatar, the
 * refresh layout, card and link LinearLayouts, card name and time texts, a message text and a
 * generic usedButton view. Subclasses pass the views to the constructor, which stores them in
 * final fields. Subclasses must also implement bindDetail, and the mutable detail field holds a
 * TransactionDetailEntity for that purpose.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.core_model.shoppay.TransactionDetailEntity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class TransactionDetailBinding2 extends ViewDataBinding {

  public final NormalHeaderView header;
  public final FrameLayout bodyBox;
  public final CircleImageView avatar;
  public final PullRefreshLayout refreshLayout;
  public final LinearLayout cardBox;
  public final LinearLayout mainCardBox;
  public final LinearLayout linkBox;
  public final TextView childCardName;
  public final TextView childCardTime;
  public final TextView mainCardName;
  public final TextView mainCardTime;
  public final TextView scMsg;
  public final View usedButton;
  /**
   * Not final and not set by the constructor, so it stays null until code assigns it.
   */
  public TransactionDetailEntity detail;

  /**
   * Parameter order differs from field order. The refresh layout comes in through the webView2
   * parameter and is stored in refreshLayout.
   */
  public TransactionDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout bodyBox
      , FrameLayout header2
      , NormalHeaderView header
      , ImageView image
      , CircleImageView avatar
      , LinearLayout cardBox
      , LinearLayout mainCardBox
      , PullRefreshLayout webView2
      , LinearLayout linkBox
      , TextView childCardName
      , TextView childCardTime
      , TextView mainCardName
      , TextView mainCardTime
      , TextView scMsg
      , View usedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyBox = bodyBox;
    this.header = header;
    this.avatar = avatar;
    this.cardBox = cardBox;
    this.mainCardBox = mainCardBox;
    // The PullRefreshLayout received as webView2 is exposed as refreshLayout.
    this.refreshLayout = webView2;
    this.linkBox = linkBox;
    this.childCardName = childCardName;
    this.childCardTime = childCardTime;
    this.mainCardName = mainCardName;
    this.mainCardTime = mainCardTime;
    this.scMsg = scMsg;
    // usedButton is typed as View, so callers need to cast it to use any image-specific API.
    this.usedButton = usedButton;
  }

  /**
   * Subclasses decide how the given entity is shown on the stored views.
   */
  public abstract void bindDetail(TransactionDetailEntity detail);
}
