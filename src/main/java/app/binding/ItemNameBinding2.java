/*
 * Declares an abstract binding exposing an icon and two text views as public final fields,
 * assigned from the matching constructor arguments after ViewDataBinding's constructor runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNameBinding2 extends ViewDataBinding {
  public final ImageView itemIcon;

  public final TextView itemNameN;

  public final TextView itemNameS;

  /**
   * This argument order is the contract with the concrete binding, which passes its mapped slots
   * in this sequence.
   */
  public ItemNameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                          FrameLayout boxItemName, ImageView itemIcon, TextView itemNameN,
                          TextView itemNameS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemNameN = itemNameN;
    this.itemNameS = itemNameS;
  }

}
