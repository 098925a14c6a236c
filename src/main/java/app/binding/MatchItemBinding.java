/*
 * Binds a nine-slot item layout. CardAdBinding receives every slot, including slot 0 as a
 * LinearLayout, so this class declares no view fields of its own. The dirty flag starts at -1,
 * markDirty sets it to 0x1 under the lock and then requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class MatchItemBinding extends CardAdBinding
{
    public long dirtyFlags = -1;

    public MatchItemBinding(DataBindingComponent bindingComponent, View root)
    {
        // Nine slots: index 0 plus the ids numbered 1 to 8 in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @SuppressWarnings("UnusedDeclaration")
    public MatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 0 goes up as the superclass's first view, so no separate root field is assigned
        // here.
        super(bindingComponent,
                root,
                0,
                (LinearLayout) bindings[0],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (appframe.view.BaseStrTextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[7]
        );
        // rootLayout is not declared in this class, so this clears the tag on the inherited field,
        // which must be non-null once super returns.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidate all
        markDirty();
    }//combined constructor

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Returning false means changes to observed fields never trigger a rebind.
        return false;
    }

    /**
     * Sets bit 0x1 under the lock and calls requestRebind() after the lock is released.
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
            // Checked under the lock, the same one that markDirty and executeBindings() use for writes.
            if (dirtyFlags != 0)
            {
                return true;
            }//if
        }//synchronized
        return false;
    }//q

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static
    {
        // Each put links a layout id to its slot; slots 1 to 8 are all used, and their order must
        // match the casts passed to super.
        viewsWithIds.put(R.id.img_type, 1);
        viewsWithIds.put(R.id.txt_statue, 2);
        viewsWithIds.put(R.id.img_team_logo1, 3);
        viewsWithIds.put(R.id.txt_team1, 4);
        viewsWithIds.put(R.id.img_team_logo2, 5);
        viewsWithIds.put(R.id.txt_team2, 6);
        viewsWithIds.put(R.id.txt_time, 7);
        viewsWithIds.put(R.id.txt_join_number, 8);
    }
}
