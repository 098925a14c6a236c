/*
 * Binds a friend row whose FrameLayout root holds an avatar and a name view, both found by id.
 * Construction maps the tree into a three-slot array, passes slots 1 and 2 to the parent, clears
 * the root tag, registers on the root and marks the binding dirty. executeBindings then only
 * resets the dirty flag, since no values are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class FriendItemBinding extends FriendItemBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root, so the avatar and the name take slots 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.circleImageView, 1);
    sViewsWithIds.put(R.id.txt_fri_name, 2);
  }

  public long mDirtyFlags = -1L;
  public final FrameLayout flRoot;

  public FriendItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
        sViewsWithIds));
  }

  public FriendItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (TextView) bindings[2]
    );
    this.flRoot = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to identify the root, so later code sees no leftover
    // marker.
    this.flRoot.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Replaces any earlier value instead of ORing, which is enough because one bit is the only
      // state this binding tracks.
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
    // Clearing under the lock keeps hasPendingBindings from reading the flag mid-update; with
    // nothing to bind, this is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
