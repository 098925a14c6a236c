/*
 * Binds a guess-choice dialog layout. mapBindings walks the inflated tree into a twelve-slot
 * array, and the second constructor casts slots 1 to 11 to the dialog's button, loading GIF,
 * containers, price and text views and EditText, then hands them positionally to
 * AccountSafeBaseBinding. Slot 0 becomes the root FrameLayout. No variables are bound, so
 * executeBindings only clears the flag that markDirtyAndRebuild set when requestRebind scheduled
 * the pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW3TextView;

import pl.droidsonroids.gif.GifImageView;

public class GuessChooseDialogBinding extends AccountSafeBaseBinding {
    public static final IncludedLayouts sIncludes = null;
    public final FrameLayout rootFrame;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Stays at -1 until the constructor sets it to 0x1; any nonzero value means a rebind is still
     * due.
     */
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.ll_guess_choose_dialog_box, 1);
        sViewsWithIds.put(R.id.tv_guess_choose_name, 2);
        sViewsWithIds.put(R.id.tv_guess_choose_odds, 3);
        sViewsWithIds.put(R.id.tv_guess_choose_value_edit, 4);
        sViewsWithIds.put(R.id.ll_guess_choose_min_value_box, 5);
        sViewsWithIds.put(R.id.tv_guess_choose_min_value, 6);
        sViewsWithIds.put(R.id.ll_guess_choose_max_value_box, 7);
        sViewsWithIds.put(R.id.tv_guess_choose_max_value, 8);
        sViewsWithIds.put(R.id.tv_guess_choose_reward, 9);
        sViewsWithIds.put(R.id.bt_submit, 10);
        sViewsWithIds.put(R.id.img_guess_choose_dialog_load, 11);
    }

    public GuessChooseDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public GuessChooseDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the button from slot 10
        // comes first and the EditText from slot 4 comes last. Reordering these casts would hand
        // views to the wrong parameters or make a cast fail at run time.
        super(bindingComponent, root, 0, (Button) bindings[10],
                (GifImageView) bindings[11],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[5],
                (PriceW3TextView) bindings[8],
                (PriceW3TextView) bindings[6],
                (BaseStrTextView) bindings[2],
                (BaseStrTextView) bindings[3],
                (TextView) bindings[9],
                (EditText) bindings[4]);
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

    /**
     * Marks the binding dirty under the lock, then requestRebind asks the library to run
     * executeBindings later.
     */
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
