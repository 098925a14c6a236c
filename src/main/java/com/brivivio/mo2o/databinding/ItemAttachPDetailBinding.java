/*
 * Wraps a list-item layout with a head image, a main-card marker and three text views under a
 * LinearLayout root. Nothing is bound to data here: the views are only located and exposed, so the
 * caller fills them in directly. The constructor, the dirty flags and the static inflate and bind
 * methods follow the same pattern as the other bindings, with bind checking the root's layout tag
 * first.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import appframe.view.CircleImageView;

public class ItemAttachPDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are found by resource id, and only the root in slot 0 is found by index
        // tag. This matches the six slots given to mapBindings.
        sViewsWithIds.put(R.id.img_vipcard_user_head, 1);
        sViewsWithIds.put(R.id.img_vipcard_is_main_card, 2);
        sViewsWithIds.put(R.id.tv_vipcard_user_name, 3);
        sViewsWithIds.put(R.id.tv_vipcard_phone_num, 4);
        sViewsWithIds.put(R.id.tv_vipcard_has_used_money, 5);
    }
    // views
    public final ImageView imgVipcardIsMainCard;
    public final CircleImageView imgVipcardUserHead;
    /**
     * The root LinearLayout is private and is kept only so its index tag can be cleared.
     */
    private final LinearLayout mboundView0;
    public final TextView tvVipcardHasUsedMoney;
    public final TextView tvVipcardPhoneNum;
    public final TextView tvVipcardUserName;

    // runtime
    private long mDirtyFlags = -1L;

    public ItemAttachPDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The six slots must line up with the indices in sViewsWithIds plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgVipcardIsMainCard = (ImageView) bindings[2];
        this.imgVipcardUserHead = (CircleImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's index tag is cleared. The id-found views keep whatever tag they have.
        this.mboundView0.setTag(null);
        this.tvVipcardHasUsedMoney = (TextView) bindings[5];
        this.tvVipcardPhoneNum = (TextView) bindings[4];
        this.tvVipcardUserName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Marks a first pass as pending, although that pass has no values to write.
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
        // No variables are declared, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound values, a pass only takes and clears the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemAttachPDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAttachPDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAttachPDetailBinding)DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.item_attach_p_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemAttachPDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAttachPDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.item_attach_p_detail, null, false), bindingComponent);
    }
    public static ItemAttachPDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAttachPDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched tag throws RuntimeException instead of building a binding over the wrong
        // view tree.
        if (!"layout/item_attach_p_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAttachPDetailBinding(bindingComponent, view);
    }
}
