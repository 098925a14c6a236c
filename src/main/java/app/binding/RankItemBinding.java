/*
 * Binds a ranking list item. mapBindings gathers the root LinearLayout at slot 0 and seven
 * id-mapped views: rank text and icon, avatar, name, tag, and two price-style point texts. The
 * second constructor then passes these views to RankBaseBinding. After tagging the root with this
 * binding it calls markDirtyAndRebuild, and the scheduled executeBindings only resets the flag
 * because no data is bound.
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
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;

public class RankItemBinding extends RankBaseBinding {
    public static final IncludedLayouts sIncludes = null;
    public final LinearLayout rootLayout;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.txt_rank, 1);
        sViewsWithIds.put(R.id.ic_rank, 2);
        sViewsWithIds.put(R.id.img_head_portrait, 3);
        sViewsWithIds.put(R.id.txt_name, 4);
        sViewsWithIds.put(R.id.txt_tag, 5);
        sViewsWithIds.put(R.id.txt_point_w3, 6);
        sViewsWithIds.put(R.id.txt_point_w6, 7);
    }

    public RankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids. This count must stay above the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public RankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: the rank icon from slot 2 comes first and the
        // rank text from slot 1 comes sixth. Slot 5, registered as txt_tag, is cast to ImageView,
        // so that id must be an image view in the layout.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (CircleImageView) bindings[3],
                (TextView) bindings[4],
                (PriceW3TextView) bindings[6],
                (PriceW6TextView) bindings[7],
                (TextView) bindings[1],
                (ImageView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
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
