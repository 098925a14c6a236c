/*
 * Binds a VIP card layout rooted in a LinearLayout with five views found by id. The constructor
 * fills a six-slot array and passes slots 2, 1, 5, 4 and 3 to the parent as flag, head, used
 * money, phone and name. It then clears the root's tag, registers on the root and marks the
 * binding dirty. executeBindings only resets the flag, since no values are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class VipCardBinding extends VipCardBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root; the head, flag, name, phone and used money take slots 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_vipcard_user_head, 1);
    sViewsWithIds.put(R.id.img_vipcard_is_main_card, 2);
    sViewsWithIds.put(R.id.tv_vipcard_user_name, 3);
    sViewsWithIds.put(R.id.tv_vipcard_phone_num, 4);
    sViewsWithIds.put(R.id.tv_vipcard_has_used_money, 5);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout llRoot;

  public VipCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  public VipCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed out of numeric order to match the parent's parameters; for example, slot 5,
    // used money, is the third argument.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
    );
    this.llRoot = (LinearLayout) bindings[0];
    // Removes the mapping tag from the root once it is held in llRoot.
    this.llRoot.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Overwrites rather than ORs, which is enough since 0x1 is the only bit this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing under the lock pairs with hasPendingBindings, which then reports false until
      // markDirty runs again.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }

}
