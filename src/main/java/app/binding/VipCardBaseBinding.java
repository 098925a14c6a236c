/*
 * Abstract base for a VIP card layout; it keeps a main-card flag image, a circular user head
 * image, and used-money, phone and user-name text views as final fields, which a subclass supplies
 * positionally.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class VipCardBaseBinding extends ViewDataBinding {
  public final ImageView ivMainCardFlag;
  public final CircleImageView civUserHead;
  public final TextView tvHasUsedMoney;
  public final TextView tvPhoneNum;
  public final TextView tvUserName;

  /**
   * The three TextView parameters come in the order used money, phone, user name; a swapped pair
   * would compile but show text in the wrong view.
   */
  public VipCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMainCardFlag, CircleImageView civUserHead, TextView tvHasUsedMoney,
      TextView tvPhoneNum, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainCardFlag = ivMainCardFlag;
    this.civUserHead = civUserHead;
    this.tvHasUsedMoney = tvHasUsedMoney;
    this.tvPhoneNum = tvPhoneNum;
    this.tvUserName = tvUserName;
  }

}
