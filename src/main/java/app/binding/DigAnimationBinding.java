/*
 * Binds a layout whose root FrameLayout holds eight views that are found by resource id and handed
 * to the parent binding; it binds no values of its own. The first constructor maps the view tree
 * into a nine-slot array and passes it to the second. The second clears the root's tag, registers
 * this binding on the root and marks it dirty. After that, executeBindings only clears the dirty
 * state, so hasPendingBindings is false once the first pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW6TextView;

public class DigAnimationBinding extends DiggingBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so the
   * ids take slots 1 to 8.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_dig_wa_dig_back_cloud, 1);
    sViewsWithIds.put(R.id.img_dig_wa_dig_spade, 2);
    sViewsWithIds.put(R.id.img_dig_wa_dig_left_cloud, 3);
    sViewsWithIds.put(R.id.img_dig_wa_dig_right_cloud, 4);
    sViewsWithIds.put(R.id.img_dig_wa_dig_fly_left, 5);
    sViewsWithIds.put(R.id.img_dig_wa_dig_fly_line, 6);
    sViewsWithIds.put(R.id.img_dig_wa_dig_fly_right, 7);
    sViewsWithIds.put(R.id.tv_dig_digging_count, 8);
  }

  /**
   * Starts with every bit set, but the constructor replaces it with 0x1 through markDirty.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout flRoot;

  public DigAnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 plus the eight views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
        sViewsWithIds));
  }

  public DigAnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so slot 1 comes
    // first and slot 2 comes seventh.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (PriceW6TextView) bindings[8]
    );
    this.flRoot = (FrameLayout) bindings[0];
    this.flRoot.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // A single bit is enough because executeBindings() binds nothing.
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
