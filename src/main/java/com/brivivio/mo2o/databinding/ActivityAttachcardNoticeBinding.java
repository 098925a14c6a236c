/*
 * Binds the views of the activity_attachcard_notice layout to typed fields. The static table maps
 * six view ids to slots, the constructor has mapBindings fill a seven-slot array and casts each
 * slot into its field, and the inflate and bind factories all end in that constructor. The layout
 * declares no variables, so the dirty flag only records whether executeBindings has run since the
 * last invalidateAll.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public class ActivityAttachcardNoticeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, so the six ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    public final NormalFooterView footer;
    public final NormalHeaderView header;
    public final RecyclerView list;
    private final FrameLayout mboundView0;
    public final PullRefreshLayout refreshLayout;
    public final EmptyView viewEmpty;
    public final View viewTimeAxis;

    static {
        sViewsWithIds.put(R.id.view_time_axis, 1);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.refreshLayout, 2);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.header, 3);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.footer, 4);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.list, 5);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.view_empty, 6);
    }

    public ActivityAttachcardNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root plus the six ids in sViewsWithIds; a cast below fails if a
        // layout view has a different class than its field.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.footer = (NormalFooterView) bindings[4];
        this.header = (NormalHeaderView) bindings[3];
        this.list = (RecyclerView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker tag on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        this.refreshLayout = (PullRefreshLayout) bindings[2];
        this.viewEmpty = (EmptyView) bindings[6];
        this.viewTimeAxis = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; requestRebind then schedules
            // executeBindings, which resets the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Always reports the variable as unknown, since this binding has no variables to set.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAttachcardNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAttachcardNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAttachcardNoticeBinding) DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.activity_attachcard_notice, root, attachToRoot, bindingComponent);
    }

    public static ActivityAttachcardNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAttachcardNoticeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.activity_attachcard_notice, null, false), bindingComponent);
    }

    public static ActivityAttachcardNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAttachcardNoticeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout passes; any other view, including one with no
        // tag, reaches the exception.
        if ("layout/activity_attachcard_notice_0".equals(view.getTag())) {
            return new ActivityAttachcardNoticeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
