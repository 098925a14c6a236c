/*
 * Abstract base for a store detail layout; it keeps a header, two circular images, a banner, four
 * LinearLayout sections with their labels, a price view, description and title text, and a WebView
 * as final fields. A subclass passes its mapped views in constructor order, and the
 * ViewDataBinding constructor gets only the component, root and field count. It binds no data
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;

public abstract class StoreDetailBaseBinding extends ViewDataBinding {
  public final NormalHeaderView header;
  public final CircleImageView civAvatar;
  public final CircleImageView civBrand;
  public final ImageView ivBanner;
  public final LinearLayout llFirst;
  public final LinearLayout llSecond;
  public final LinearLayout llThird;
  public final PriceW6TextView tvPriceW6;
  public final LinearLayout llFourth;
  public final TextView tvFirstLabel;
  public final TextView tvSecondLabel;
  public final BaseStrTextView tvDesc;
  public final TextView tvThirdLabel;
  public final BaseStrTextView tvTitleStr;
  public final TextView tvFourthLabel;
  public final WebView webView;

  /**
   * Callers must match this order exactly. The many LinearLayout, TextView and BaseStrTextView
   * parameters mean a misplaced argument still compiles but lands in the wrong field.
   */
  public StoreDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NormalHeaderView header, CircleImageView civAvatar, CircleImageView civBrand,
      ImageView ivBanner, LinearLayout llFirst, LinearLayout llSecond, LinearLayout llExtra,
      LinearLayout llThird, PriceW6TextView tvPriceW6, LinearLayout llFourth, TextView tvFirstLabel,
      TextView tvExtraLabel, TextView tvExtra, TextView tvSecondLabel, BaseStrTextView tvDesc,
      TextView tvThirdLabel, BaseStrTextView tvTitleStr, TextView tvFourthLabel,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.civAvatar = civAvatar;
    this.civBrand = civBrand;
    this.ivBanner = ivBanner;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.tvPriceW6 = tvPriceW6;
    this.llFourth = llFourth;
    this.tvFirstLabel = tvFirstLabel;
    this.tvSecondLabel = tvSecondLabel;
    this.tvDesc = tvDesc;
    this.tvThirdLabel = tvThirdLabel;
    this.tvTitleStr = tvTitleStr;
    this.tvFourthLabel = tvFourthLabel;
    // The WebView type is the app's own com.brivivio.mo2o.common.webview.WebView, not
    // android.webkit.WebView.
    this.webView = webView;
  }

}
