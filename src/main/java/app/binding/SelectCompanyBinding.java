/*
 * Declares an abstract binding holding a GIF image view, a shipping-selection view and two text
 * views as public final fields, assigned once from the same-named constructor arguments after
 * ViewDataBinding's constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.order.orderreturn.widget.SelectShippingView;

import pl.droidsonroids.gif.GifImageView;

public abstract class SelectCompanyBinding extends ViewDataBinding {
  public final GifImageView loadingImage;

  public final SelectShippingView companySelectView;

  public final TextView cancelButton;

  public final TextView selectCompanyText;

  /**
   * The concrete binding must pass the four views in this order: loading image, selection view,
   * cancel text, then selectCompanyText.
   */
  public SelectCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              GifImageView loadingImage, SelectShippingView companySelectView,
                              TextView cancelButton, TextView selectCompanyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImage = loadingImage;
    this.companySelectView = companySelectView;
    this.cancelButton = cancelButton;
    this.selectCompanyText = selectCompanyText;
  }

}
