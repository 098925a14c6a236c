/*
 * Concrete binding that maps a five-slot view array for the pager layout: the root FrameLayout at
 * slot 0, and the pager, indicator, OK and close views at slots 1 to 4. The two-argument
 * constructor runs mapBindings, and the second casts the slots and hands four views to
 * PointsViewPagerBinding. It then tags the root and schedules a rebind that only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.PointsView;
import appframe.view.viewpager.auto.AutoScrollHViewPager;

import com.brivivio.mo2o.R;

public class PointsViewPagerBindingImpl extends PointsViewPagerBinding {
    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.ashv, 1);
        sViewsWithIds.put(R.id.point_view, 2);
        sViewsWithIds.put(R.id.txt_ok_btn, 3);
        sViewsWithIds.put(R.id.txt_close_btn, 4);
    }

    public PointsViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PointsViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 are passed in that order because the superclass takes the close text
        // before the OK text; slot 3 is txt_ok_btn and slot 4 is txt_close_btn.
        super(bindingComponent, root, 0, (AutoScrollHViewPager) bindings[1],
                (PointsView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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

    /**
     * Assigned once in the constructor from slot 0; Java allows the declaration below the methods.
     */
    public final FrameLayout rootFrame;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
