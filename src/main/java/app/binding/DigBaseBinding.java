/*
 * Abstract base that keeps the views of a digging screen layout as public final fields, each set
 * once in the constructor from arguments a subclass supplies. It binds no data itself. The
 * ViewDataBinding constructor receives the binding component, the root view and the count of
 * observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.dig.widget.DigNumberPickView;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class DigBaseBinding extends ViewDataBinding {
  public final DigNumberPickView digNumberPick;
  public final LinearLayout llDigRoot;
  public final FrameLayout flContainer;
  public final LinearLayout llBottom;
  public final FlingLayout flingLayout;
  public final GifImageView gifView;
  public final RecyclerView rvList;
  public final PriceW6TextView priceFirst;
  public final PriceW6TextView priceSecond;

  /**
   * Callers must pass views in exactly this parameter order. Several parameters share a type, such
   * as the two LinearLayouts and the two PriceW6TextViews, so a swapped pair would still compile
   * but would bind the wrong view.
   */
  public DigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigNumberPickView digNumberPick, LinearLayout llDigRoot, FrameLayout flContainer,
      LinearLayout llDigBottomRoot, FlingLayout flingLayout, GifImageView gifView,
      ImageView gifViewSpin, LinearLayout llDigFatherRoot, RecyclerView rvList,
      TextView tvFatherDigIface, PriceW6TextView priceFirst, TextView tvDigWinCount,
      PriceW6TextView priceSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digNumberPick = digNumberPick;
    this.llDigRoot = llDigRoot;
    this.flContainer = flContainer;
    // The parameter llDigBottomRoot is exposed under the shorter name llBottom.
    this.llBottom = llDigBottomRoot;
    this.flingLayout = flingLayout;
    this.gifView = gifView;
    this.rvList = rvList;
    this.priceFirst = priceFirst;
    this.priceSecond = priceSecond;
  }

}
