/*
 * Binds a guess-comment list item. mapBindings collects the root LinearLayout at slot 0 and
 * eighteen id-mapped views at slots 1 to 18, and the second constructor casts them into
 * ProfileBaseBinding's constructor order. The views include the commenter's CircleImageView
 * avatar, badge and card images, name and time texts, and the nested containers. The object holds
 * only a dirty flag: it is set to 0x1 on construction and cleared by executeBindings, and
 * onFieldChange returns false for every change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;

public class GuessCommentItemBinding extends ProfileBaseBinding {
    public static final IncludedLayouts sIncludes = null;
    public final LinearLayout rootLayout;

    /**
     * Keys are the item's view ids and values are their slots; the count of nineteen passed to
     * mapBindings is the highest slot plus one.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.rl_guess_commer_infos_box, 1);
        sViewsWithIds.put(R.id.img_guess_commer_header, 2);
        sViewsWithIds.put(R.id.ll_guess_commer_name_box, 3);
        sViewsWithIds.put(R.id.tv_guess_commer_name, 4);
        sViewsWithIds.put(R.id.img_user_card, 5);
        sViewsWithIds.put(R.id.img_user_agent, 6);
        sViewsWithIds.put(R.id.img_guess_commer_badge, 7);
        sViewsWithIds.put(R.id.ll_guess_comm_utils, 8);
        sViewsWithIds.put(R.id.tv_guess_comm_time, 9);
        sViewsWithIds.put(R.id.tv_guess_comm_guess, 10);
        sViewsWithIds.put(R.id.tv_guess_comm_cev, 11);
        sViewsWithIds.put(R.id.img_guess_comm_commer_btn, 12);
        sViewsWithIds.put(R.id.tv_guess_comm_delete_state, 13);
        sViewsWithIds.put(R.id.ll_guess_zz_comm_box, 14);
        sViewsWithIds.put(R.id.tv_guess_zz_comm, 15);
        sViewsWithIds.put(R.id.ll_guess_comm_cs_box, 16);
        sViewsWithIds.put(R.id.ll_guess_comm_cs, 17);
        sViewsWithIds.put(R.id.tv_guess_comm_cs_more_btn, 18);
    }

    public GuessCommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public GuessCommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass's parameter order, not slot order: slot 12 (the comment button
        // image) is first and slot 15 is last. A new view must be placed at the matching position
        // here and in the superclass constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[12],
                (ImageView) bindings[7],
                (CircleImageView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[14],
                (RelativeLayout) bindings[1],
                (TextView) bindings[11],
                (BaseStrTextView) bindings[18],
                (TextView) bindings[13],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[15]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used to find the root before setRootTag stores this binding on
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirtyAndRebuild();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirtyAndRebuild() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
