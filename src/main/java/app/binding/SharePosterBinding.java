/*
 * Maps a share-poster layout into its base binding: background and avatar images, frames, a mask
 * view, an info text and a share button, with the root frame kept as rootLayout. The constructor
 * collects twelve views by id, passes them in the base class's parameter order and marks the
 * binding dirty. No data expressions exist, so a bind pass only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class SharePosterBinding extends MineHeaderBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids fill slots 1 to 12; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.rl_fx_box, 3);
        sViewsWithIds.put(R.id.iv_ff, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.fl_share_btn_box, 6);
        sViewsWithIds.put(R.id.btn_share_to_prize, 7);
        sViewsWithIds.put(R.id.tv_info, 8);
        sViewsWithIds.put(R.id.fl_stroke, 9);
        sViewsWithIds.put(R.id.fl_content, 10);
        sViewsWithIds.put(R.id.mask, 11);
        sViewsWithIds.put(R.id.iv_two, 12);
    }
    /**
     * Overwritten with 0x1 in the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public SharePosterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 13 holds slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SharePosterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: slot 7 (btn_share_to_prize) goes first and slot 8
        // (tv_info) last. Slot 1 (rl_root) is a RelativeLayout passed eleventh and is a separate
        // view from the root frame in slot 0. Slot 11 (mask) is passed as a plain View.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[9]
            , (CircleImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (View) bindings[11]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (BaseStrTextView) bindings[8]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag the root carried for mapping, then links the binding and schedules the
        // first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // The only bit this class sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Marks the binding clean; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until a pass runs after construction or after markAllDirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no field changes are tracked.
        return false;
    }

}
