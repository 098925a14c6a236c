/*
 * Binds a preferential-info entity to one row layout, showing its title in a TextView and its
 * money value in a PriceW3TextView. With no ID table, mapBindings finds the root and the two texts
 * only through their binding tags and puts them in slots 0 to 2. A new entity is set through
 * setPreferentialInfoEntity or setVariable with ID 9, which raises dirty flag 0x1 and requests a
 * rebind. When the rebind runs, executeBindings reads both strings from the entity and writes them
 * into the two views. Bit 0x2 stands for a full invalidation, and either bit triggers the refresh.
 */
package com.brivivio.mo2o;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity;

public class PreferentialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by ID; every bound view is located through the binding tags set in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final FrameLayout flCoupon;
    // variables
    @Nullable
    private PreferentialInfoEntity mPreferentialInfoEnt;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final PriceW3TextView mboundView2;
    /**
     * Bit 0x1 means the entity changed and bit 0x2 means a full invalidation. The starting value
     * -1L has both bits set.
     */
    private long mDirtyFlags = -1L;

    public PreferentialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, which is also the public flCoupon field; slots 1 and 2 are the title
        // and money views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flCoupon = (FrameLayout) bindings[0];
        this.flCoupon.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (PriceW3TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set here, but executeBindings tests the mask 0x3, so a full invalidation
            // still refreshes both texts.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // 9 is the variable ID for the entity, the same number that the setter sends to
            // notifyPropertyChanged.
            case 9 :
                // An object of another type passed with ID 9 throws ClassCastException here.
                setPreferentialInfoEntity((PreferentialInfoEntity) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPreferentialInfoEntity(@Nullable PreferentialInfoEntity preferentialInfoEntity) {
        this.mPreferentialInfoEnt = preferentialInfoEntity;
        synchronized(this) {
            // OR keeps any pending 0x2; for example, right after construction the flags go from
            // 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Only schedules the update; the views keep their old text until executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public PreferentialInfoEntity getPreferentialInfoEntity() {
        return mPreferentialInfoEnt;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String preferentialTitlePre = null;
        java.lang.String preferentialMoneyPre = null;
        // Works on a local copy of the field, so a setter call during the update does not change
        // the values read in this pass.
        com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity preferentialInfoEnti = mPreferentialInfoEnt;

        // With flags 0x3 or 0x1, the masked value is non-zero and the entity's fields are read;
        // with 0 nothing is read or set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves both strings null, so the update below clears both views'
                // text.
                if (preferentialInfoEnti != null) {
                    // read preferentialInfoEnti.preferential_title
                    preferentialTitlePre = preferentialInfoEnti.getPreferential_title();
                    // read preferentialInfoEnti.preferential_money
                    preferentialMoneyPre = preferentialInfoEnti.getPreferential_money();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, preferentialTitlePre);
            // The money string goes through the plain TextView adapter, so PriceW3TextView
            // receives it unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, preferentialMoneyPre);
        }
    }

    @NonNull
    public static PreferentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PreferentialBinding) DataBindingUtil.inflate(inflater, com.brivivio.mo2o.R.layout.itme_shop_pay_perferential_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PreferentialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.itme_shop_pay_perferential_info, null, false), bindingComponent);
    }

    @NonNull
    public static PreferentialBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferentialBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string exactly; any other value, null included,
        // throws a RuntimeException.
        if (!"layout/itme_shop_pay_perferential_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PreferentialBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): preferentialInfoEnt
        flag 1 (0x2L): null
    flag mapping end*/
}
