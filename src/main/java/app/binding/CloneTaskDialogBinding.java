/*
 * Binds a dialog layout with a FrameLayout root and four id-marked children: two image views and
 * two text views that go to BaseDualIconTextBinding. mapBindings fills five slots, slot 0 being
 * the root kept here. The dirty-flag methods only track whether a rebind was asked for, since
 * nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class CloneTaskDialogBinding extends BaseDualIconTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are not the order of the base constructor's arguments: btn_ok is slot 3
     * but goes in second, cast to TextView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.txt_clonetask_dialog, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.ic_clonetask_dialog, 4);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags = -1L;

    public CloneTaskDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view) {
        // Five slots, 0 for the root and 1 to 4 from the id table.
        this(bindingComponent, root_view, mapBindings(bindingComponent, root_view, 5, sIncludes, sViewsWithIds));
    }

    public CloneTaskDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        super(bindingComponent, root_view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_view);
        // Runs last, after the root tag is set, so the first rebind pass has a complete binding to
        // work on.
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
        // True from construction until executeBindings runs, because the flag starts nonzero and
        // invalidateAll sets it to 1.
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
