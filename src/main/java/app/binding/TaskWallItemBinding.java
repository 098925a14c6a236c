/*
 * Binds a ten-slot task-wall item layout. ProgressItemBinding receives slots 1 to 9 in the order
 * its constructor expects, and slot 0, the root LinearLayout, is kept here as rootLayout2. Dirty
 * tracking uses one long under the instance lock: markDirty sets 0x1 and then requests a rebind,
 * executeBindings resets it to zero without updating views, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class TaskWallItemBinding extends ProgressItemBinding
{
    /**
     * Within this class every read and write of this field happens inside synchronized (this).
     */
    public long dirtyFlags = -1;

    public TaskWallItemBinding(DataBindingComponent bindingComponent, View root)
    {
        // Ten slots: the root at index 0 plus ids 1 to 9 from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    @SuppressWarnings("UnusedDeclaration")
    public TaskWallItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts follow the superclass's parameter order, not the slot order; slot 3 goes
        // first, so renumbering an id in viewsWithIds means reordering these casts too.
        super(bindingComponent,
                root,
                0,
                (LinearLayout) bindings[3],
                (FrameLayout) bindings[5],
                (appframe.view.progressbar.ColorProgressBar) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[1],
                (View) bindings[2]
        );
        // Slot 0 is kept here because the superclass constructor receives only slots 1 to 9.
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);

        setRootTag(root);
        // invalidate all
        markDirty();
    }//combined constructor

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Always false, so no observed field change ever marks this binding dirty.
        return false;
    }

    /**
     * A single dirty bit is set under the lock, and requestRebind() is invoked after the lock is released.
     */
    public void markDirty()
    {
        synchronized (this)
        {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // resets the dirty flags
    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0x0L;
        }
    }

    // reports whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // The initial value -1 also counts as dirty until executeBindings() clears it.
            if (dirtyFlags != 0)
            {
                return true;
            }//if
        }//synchronized
        return false;
    }//q

    /**
     * No included layouts; only the root and the ids below are mapped.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static
    {
        // Slot numbers 1 to 9 are each used once and must match the casts in the constructor.
        viewsWithIds.put(R.id.txt_item_taskwall_type, 1);
        viewsWithIds.put(R.id.view_item_taskwall_line, 2);
        viewsWithIds.put(R.id.box_item_taskwall_cev, 3);
        viewsWithIds.put(R.id.txt_item_taskwall_name, 4);
        viewsWithIds.put(R.id.box_pb_item_taskwall, 5);
        viewsWithIds.put(R.id.pb_item_taskwall, 6);
        viewsWithIds.put(R.id.txt_item_taskwall_pg, 7);
        viewsWithIds.put(R.id.txt_item_taskwall_jl, 8);
        viewsWithIds.put(R.id.txt_item_taskwall_btn, 9);
    }

    // views
    public final LinearLayout rootLayout2;
}
