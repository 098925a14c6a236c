/*
 * Wraps the task-wall layout, whose root view is a single RecyclerView, and exposes it as
 * recyclerview. The binding has no variables, so setVariable refuses every id and executeBindings
 * only clears the dirty flags. Instances come from the static inflate methods or from bind, which
 * checks the root's layout tag.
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

public class ActivityUserTaskwallBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because the only view is the root, which mapBindings finds in slot 0 through its index
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView recyclerview;

    // runtime
    private long mDirtyFlags = -1L;

    public ActivityUserTaskwallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: slot 0 is the RecyclerView root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerview = (RecyclerView) bindings[0];
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag. It makes hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always false, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityUserTaskwallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserTaskwallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUserTaskwallBinding)DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.activity_user_taskwall, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserTaskwallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserTaskwallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.activity_user_taskwall, null, false), bindingComponent);
    }
    public static ActivityUserTaskwallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserTaskwallBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, so a RecyclerView from another
        // layout cannot be wrapped by mistake.
        if (!"layout/activity_user_taskwall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserTaskwallBinding(bindingComponent, view);
    }
}
