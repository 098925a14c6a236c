/*
 * Binds a layout with several top-level views, so both constructors take a View array. mapBindings
 * fills four slots: slot 3 through the qsv_news id, and slots 0 to 2 through view tags, which is
 * why the text, time text and container have their tags cleared afterwards. The constructor then
 * tags each root with this binding and schedules a rebind that only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.QueueShowView;

import com.brivivio.mo2o.R;

public class QueueNewsBindingImpl extends QueueNewsBinding {
    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.qsv_news, 3);
    }

    public QueueNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    public QueueNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the root view for ViewDataBinding, while setRootTag below receives
        // the whole array.
        super(bindingComponent, roots[0], 0, (LinearLayout) bindings[2],
                (QueueShowView) bindings[3],
                (BaseStrTextView) bindings[0],
                (TextView) bindings[1]);
        this.newsBox.setTag(null);
        this.newsText.setTag(null);
        this.newsTime.setTag(null);
        setRootTag(roots);
        markDirtyAndRebuild();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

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
