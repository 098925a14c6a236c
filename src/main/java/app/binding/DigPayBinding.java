/*
 * Binds a layout of 17 view slots. The short constructor has mapBindings collect views under root
 * into an array indexed by the numbers in viewsWithIds, and the second constructor casts each slot
 * to its widget type and passes slots 1 to 16 to DigPickBinding, keeping slot 0 itself. Dirty
 * state is one long guarded by the instance lock: markDirty sets it, executeBindings clears it
 * without touching any view, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class DigPayBinding extends DigPickBinding
{
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from construction; the
     * constructor's markDirty then narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    public DigPayBinding(DataBindingComponent bindingComponent, View root)
    {
        // 17 is the slot count: index 0 for the root plus ids 1 to 16 from viewsWithIds, so every
        // registered number must stay below 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    @SuppressWarnings("UnusedDeclaration")
    public DigPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The argument order is fixed by DigPickBinding's constructor; slot 6, for example, goes
        // first, so renumbering an id in viewsWithIds without reordering these casts hands the
        // wrong view to a field or fails the cast.
        super(bindingComponent,
                root,
                0,
                (com.brivivio.mo2o.dig.widget.DigNumberPickEditView) bindings[6],
                (TextView) bindings[3],
                (appframe.view.RoundAngleFrameLayout) bindings[12],
                (ImageView) bindings[11],
                (ImageView) bindings[4],
                (ImageView) bindings[16],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[7],
                (FrameLayout) bindings[13],
                (LinearLayout) bindings[2],
                (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[10],
                (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[9],
                (TextView) bindings[15],
                (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[14],
                (TextView) bindings[8],
                (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[5]
        );
        // Slot 0 has no entry in viewsWithIds and is kept here as rootLayout, because the
        // superclass receives only slots 1 to 16.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // setRootTag(root) comes first, and markDirty then schedules the initial bind.
        setRootTag(root);
        // invalidate all
        markDirty();
    }//combined constructor

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Returning false means no observed field change ever marks this binding dirty.
        return false;
    }

    /**
     * Only bit 0x1 is ever set; requestRebind() is called after the lock is released.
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

    /**
     * With no included layouts, mapBindings fills slots only from viewsWithIds and the root.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static
    {
        // Each put pairs a layout id with its slot in the bindings array; the numbers run from 1
        // to 16 without gaps or repeats.
        viewsWithIds.put(R.id.ll_cev_box, 1);
        viewsWithIds.put(R.id.ll_size, 2);
        viewsWithIds.put(R.id.ed_goods_size, 3);
        viewsWithIds.put(R.id.img_size_in, 4);
        viewsWithIds.put(R.id.tv_user_limit, 5);
        viewsWithIds.put(R.id.dig_number_pickview, 6);
        viewsWithIds.put(R.id.ll_coupon, 7);
        viewsWithIds.put(R.id.tv_no_coupon, 8);
        viewsWithIds.put(R.id.tv_coupon_mn, 9);
        viewsWithIds.put(R.id.tv_coupon_count, 10);
        viewsWithIds.put(R.id.img_coupon_in, 11);
        viewsWithIds.put(R.id.fl_pay, 12);
        viewsWithIds.put(R.id.ll_pay, 13);
        viewsWithIds.put(R.id.tv_much, 14);
        viewsWithIds.put(R.id.tv_dig_no_sc_tag, 15);
        viewsWithIds.put(R.id.img_top_icon, 16);
    }

    // views
    public final FrameLayout rootLayout;

}
