/*
 * Binds a card-manager entity onto a card item layout, writing its applied amount into balanceText
 * and its quota into limitText. The two-argument constructor maps the root's views into an array,
 * passes them to the base class, then marks everything dirty. setCardManager and markAllDirty each
 * set a bit in mDirtyFlags under the instance lock and schedule a rebind. executeBindings later
 * takes and clears those bits and, when either low bit is set, reads the entity and updates both
 * texts, showing "0" for a null entity or null value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity;

import app.databinding.BR;

public class AttachedCardBinding extends CardManagerItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array mapBindings fills; slots 1 and 2 have no entry here,
     * so mapBindings picks up those two price views by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.ll_new_tip, 3);
        sViewsWithIds.put(R.id.img_new_tip, 4);
        sViewsWithIds.put(R.id.txt_new_tip, 5);
    }
    /**
     * Pending-change bits, read and written only under synchronized(this); the -1 start value is
     * replaced by markAllDirty at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public AttachedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 6 holds slots 0 to 5: the root at slot 0 plus the five views passed to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AttachedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (PriceW6TextView) bindings[2]
            , (PriceW6TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root; this clears the tags that the root and the two price views carried
        // when mapBindings located them.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.limitText.setTag(null);
        // Links this binding to the root view; markAllDirty runs last so the first scheduled pass
        // sees every view field already set.
        setRootTag(root);
        markAllDirty();
    }
    @Override
    public void setCardManager(CardManagerEntity cardManager) {
        // The entity is stored before bit 0x1 is raised, so the scheduled pass reads the new
        // value; its contents are not observed, so changes inside it show only after this setter
        // or markAllDirty runs again.
        this.cardManager = cardManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that cardManager changed, then schedules the
        // bind pass.
        notifyPropertyChanged(BR.cardManager);
        super.requestRebind();
    }
    public void markAllDirty() {
        synchronized(this) {
            // Bit 0x2 means a full rebind. Together with 0x1 it makes up the 0x3 mask that executeBindings()
            // tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter call made while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cardManagerAttached_card_applied = null;
        String cardManagerAttached_card_quota = null;
        String appliedText = null;
        String quotaText = null;
        boolean cardManagerAttached_card_quotaIsNull = false;
        boolean cardManagerAttached_card_appliedIsNull = false;
        CardManagerEntity cardManager = this.cardManager;

        // Either bit (0x1 from setCardManager, 0x2 from markAllDirty) triggers a full recompute of
        // both texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no entity both values stay null and fall through to the "0" defaults below.
                if (cardManager != null) {
                    cardManagerAttached_card_quota = cardManager.getAttached_card_quota();
                    cardManagerAttached_card_applied = cardManager.getAttached_card_applied();
                }

                cardManagerAttached_card_quotaIsNull = cardManagerAttached_card_quota == null;
                cardManagerAttached_card_appliedIsNull = cardManagerAttached_card_applied == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(cardManagerAttached_card_quotaIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(cardManagerAttached_card_appliedIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // missing values are shown as "0"
                appliedText = ((cardManagerAttached_card_appliedIsNull) ? ("0") : (cardManagerAttached_card_applied));
                // Example: applied null and quota "500" give appliedText "0" and quotaText "500";
                // only null is replaced, so any other string passes through as it is.
                quotaText = ((cardManagerAttached_card_quotaIsNull) ? ("0") : (cardManagerAttached_card_quota));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The applied value goes to balanceText and the quota to limitText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, appliedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitText, quotaText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // setCardManager or markAllDirty call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no observable fields are registered and
        // there is nothing to react to.
        return false;
    }

}
