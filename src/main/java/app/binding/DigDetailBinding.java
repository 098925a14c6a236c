/*
 * Declares an abstract binding that exposes thirty-four views of one layout as public final
 * fields, so code holding the binding reaches each view directly instead of searching the tree.
 * The fields get values only in the constructor. It first passes the binding component, root and
 * local field count to ViewDataBinding, then assigns each field from the argument of the same
 * name. A concrete subclass supplies the views, so which view ends up in which field depends
 * entirely on the argument order it uses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BarrageBoxView;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.dig.widget.DigToolBar;
import com.brivivio.mo2o.dig.widget.PpAnimView;

public abstract class DigDetailBinding extends ViewDataBinding {
  /**
   * Final like every view field here: it is set once during construction and never reassigned, so
   * holders may keep the reference for the binding's lifetime.
   */
  public final BarrageBoxView barrageBoxView;

  public final DigToolBar toolBar;

  public final RelativeLayout digCevLayout;

  public final ImageView detailsButton;

  public final ImageView detailsGoodsImage;

  public final PpAnimView ppAnimView;

  public final ImageView digTagImage;

  /**
   * The twenty-one pImage fields are declared in name order rather than number order, so pImage10
   * through pImage19 sit between pImage1 and pImage2, and the constructor arguments follow the
   * same order.
   */
  public final ImageView pImage1;

  public final ImageView pImage10;

  public final ImageView pImage11;

  public final ImageView pImage12;

  public final ImageView pImage13;

  public final ImageView pImage14;

  public final ImageView pImage15;

  public final ImageView pImage16;

  public final ImageView pImage17;

  public final ImageView pImage18;

  public final ImageView pImage19;

  public final ImageView pImage2;

  public final ImageView pImage20;

  public final ImageView pImage21;

  public final ImageView pImage3;

  public final ImageView pImage4;

  public final ImageView pImage5;

  public final ImageView pImage6;

  public final ImageView pImage7;

  public final ImageView pImage8;

  public final ImageView pImage9;

  public final LinearLayout dendBox;

  public final LinearLayout detailsTagBox;

  public final TextView dendFText;

  public final PriceW6TextView dendTimeText;

  public final PriceW3TextView detailsGoodsNameText;

  public final PriceW3TextView detailsProcessTagText;

  /**
   * The view arguments are positional, and callers must keep this exact order, because
   * neighbouring arguments of the same type, such as the pImage views, would silently swap if
   * misordered.
   */
  public DigDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          BarrageBoxView barrageBoxView, DigToolBar toolBar,
                          RelativeLayout digCevLayout, ImageView detailsButton,
                          ImageView detailsGoodsImage, PpAnimView ppAnimView,
                          ImageView digTagImage, ImageView pImage1, ImageView pImage10,
                          ImageView pImage11, ImageView pImage12, ImageView pImage13,
                          ImageView pImage14, ImageView pImage15, ImageView pImage16,
                          ImageView pImage17, ImageView pImage18, ImageView pImage19,
                          ImageView pImage2, ImageView pImage20, ImageView pImage21,
                          ImageView pImage3, ImageView pImage4, ImageView pImage5, ImageView pImage6,
                          ImageView pImage7, ImageView pImage8, ImageView pImage9,
                          LinearLayout dendBox, LinearLayout detailsTagBox,
                          LinearLayout goodsBox, TextView dendFText, PriceW6TextView dendTimeText,
                          PriceW3TextView detailsGoodsNameText,
                          PriceW3TextView detailsProcessTagText) {
    // The base constructor runs before any field below is assigned, so every view field is still
    // null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageBoxView = barrageBoxView;
    this.toolBar = toolBar;
    this.digCevLayout = digCevLayout;
    this.detailsButton = detailsButton;
    this.detailsGoodsImage = detailsGoodsImage;
    this.ppAnimView = ppAnimView;
    this.digTagImage = digTagImage;
    this.pImage1 = pImage1;
    this.pImage10 = pImage10;
    this.pImage11 = pImage11;
    this.pImage12 = pImage12;
    this.pImage13 = pImage13;
    this.pImage14 = pImage14;
    this.pImage15 = pImage15;
    this.pImage16 = pImage16;
    this.pImage17 = pImage17;
    this.pImage18 = pImage18;
    this.pImage19 = pImage19;
    this.pImage2 = pImage2;
    this.pImage20 = pImage20;
    this.pImage21 = pImage21;
    this.pImage3 = pImage3;
    this.pImage4 = pImage4;
    this.pImage5 = pImage5;
    this.pImage6 = pImage6;
    this.pImage7 = pImage7;
    this.pImage8 = pImage8;
    this.pImage9 = pImage9;
    this.dendBox = dendBox;
    this.detailsTagBox = detailsTagBox;
    this.dendFText = dendFText;
    this.dendTimeText = dendTimeText;
    this.detailsGoodsNameText = detailsGoodsNameText;
    this.detailsProcessTagText = detailsProcessTagText;
  }

}
