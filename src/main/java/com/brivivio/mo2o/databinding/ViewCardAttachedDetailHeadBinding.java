/*
 * Shows a StaffCardDetailEntity's sc_surplus_credit and sc_used_credit in two PriceW6TextViews and
 * writes "0" for any value that is missing. setStaffCardDetailEntity stores the entity, sets dirty
 * bit 0x1, notifies property id 12 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings takes the flags under a lock and, when either bit under mask 0x3 is set, reads
 * both getters and updates both texts. The Space view is only exposed as a field and gets no
 * values.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;

public class ViewCardAttachedDetailHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the Space is looked up by id; the two text views take slots 1 and 2 and have their
        // tags cleared in the constructor, like the root.
        sViewsWithIds.put(R.id.attach_card_detail_title, 3);
    }
    public final android.widget.Space attachCardDetailTitle;
    private final android.widget.LinearLayout mboundView0;
    public final com.brivivio.mo2o.common.view.PriceW6TextView tvVipcardDetailSurplusCredit;
    public final com.brivivio.mo2o.common.view.PriceW6TextView tvVipcardDetailUsedCredit;
    /**
     * The entity currently bound; it may be null, and then both texts show "0".
     */
    private com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity mStaffCardDetailEnti;
    /**
     * Bit 0x1 means the entity changed and bit 0x2 means a full invalidate; bits 0x4 to 0x20 are
     * only ever set on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewCardAttachedDetailHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the surplus text view (1), the used text view (2) and the Space
        // (3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.attachCardDetailTitle = (android.widget.Space) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVipcardDetailSurplusCredit = (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1];
        this.tvVipcardDetailSurplusCredit.setTag(null);
        this.tvVipcardDetailUsedCredit = (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[2];
        this.tvVipcardDetailUsedCredit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, but executeBindings tests the mask 0x3, so this bit alone is
                // enough to refresh both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 12 is the same id the setter passes to notifyPropertyChanged; an object that is
            // not a StaffCardDetailEntity fails the cast with a ClassCastException.
            case 12 :
                setStaffCardDetailEntity((com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity) variable);
                break;
            default:
                // An unknown id leaves the binding unchanged and reports false to the caller.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setStaffCardDetailEntity(com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity staffCardDetailEntity) {
        // The field is assigned before the dirty bit is set, so a rebind triggered by that bit
        // reads the new entity.
        this.mStaffCardDetailEnti = staffCardDetailEntity;
        synchronized(this) {
            // OR keeps any pending 0x2 bit rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity getStaffCardDetailEntity() {
        return mStaffCardDetailEnti;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String staffCardDetailEntityScUsedCredit = null;
        boolean staffCardDetailEntityScSurplusCreditNull = false;
        java.lang.String staffCardDetailEntityScSurplusCredit = null;
        java.lang.String staffCardDetailEntityScSurplusCredit1 = null;
        boolean staffCardDetailEntityScUsedCreditNull = false;
        java.lang.String staffCardDetailEntityScUsedCredit1 = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so that both texts come from the same entity, even if the setter
        // runs meanwhile.
        com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity staffCardDetailEntity = mStaffCardDetailEnti;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity both strings stay null, so both texts fall back to "0".
                if (staffCardDetailEntity != null) {
                    // read staffCardDetailEntity?.sc_surplus_credit
                    staffCardDetailEntityScSurplusCredit = staffCardDetailEntity.getSc_surplus_credit();
                    // read staffCardDetailEntity?.sc_used_credit
                    staffCardDetailEntityScUsedCredit = staffCardDetailEntity.getSc_used_credit();
                }
                // These null checks select bits on the local dirtyFlags only; mDirtyFlags was
                // already cleared.
                staffCardDetailEntityScSurplusCreditNull = staffCardDetailEntityScSurplusCredit == null;
                staffCardDetailEntityScUsedCreditNull = staffCardDetailEntityScUsedCredit == null;

                if((dirtyFlags & 0x3L) != 0) {
                // A null surplus value sets 0x20, and any other value sets 0x10.
                if(staffCardDetailEntityScSurplusCreditNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if((dirtyFlags & 0x3L) != 0) {
                // A null used value sets 0x8, and any other value sets 0x4.
                if(staffCardDetailEntityScUsedCreditNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: surplus "120.50" with used null gives "120.50" for the surplus text and "0" for
        // the used text.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read (staffCardDetailEntity?.sc_surplus_credit) ?: ("0")
                    staffCardDetailEntityScSurplusCredit1 = ((staffCardDetailEntityScSurplusCredit != null) ? (staffCardDetailEntityScSurplusCredit) : ("0"));
                    // read (staffCardDetailEntity?.sc_used_credit) ?: ("0")
                    staffCardDetailEntityScUsedCredit1 = ((staffCardDetailEntityScUsedCredit != null) ? (staffCardDetailEntityScUsedCredit) : ("0"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Surplus goes to tvVipcardDetailSurplusCredit (slot 1) and used goes to
            // tvVipcardDetailUsedCredit (slot 2).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipcardDetailSurplusCredit, staffCardDetailEntityScSurplusCredit1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipcardDetailUsedCredit, staffCardDetailEntityScUsedCredit1);
        }
    }
    public static ViewCardAttachedDetailHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCardAttachedDetailHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root's tag and throws if it is wrong.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.view_card_attached_detail_head, null, false), bindingComponent);
    }
    public static ViewCardAttachedDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCardAttachedDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewCardAttachedDetailHeadBinding>inflate(inflater, com.brivivio.mo2o.R.layout.view_card_attached_detail_head, root, attachToRoot, bindingComponent);
    }
    public static ViewCardAttachedDetailHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws a RuntimeException that includes the tag
        // found.
        if (!"layout/view_card_attached_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCardAttachedDetailHeadBinding(bindingComponent, view);
    }
    public static ViewCardAttachedDetailHeadBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
