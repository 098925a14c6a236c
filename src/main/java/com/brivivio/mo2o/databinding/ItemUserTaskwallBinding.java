/*
 * Gives code direct, typed references to the views of the item_user_taskwall layout, found in one
 * pass over the view tree by mapBindings in the constructor. The layout declares no variables, so
 * executeBindings only clears the dirty flag and no view text is set here. The static inflate
 * overloads either inflate the layout and pass its root to bind, or hand off to DataBindingUtil.
 * bind checks the root's tag before it constructs the binding. Construction ends with
 * invalidateAll, which sets the single dirty bit and requests a rebind.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;

public class ItemUserTaskwallBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which the
     * constructor reads as bindings[0].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_item_taskwall_type, 1);
        sViewsWithIds.put(R.id.view_item_taskwall_line, 2);
        sViewsWithIds.put(R.id.box_item_taskwall_cev, 3);
        sViewsWithIds.put(R.id.txt_item_taskwall_name, 4);
        sViewsWithIds.put(R.id.box_pb_item_taskwall, 5);
        sViewsWithIds.put(R.id.pb_item_taskwall, 6);
        sViewsWithIds.put(R.id.txt_item_taskwall_pg, 7);
        sViewsWithIds.put(R.id.txt_item_taskwall_jl, 8);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_item_taskwall_btn, 9);
    }
    public final android.widget.LinearLayout boxItemTaskwallCev;
    public final android.widget.FrameLayout boxPbItemTaskwall;
    /**
     * The layout's root LinearLayout is held privately and is never exposed to callers.
     */
    private final android.widget.LinearLayout mboundView0;
    public final appframe.view.progressbar.ColorProgressBar pbItemTaskwall;
    public final android.widget.TextView txtItemTaskwallBtn;
    public final android.widget.TextView txtItemTaskwallJl;
    public final android.widget.TextView txtItemTaskwallName;
    public final android.widget.TextView txtItemTaskwallPg;
    public final android.widget.TextView txtItemTaskwallType;
    public final android.view.View viewItemTaskwallLine;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x1
     * before any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public ItemUserTaskwallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 10 covers the root plus the nine mapped views, and each cast below depends on
        // its slot matching the number put in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.boxItemTaskwallCev = (android.widget.LinearLayout) bindings[3];
        this.boxPbItemTaskwall = (android.widget.FrameLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.pbItemTaskwall = (appframe.view.progressbar.ColorProgressBar) bindings[6];
        this.txtItemTaskwallBtn = (android.widget.TextView) bindings[9];
        this.txtItemTaskwallJl = (android.widget.TextView) bindings[8];
        this.txtItemTaskwallName = (android.widget.TextView) bindings[4];
        this.txtItemTaskwallPg = (android.widget.TextView) bindings[7];
        this.txtItemTaskwallType = (android.widget.TextView) bindings[1];
        this.viewItemTaskwallLine = (android.view.View) bindings[2];
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // There are no variables to set, so every variable id is rejected and the binding is
            // left unchanged.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; with no expressions to evaluate, the
            // local copy goes no further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemUserTaskwallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUserTaskwallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root's tag.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.item_user_taskwall, null, false), bindingComponent);
    }
    public static ItemUserTaskwallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUserTaskwallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This path can attach the inflated layout to root when attachToRoot is true.
        return DataBindingUtil.<ItemUserTaskwallBinding>inflate(inflater, com.brivivio.mo2o.R.layout.item_user_taskwall, root, attachToRoot, bindingComponent);
    }
    public static ItemUserTaskwallBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with another tag, or with a null tag (equals returns false), throws here, and the
        // message includes the tag that was found.
        if (!"layout/item_user_taskwall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserTaskwallBinding(bindingComponent, view);
    }
    public static ItemUserTaskwallBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
