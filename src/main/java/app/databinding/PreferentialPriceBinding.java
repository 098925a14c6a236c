/*
 * Binds a PreferentialInfoEntity to a FrameLayout that holds a title TextView and a
 * PriceW3TextView. setPreferentialInfo stores the entity and sets a dirty bit, and executeBindings
 * later copies the entity's title and money strings into the two views. Dirty bits are read and
 * written under the instance lock, so a setter and a binding pass do not lose each other's bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity;

public class PreferentialPriceBinding extends PreferentialInfoBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;



    public final TextView titleText;

    public final PriceW3TextView moneyText;

    /**
     * Bit 0x1 marks a new entity and bit 0x2 a full invalidation from markDirty.
     */
    public long mDirtyFlags = -1L;

    public PreferentialPriceBinding
        (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        this.frameLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.moneyText = (PriceW3TextView) bindings[2];
        this.moneyText.setTag(null);
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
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
    public boolean onFieldChange(
        final int localFieldId, 
        final Object object, final int fieldId) {
        return false;
    }

    public PreferentialPriceBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: index 0 is the root frame, 1 the title and 2 the money view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public void setPreferentialInfo(PreferentialInfoEntity value) {
        this.mPreferentialInfo = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.preferentialInfo);
        super.requestRebind();

    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String preferentialInfoPreferentialMoney = null;
        String preferentialInfoPreferentialTitle = null;

        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setPreferentialInfo
            // that lands after this point sets 0x1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreferentialInfoEntity preferentialInfo = this.mPreferentialInfo;
        // Either bit triggers an update. For example, after construction and one setter call the
        // flags are 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null entity both strings stay null, so both views are cleared.
            if (preferentialInfo != null) {
                // read preferentialInfo.preferential_title
                preferentialInfoPreferentialTitle = preferentialInfo.getPreferential_title();
                // read preferentialInfo.preferential_money
                preferentialInfoPreferentialMoney = preferentialInfo.getPreferential_money();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, preferentialInfoPreferentialTitle);
            TextViewBindingAdapter.setText(this.moneyText, preferentialInfoPreferentialMoney);
        }
    }
}
