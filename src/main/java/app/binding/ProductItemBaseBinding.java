/*
 * Abstract base for a product item layout; it keeps three frame containers, a square image, a
 * divider, a progress bar, price views and a label as final fields, which a subclass supplies
 * positionally.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.SquareImageView;

import com.brivivio.mo2o.common.view.PriceW3TextView;

public abstract class ProductItemBaseBinding extends ViewDataBinding {
  public final FrameLayout flFirst;
  public final FrameLayout flSecond;
  public final FrameLayout flThird;
  public final SquareImageView ivSquare;
  public final View viewDivider;
  public final ProgressBar progressBar;
  public final PriceW3TextView priceFirst;
  public final PriceW3TextView priceThird;
  public final TextView tvLabel;

  /**
   * The price parameters are all PriceW3TextView, and the frames are all FrameLayout, so callers
   * must keep this exact order; a swap would compile and bind the wrong view.
   */
  public ProductItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFirst, FrameLayout flSecond, FrameLayout flThird, SquareImageView ivSquare,
      View viewDivider, ProgressBar progressBar, PriceW3TextView priceFirst, PriceW3TextView priceSecond,
      PriceW3TextView priceThird, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFirst = flFirst;
    this.flSecond = flSecond;
    this.flThird = flThird;
    this.ivSquare = ivSquare;
    this.viewDivider = viewDivider;
    this.progressBar = progressBar;
    this.priceFirst = priceFirst;
    this.priceThird = priceThird;
    this.tvLabel = tvLabel;
  }

}
