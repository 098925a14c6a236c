/*
 * Binds a LinearLayout-rooted layout with a button and an empty box, both found by id. The
 * constructor fills a three-slot array, hands slots 1 and 2 to the parent, clears the root tag,
 * registers on the root and requests one rebind. That rebind only resets the dirty flag to 0,
 * since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import appframe.view.DrawableTextView;

import com.brivivio.mo2o.R;

public class GuessDtBinding extends GuessDtBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root, so the button takes slot 1 and the empty box takes slot 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_guess_dt_comm_btn, 1);
    sViewsWithIds.put(R.id.view_empty_box, 2);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout llRoot;

  public GuessDtBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
        sViewsWithIds));
  }

  public GuessDtBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (DrawableTextView) bindings[1]
        , (FrameLayout) bindings[2]
    );
    this.llRoot = (LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings relied on, once the root is held in llRoot.
    this.llRoot.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Runs outside the lock, so the rebind is scheduled without holding this binding's monitor.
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
    // No observable fields are registered, so no field change ever triggers a rebind here.
    return false;
  }

}
