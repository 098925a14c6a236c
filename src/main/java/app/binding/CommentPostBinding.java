/*
 * Binds a layout with a root FrameLayout and three views found by id, and declares no data
 * variables, so its rebind cycle only sets and clears one dirty bit. The two-argument constructor
 * collects the views into a slot array, then hands that array to the three-argument one. That
 * constructor passes the views to the superclass and schedules the first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class CommentPostBinding extends ImportFlag 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids fill
     * slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_comment, 1);
        sViewsWithIds.put(R.id.sortableninephotolayout, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    // StateFields
    public long mDirtyFlags = -1;
    
    public CommentPostBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots, indices 0 to 3, one more than the highest slot listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CommentPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: the submit
        // view in slot 3 comes first and the text field in slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.calrilor.photopicker.widget.SortableNinePhotoLayout) bindings[2]
            , (appframe.view.ContainsEmojiEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings reports true from construction
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
