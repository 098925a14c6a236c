/*
 * Binds a payment layout rooted in a LinearLayout that holds a store name, a payment number and an
 * amount view, all found by id. The constructor fills a four-slot array and passes slots 3, 2 and
 * 1 to the parent as amount, number and store name. It then clears the root tag, registers on the
 * root and marks the binding dirty. executeBindings clears the flag only.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW6TextView;

public class PaymentBinding extends PaymentBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root; the store name, payment number and amount take slots 1, 2 and 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txt_store_name, 1);
    sViewsWithIds.put(R.id.txt_payment_no, 2);
    sViewsWithIds.put(R.id.txt_payment_amount, 3);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout llRoot;

  public PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three id-mapped text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
        sViewsWithIds));
  }

  public PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in reverse, 3, 2, 1, because the parent lists the amount first and the store name
    // last.
    super(bindingComponent, root, 0
        , (PriceW6TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    this.llRoot = (LinearLayout) bindings[0];
    // Drops the mapping tag on the root now that the root is held in llRoot.
    this.llRoot.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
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
    // Resetting to 0 makes hasPendingBindings false until markDirty runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
