package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

/**
 * Data-binding class for a layout of 21 mapped slots, with no binding variables: onFieldChange
 * always returns false and the only dirty bit used is 0x1.
 */
public class ActivationBinding extends AccountCenterBinding
{
    public long dirtyFlags = -1;

    public ActivationBinding(DataBindingComponent bindingComponent, View root)
    {
        // The count 21 must be one more than the highest index in viewsWithIds (20), since slot 0
        // holds the root; a smaller count leaves later views out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    @SuppressWarnings("UnusedDeclaration")
    public ActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast index must match the number given to that view's id in viewsWithIds; a
        // mismatch gives a ClassCastException or binds the wrong view.
        super(bindingComponent,
                root,
                0,
                (appframe.view.CircleImageView) bindings[1],
                (EditText) bindings[7],
                (EditText) bindings[14],
                (View) bindings[5],
                (View) bindings[10],
                (View) bindings[12],
                (View) bindings[16],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (appframe.view.BaseStrTextView) bindings[20],
                (TextView) bindings[2],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[15]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root tag is cleared once the view has been taken from slot 0.
        this.rootLayout.setTag(null);

        // setRootTag(root) runs before markDirty so that the binding is attached to the root before the
        // first rebind is requested.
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
     * Sets the single dirty bit under the lock, then calls requestRebind() outside the lock so no lock is held
     * while that call runs.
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
            // Reading under the same lock as the writers keeps this check consistent with
            // markDirty and executeBindings().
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
        // The slot numbers 1 to 20 are array indices used by the constructor casts; 0 is kept for
        // the root.
        viewsWithIds.put(R.id.cimg_header, 1);
        viewsWithIds.put(R.id.txt_name, 2);
        viewsWithIds.put(R.id.txt_enter_btn, 3);
        viewsWithIds.put(R.id.txt_enter_tag, 4);
        viewsWithIds.put(R.id.line_1, 5);
        viewsWithIds.put(R.id.ll_input_code_box, 6);
        viewsWithIds.put(R.id.et_input_code, 7);
        viewsWithIds.put(R.id.txt_error_msg, 8);
        viewsWithIds.put(R.id.txt_change_code_btn, 9);
        viewsWithIds.put(R.id.line_2, 10);
        viewsWithIds.put(R.id.txt_check_card_tag, 11);
        viewsWithIds.put(R.id.line_3, 12);
        viewsWithIds.put(R.id.ll_check_phone_box, 13);
        viewsWithIds.put(R.id.et_sms_code, 14);
        viewsWithIds.put(R.id.txt_sendmsg_btn, 15);
        viewsWithIds.put(R.id.line_4, 16);
        viewsWithIds.put(R.id.txt_check_wx_btn, 17);
        viewsWithIds.put(R.id.txt_open_card_btn, 18);
        viewsWithIds.put(R.id.txt_pass_btn, 19);
        viewsWithIds.put(R.id.txt_has_code_user_goto_btn, 20);
    }

    // views
    public final FrameLayout rootLayout;

}
