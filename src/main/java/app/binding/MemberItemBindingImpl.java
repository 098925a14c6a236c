/*
 * Binds an inflated layout whose root LinearLayout becomes MemberItemBinding's containerLayout.
 * mapBindings returns seven slots, with the root at 0 and the six ids of viewIds at 1 to 6. The
 * constructor casts them into the parent's parameter order, then tags the root and schedules a
 * rebind. There are no variables, so dirtyFlags moves from 1 after invalidateAll to 0 after
 * executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;

public class MemberItemBindingImpl extends MemberItemBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {

                viewIds.put(R.id.img_type, 1);
        viewIds.put(R.id.txt_statue, 2);
        viewIds.put(R.id.img_header, 3);
        viewIds.put(R.id.layout_desc, 4);
        viewIds.put(R.id.txt_time, 5);
        viewIds.put(R.id.txt_join_number, 6);
            }

    public MemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, because slot 0 holds the root in addition to the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    public MemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so containerLayout is the layout's top view; the header image sits
        // in slot 3 and the description layout in slot 4.
        super(bindingComponent, root, 0
                        , (android.widget.LinearLayout) bindings[0]
                        , (appframe.view.CircleImageView) bindings[3]
                        , (android.widget.ImageView) bindings[1]
                        , (android.widget.LinearLayout) bindings[4]
                        , (android.widget.TextView) bindings[6]
                        , (android.widget.TextView) bindings[2]
                        , (android.widget.TextView) bindings[5]
                );
        // containerLayout is the root, so this clears the root's layout tag. It must come after
        // the super call, because that call is what assigns the field.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
