/*
 * Binds a guide layout with a LinearLayout root and six id-marked children: a FrameLayout, a
 * CircleImageView, a PriceW6TextView, an AutoScrollVViewPager, a LinearLayout and an EmptyView,
 * all passed to BaseVerticalBannerBinding. mapBindings fills seven slots, slot 0 being the root
 * kept here. The dirty-flag methods only record that a rebind is due, since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;
import appframe.view.viewpager.auto.AutoScrollVViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.ui.widget.EmptyView;

public class ShowGuideBinding extends BaseVerticalBannerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order differs from the base constructor's order: R.id.p6txt_total_comm is slot 3 but is
     * the sixth view argument, cast to PriceW6TextView, and slot 4, the view pager, goes first.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_show_guide_btn, 1);
        sViewsWithIds.put(R.id.cimg_header, 2);
        sViewsWithIds.put(R.id.p6txt_total_comm, 3);
        sViewsWithIds.put(R.id.asvvp_act_title_list, 4);
        sViewsWithIds.put(R.id.ll_empty_view, 5);
        sViewsWithIds.put(R.id.epyv, 6);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public ShowGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view) {
        // Seven slots: 0 for the root plus the six ids above.
        this(bindingComponent, root_view, mapBindings(bindingComponent, root_view, 7, sIncludes, sViewsWithIds));
    }

    public ShowGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot; a mismatch fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root_view, 0
                , (AutoScrollVViewPager) bindings[4]
                , (CircleImageView) bindings[2]
                , (EmptyView) bindings[6]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (PriceW6TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_view);
        // Called after setRootTag so the root already points to this binding when the rebind is
        // scheduled.
        invalidateAll();
    }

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
        // Stays true from construction until the first executeBindings, because the flag is never
        // 0 before that.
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
