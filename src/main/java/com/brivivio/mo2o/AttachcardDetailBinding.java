/*
 * Gives typed access to the views of the activity_attachcard_detail layout: the pull-refresh
 * container, empty view, header, list and title widget. The constructor calls mapBindings once to
 * gather the views into an array. Slot 0 of that array is the root, and slots 1 to 5 follow the
 * table in the static block; each slot is then cast into its field. The layout declares no
 * variables, so setVariable accepts none and executeBindings only resets the dirty flags.
 * Instances come from the inflate overloads, or from bind, which checks the root's tag first.
 */
package com.brivivio.mo2o;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.vipcard.carddetail.ui.widget.AttachCardDetailTitle;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class AttachcardDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view ID is paired with its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the constructor asks for 6 slots for 5 IDs.
        sViewsWithIds.put(com.brivivio.mo2o.R.id.refreshLayout, 1);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.view_empty, 2);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.header, 3);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.list, 4);
        sViewsWithIds.put(R.id.widget_attached_card_detail_title, 5);
    }

    // views
    @NonNull
    public final NormalHeaderView header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final EmptyView viewEmpty;
    @NonNull
    public final AttachCardDetailTitle widgetAttachedCardDetailTitle;
    /**
     * Starts at -1L, so every bit reads dirty until invalidateAll sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public AttachcardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast depends on its slot matching the static table; changing one without the other
        // gives a ClassCastException or the wrong view.
        this.header = (NormalHeaderView) bindings[3];
        this.list = (RecyclerView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then attaches this binding to the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.refreshLayout = (PullRefreshLayout) bindings[1];
        this.viewEmpty = (EmptyView) bindings[2];
        this.widgetAttachedCardDetailTitle = (AttachCardDetailTitle) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true straight
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings copies the flags and resets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables in this layout, every ID is refused and false is returned.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock keeps a concurrent invalidateAll from being
        // lost between the two steps. The copied flags are not used further because no view
        // depends on a variable.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AttachcardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default component; the four-argument form lets DataBindingUtil inflate
        // into root and attach if asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachcardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AttachcardDetailBinding) DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.activity_attachcard_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AttachcardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachcardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then sends the view through bind so its tag is checked like
        // any other view.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.activity_attachcard_detail, null, false), bindingComponent);
    }

    @NonNull
    public static AttachcardDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachcardDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag string, including a null tag, is
        // rejected with a RuntimeException.
        if (!"layout/activity_attachcard_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttachcardDetailBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
