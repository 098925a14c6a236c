/*
 * Binds a layout whose root is a View array, mapping six slots through viewsWithIds.
 * UserHeaderBinding receives root[0] and slots 2 to 5, while slots 0 and 1 are kept here as
 * rootLayout and guessUserBackground with their tags cleared. The dirty flag works as in the other
 * bindings: markDirty sets 0x1 under the lock and then requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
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

public class GuessUserBinding extends UserHeaderBinding
{
    public long dirtyFlags = -1;

    public GuessUserBinding(DataBindingComponent bindingComponent, View[] root)
    {
        // Six slots: 0 and 1 for the two views kept here, 2 to 5 for the ids registered in
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @SuppressWarnings("UnusedDeclaration")
    public GuessUserBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings)
    {
        // Only root[0] is passed up, while setRootTag below receives the whole array.
        super(bindingComponent,
                root[0],
                0,
                (appframe.view.CircleImageView) bindings[3],
                (LinearLayout) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no entry in viewsWithIds, unlike slots 2 to 5, yet it is cast and has its tag
        // cleared just like the root.
        this.guessUserBackground = (View) bindings[1];
        this.guessUserBackground.setTag(null);

        // setRootTag(View[]) takes the whole root array, unlike setRootTag(View) in the single-root bindings.
        setRootTag(root);
        // invalidate all
        markDirty();
    }//combined constructor

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    /**
     * The flag is written under the lock; requestRebind() runs after the lock is released.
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
        // Numbering starts at 2 because slots 0 and 1 are filled outside this table.
        viewsWithIds.put(R.id.ll_guess_user_msg, 2);
        viewsWithIds.put(R.id.iv_guess_user_head, 3);
        viewsWithIds.put(R.id.tv_guess_user_points, 4);
        viewsWithIds.put(R.id.tv_ranking_list, 5);
    }

    // views
    public final FrameLayout rootLayout;
    public final View guessUserBackground;

}
