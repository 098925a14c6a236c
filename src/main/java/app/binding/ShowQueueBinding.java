/*
 * Binds a list header layout with a LinearLayout root and three id-marked children: a FrameLayout,
 * an ImageView and an AutoScrollHViewPager, passed to BaseBannerBinding. mapBindings fills four
 * slots, slot 0 being the root kept here. Since nothing is bound, the remaining methods only set,
 * clear and test one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import appframe.view.viewpager.auto.AutoScrollHViewPager;

import com.brivivio.mo2o.R;

public class ShowQueueBinding extends BaseBannerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 only; slot 0 is the root, found by tag. The base takes them in the order 2, 1,
     * 3, so fl_gg_box comes first.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_list_header_img, 1);
        sViewsWithIds.put(R.id.fl_gg_box, 2);
        sViewsWithIds.put(R.id.show_queue_new_publish, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public ShowQueueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view) {
        // Four slots, 0 to 3; raising a slot number above 3 would also need this count raised.
        this(bindingComponent, root_view, mapBindings(bindingComponent, root_view, 4, sIncludes, sViewsWithIds));
    }

    public ShowQueueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        super(bindingComponent, root_view, 0
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[1]
                , (AutoScrollHViewPager) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_view);
        invalidateAll();
    }

    /**
     * Writes the flag under the object lock, then requests the rebind once the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
