/*
 * Fills a card-manager header from a CardManagerEntity, writing attached_card_quota into
 * txtAllCardCount and attached_card_applied into txtAddedCardCount, with "0" for any value that is
 * missing. setCardManagerEntity stores the entity, sets dirty bit 0x1, notifies property id 3 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings takes the flags under a lock and,
 * when either bit under mask 0x3 is set, reads both getters and updates both texts. The new-tip
 * views (llNewTip, imgNewTip, txtNewTip) are only exposed as fields and get no values here.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;

public class ViewCardManagerHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the tip views are looked up by id; the two count text views take slots 1 and 2 and
        // have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.ll_new_tip, 3);
        sViewsWithIds.put(R.id.img_new_tip, 4);
        sViewsWithIds.put(R.id.txt_new_tip, 5);
    }
    public final android.widget.ImageView imgNewTip;
    public final android.widget.LinearLayout llNewTip;
    private final android.widget.FrameLayout mboundView0;
    public final com.brivivio.mo2o.common.view.PriceW6TextView txtAddedCardCount;
    public final com.brivivio.mo2o.common.view.PriceW6TextView txtAllCardCount;
    public final android.widget.TextView txtNewTip;
    /**
     * The entity currently bound; when it is null, both counts show "0".
     */
    private com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity mCardManagerEntity;
    /**
     * Bit 0x1 means the entity changed and bit 0x2 means a full invalidate; bits 0x4 to 0x20
     * appear only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewCardManagerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root FrameLayout, the all-card count (1), the added-card count (2), then
        // the tip box, image and text (3 to 5).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgNewTip = (android.widget.ImageView) bindings[4];
        this.llNewTip = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAddedCardCount = (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[2];
        this.txtAddedCardCount.setTag(null);
        this.txtAllCardCount = (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[1];
        this.txtAllCardCount.setTag(null);
        this.txtNewTip = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so both counts refresh.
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
            // Id 3 matches the id passed to notifyPropertyChanged in the setter; an object of the
            // wrong type fails the cast with a ClassCastException.
            case 3 :
                setCardManagerEntity((com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity) variable);
                break;
            default:
                // Any other id leaves the binding unchanged and returns false to the caller.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCardManagerEntity(com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity cardManagerEntity) {
        // Assigned before the dirty bit is set, so a rebind started by that bit sees the new
        // entity.
        this.mCardManagerEntity = cardManagerEntity;
        synchronized(this) {
            // OR keeps a pending invalidate bit 0x2 rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity getCardManagerEntity() {
        return mCardManagerEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String cardManagerEntityAttachedCardApplied = null;
        java.lang.String cardManagerEntityAttachedCardQuota = null;
        boolean cardManagerEntityAttachedCardAppliedNull = false;
        boolean cardManagerEntityAttachedCardQuotaNull = false;
        java.lang.String cardManagerEntityAttachedCardApplied1 = null;
        java.lang.String cardManagerEntityAttachedCardQuota1 = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both counts come from the same entity, even if the setter runs meanwhile.
        com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity cardManagerEntity = mCardManagerEntity;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves both strings null, so both counts become "0".
                if (cardManagerEntity != null) {
                    // read cardManagerEntity?.attached_card_quota
                    cardManagerEntityAttachedCardQuota = cardManagerEntity.getAttached_card_quota();
                    // read cardManagerEntity?.attached_card_applied
                    cardManagerEntityAttachedCardApplied = cardManagerEntity.getAttached_card_applied();
                }
                // These null checks select bits on the local dirtyFlags only; mDirtyFlags was
                // already cleared above.
                cardManagerEntityAttachedCardQuotaNull = cardManagerEntityAttachedCardQuota == null;
                cardManagerEntityAttachedCardAppliedNull = cardManagerEntityAttachedCardApplied == null;

                if((dirtyFlags & 0x3L) != 0) {
                // A null quota sets 0x20, and any other value sets 0x10.
                if(cardManagerEntityAttachedCardQuotaNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if((dirtyFlags & 0x3L) != 0) {
                // A null applied count sets 0x8, and any other value sets 0x4.
                if(cardManagerEntityAttachedCardAppliedNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: quota "5" with applied null gives "5" for the all-card count and "0" for the
        // added-card count.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read (cardManagerEntity?.attached_card_applied) ?: ("0")
                    cardManagerEntityAttachedCardApplied1 = ((cardManagerEntityAttachedCardApplied != null) ? (cardManagerEntityAttachedCardApplied) : ("0"));
                    // read (cardManagerEntity?.attached_card_quota) ?: ("0")
                    cardManagerEntityAttachedCardQuota1 = ((cardManagerEntityAttachedCardQuota != null) ? (cardManagerEntityAttachedCardQuota) : ("0"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The applied value goes to txtAddedCardCount (slot 2) and the quota goes to
            // txtAllCardCount (slot 1); swapping them would swap what the header shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddedCardCount, cardManagerEntityAttachedCardApplied1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAllCardCount, cardManagerEntityAttachedCardQuota1);
        }
    }
    public static ViewCardManagerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCardManagerHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.view_card_manager_header, null, false), bindingComponent);
    }
    public static ViewCardManagerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCardManagerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewCardManagerHeaderBinding>inflate(inflater, com.brivivio.mo2o.R.layout.view_card_manager_header, root, attachToRoot, bindingComponent);
    }
    public static ViewCardManagerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws, and the message includes the tag that
        // was found.
        if (!"layout/view_card_manager_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCardManagerHeaderBinding(bindingComponent, view);
    }
    public static ViewCardManagerHeaderBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
