/*
 * Gives typed access to the views of the item_attach_p_notice row layout: the time-axis mask, line
 * and centre frames, the first-item image, and the date, time and remark texts. One mapBindings
 * pass in the constructor collects the root into slot 0 and the seven IDs into slots 1 to 7, and
 * each slot is cast into its field. The layout binds no variables, so setVariable refuses every ID
 * and executeBindings only resets the dirty flags. inflate and bind are the ways to obtain an
 * instance, and bind rejects a view whose tag is not this layout's.
 */
package com.brivivio.mo2o;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemAttachPNoticeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indices read in the constructor; with the root in slot
        // 0, seven IDs need an array of 8.
        sViewsWithIds.put(R.id.view_time_axis_mask, 1);
        sViewsWithIds.put(R.id.box_item_line, 2);
        sViewsWithIds.put(R.id.img_item_frist, 3);
        sViewsWithIds.put(R.id.box_item_cev, 4);
        sViewsWithIds.put(R.id.tv_cardnotice_date, 5);
        sViewsWithIds.put(R.id.tv_cardnotice_time, 6);
        sViewsWithIds.put(R.id.tv_cardnotice_remark, 7);
    }

    // views
    @NonNull
    public final FrameLayout boxItemCev;
    @NonNull
    public final FrameLayout boxItemLine;
    @NonNull
    public final ImageView imgItemFrist;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvCardnoticeDate;
    @NonNull
    public final TextView tvCardnoticeRemark;
    @NonNull
    public final TextView tvCardnoticeTime;
    @NonNull
    public final View viewTimeAxisMask;
    /**
     * -1L marks everything dirty until the constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ItemAttachPNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Fields are filled from slots, not in declaration order; for example, the centre frame
        // comes from slot 4 and the line frame from slot 2.
        this.boxItemCev = (FrameLayout) bindings[4];
        this.boxItemLine = (FrameLayout) bindings[2];
        this.imgItemFrist = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping; setRootTag below then links the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.tvCardnoticeDate = (TextView) bindings[5];
        this.tvCardnoticeRemark = (TextView) bindings[7];
        this.tvCardnoticeTime = (TextView) bindings[6];
        this.viewTimeAxisMask = (View) bindings[1];
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings reports true.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every ID because the row declares no variables.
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
        // The flags are copied and zeroed under the same lock that invalidateAll takes, so no
        // update falls between read and reset; nothing else needs binding.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAttachPNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachPNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which can attach the row to root when attachToRoot is
        // true.
        return (ItemAttachPNoticeBinding) DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.item_attach_p_notice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAttachPNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachPNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflation still passes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.item_attach_p_notice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAttachPNoticeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachPNoticeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything other than this layout's exact tag string, null included, throws a
        // RuntimeException naming the tag it found.
        if (!"layout/item_attach_p_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAttachPNoticeBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
