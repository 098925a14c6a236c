/*
 * Declares the fields for a card home header: a CircleImageView avatar, four DrawableTextView menu
 * entries, a utility FrameLayout, an update image, a price text, a tag text, an AnimWaveView and
 * three plain text views. Subclasses hand the inflated views to the constructor, which stores each
 * in a final field. The parameter list differs from the field order and takes more views than are
 * stored, so callers must follow the constructor's signature exactly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;
import appframe.view.CleverImageView;
import appframe.view.DrawableTextView;
import appframe.view.waveview.AnimWaveView;

import com.brivivio.mo2o.common.view.PriceW6TextView;

public abstract class VipCardHomeBinding2 extends ViewDataBinding {

  public final CircleImageView avatar;
  public final DrawableTextView menuMyCard;
  public final DrawableTextView menuSBuy;
  public final DrawableTextView menuDiscount;
  public final DrawableTextView menuBenefits;
  public final FrameLayout utilsBox;
  public final ImageView updateButton;
  public final PriceW6TextView cardNem;
  public final BaseStrTextView surplusTag;
  public final AnimWaveView waveView;
  public final TextView cardName;
  public final TextView userName;
  public final TextView cardDetailText;

  /**
   * The fifteen view parameters start with the wave view, although it is declared later among the
   * fields. An implementation must pass each view at its parameter position, or a view of the same
   * type could land in the wrong field.
   */
  public VipCardHomeBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , AnimWaveView waveView
      , CircleImageView avatar
      , DrawableTextView menuMyCard
      , DrawableTextView menuSBuy
      , DrawableTextView menuDiscount
      , DrawableTextView menuBenefits
      , FrameLayout utilsBox
      , CleverImageView imageView16
      , FrameLayout imgHeadPortraitBox
      , ImageView updateButton
      , PriceW6TextView cardNem
      , BaseStrTextView surplusTag
      , TextView cardName
      , TextView cardDetailText
      , TextView userName) {
    // Passes the local field count to ViewDataBinding before any view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.waveView = waveView;
    this.avatar = avatar;
    this.menuMyCard = menuMyCard;
    this.menuSBuy = menuSBuy;
    this.menuDiscount = menuDiscount;
    this.menuBenefits = menuBenefits;
    this.utilsBox = utilsBox;
    this.updateButton = updateButton;
    this.cardNem = cardNem;
    this.surplusTag = surplusTag;
    this.cardName = cardName;
    // userName is the last parameter but is assigned before cardDetailText. The assignment order
    // has no effect because each field is set independently.
    this.userName = userName;
    this.cardDetailText = cardDetailText;
  }
}
