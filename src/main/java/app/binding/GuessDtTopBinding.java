/*
 * Binds a layout with several root views, passing six of its views to BaseGuessTopBinding and
 * using views[0] as the root. Slots 0 and 1 are found by their binding tags and slots 2 to 5 by id
 * through the table below. Nothing is bound, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test a dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.guess.details.widget.GuessDtTopView;

public class GuessDtTopBinding extends BaseGuessTopBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only slots 2 to 5; slots 0 and 1 are found by tag, so leaving them out of this table
     * is expected.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_guess_dt_top_msg, 2);
        sViewsWithIds.put(R.id.ic_guess_dt_amuse, 3);
        sViewsWithIds.put(R.id.tv_guess_dt_title, 4);
        sViewsWithIds.put(R.id.tv_guess_dt_samm, 5);
    }

    public long dirtyFlags = -1L;

    public GuessDtTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        // Six slots, 0 to 5; the View[] form of mapBindings searches every root view, not just
        // views[0].
        this(bindingComponent, views, mapBindings(bindingComponent, views, 6, sIncludes, sViewsWithIds));
    }

    public GuessDtTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
                , (LinearLayout) bindings[1]
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (GuessDtTopView) bindings[2]
        );
        // Clears the binding tags on the two views the base class keeps as rootBox and arrowImage,
        // the ones found by tag.
        this.rootBox.setTag(null);
        this.arrowImage.setTag(null);
        // Tags every root in the array with this binding, so a lookup from any of them returns it.
        setRootTag(views);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only bit in use; hasPendingBindings reports true for any nonzero
            // value.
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
