/*
 * Binds a record row whose views split into two groups: slots 0 to 4 (the FrameLayout root, a
 * LinearLayout, two plain View dividers and another FrameLayout) are found by tag and kept here,
 * and slots 5 to 10 are found by id and passed to BaseTextGridBinding. The View[] constructor maps
 * all root views at once and hands views[0] to the base. Each tag-found view has its tag cleared
 * after use. No data is bound; the dirty bit only records that a rebind was asked for.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;

public class GuessRecordBinding extends BaseTextGridBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 5 to 10 only, because slots 0 to 4 come from binding tags;
     * R.id.tv_guess_record_used_points is slot 8 and goes in fifth, cast to BaseStrTextView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_guess_record_question, 5);
        sViewsWithIds.put(R.id.tv_guess_record_status, 6);
        sViewsWithIds.put(R.id.tv_guess_record_selected, 7);
        sViewsWithIds.put(R.id.tv_guess_record_used_points, 8);
        sViewsWithIds.put(R.id.tv_guess_record_time, 9);
        sViewsWithIds.put(R.id.tv_guess_record_win_points, 10);
    }

    public final FrameLayout rootLayout;
    public final LinearLayout recordLayout;
    public final View statusDivider;
    public final FrameLayout pointsLayout;
    public final View timeDivider;
    public long dirtyFlags = -1L;

    public GuessRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        // Eleven slots, 0 to 10, so the array covers both the tagged and the id-found views.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 11, sIncludes, sViewsWithIds));
    }

    public GuessRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (BaseStrTextView) bindings[8]
                , (TextView) bindings[10]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Each tag-found view is cast and stored, and then its tag is cleared; the id-found views
        // in slots 5 to 10 keep their tags.
        this.rootLayout.setTag(null);
        this.recordLayout = (LinearLayout) bindings[1];
        this.recordLayout.setTag(null);
        this.statusDivider = (View) bindings[2];
        this.statusDivider.setTag(null);
        this.pointsLayout = (FrameLayout) bindings[3];
        this.pointsLayout.setTag(null);
        this.timeDivider = (View) bindings[4];
        this.timeDivider.setTag(null);
        // Tags each root with this binding, after which invalidateAll marks the first rebind.
        setRootTag(views);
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
