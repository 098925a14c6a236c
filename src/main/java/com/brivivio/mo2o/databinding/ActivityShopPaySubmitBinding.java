/*
 * Binds a ShopPayEntity to the views of the activity_shop_pay_submit layout. The constructor looks
 * up all 29 views once through mapBindings. setShopPayEntity stores the entity and sets flag 0x1,
 * and executeBindings later reads the order, coupon and point sub-entities and writes ten text
 * views. mDirtyFlags is the shared state, guarded by synchronized(this): setters and invalidateAll
 * set bits, and executeBindings snapshots and clears them. The static inflate and bind methods are
 * the entry points, and bind rejects any root whose tag is not this layout's tag. Null amounts and
 * counts are displayed as "0", while names, staff code and remark are passed through as read.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;
import appframe.view.CircleImageView;
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ShopPayEntity;

public class ActivityShopPaySubmitBinding extends ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings, so every view comes from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the R ids of views that carry an id but no bound expression to fixed slots 11 to 28 of
     * the bindings array. Slots 0 to 10 hold the root and the expression-bound text views, which
     * mapBindings locates by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.box_header_staff, 11);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.img_header_staff, 12);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_coupon, 13);
        sViewsWithIds.put(R.id.view_no_coupon, 14);
        sViewsWithIds.put(R.id.view_no_point, 15);
        sViewsWithIds.put(R.id.img_user_point_chb, 16);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.radio_pay_way, 17);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.btn_wxpay, 18);
        sViewsWithIds.put(R.id.img_payway_icon_wx, 19);
        sViewsWithIds.put(R.id.txt_payway_name_wx, 20);
        sViewsWithIds.put(R.id.in_payway_tag_wx, 21);
        sViewsWithIds.put(R.id.view_payway_chb_wx, 22);
        sViewsWithIds.put(R.id.btn_alipay, 23);
        sViewsWithIds.put(R.id.img_payway_icon_al, 24);
        sViewsWithIds.put(R.id.txt_payway_name_al, 25);
        sViewsWithIds.put(R.id.in_payway_tag_al, 26);
        sViewsWithIds.put(R.id.view_payway_chb_al, 27);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.btn_pay, 28);
    }
    /**
     * Each public view field is final and assigned once in the constructor from its bindings slot.
     * The cast there must match the view type in the layout, or construction fails with
     * ClassCastException.
     */
    public final LinearLayout boxCoupon;
    public final FrameLayout boxHeaderStaff;
    public final RelativeLayout btnAlipay;
    public final TextView btnPay;
    public final RelativeLayout btnWxpay;
    public final CircleImageView imgHeaderStaff;
    public final ImageView imgPaywayIconAl;
    public final ImageView imgPaywayIconWx;
    public final ImageView imgUserPointChb;
    public final ImageView inPaywayTagAl;
    public final ImageView inPaywayTagWx;
    private final FrameLayout mboundView0;
    public final LinearLayout radioPayWay;
    public final BaseStrTextView txtCouponCanUsed;
    public final PriceW3TextView txtCouponMoney;
    public final PriceW3TextView txtOrderAmount;
    public final PriceW6TextView txtPaymentAmount;
    public final TextView txtPaymentRemark;
    public final TextView txtPaywayNameAl;
    public final TextView txtPaywayNameWx;
    public final BaseStrTextView txtPointCanUsed;
    public final PriceW3TextView txtPointDMoney;
    public final TextView txtStaffCode;
    public final TextView txtStaffName;
    public final TextView txtStoreName;
    public final TextView viewNoCoupon;
    public final TextView viewNoPoint;
    public final ImageView viewPaywayChbAl;
    public final ImageView viewPaywayChbWx;
    /**
     * May stay null; executeBindings then treats every sub-entity as missing.
     */
    private ShopPayEntity mShopPayEntity;
    /**
     * Starting with all bits set makes hasPendingBindings report true from construction until the
     * first executeBindings. The constructor's invalidateAll immediately overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityShopPaySubmitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 29 is the array size, one past the highest slot 28 used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.boxCoupon = (LinearLayout) bindings[13];
        this.boxHeaderStaff = (FrameLayout) bindings[11];
        this.btnAlipay = (RelativeLayout) bindings[23];
        this.btnPay = (TextView) bindings[28];
        this.btnWxpay = (RelativeLayout) bindings[18];
        this.imgHeaderStaff = (CircleImageView) bindings[12];
        this.imgPaywayIconAl = (ImageView) bindings[24];
        this.imgPaywayIconWx = (ImageView) bindings[19];
        this.imgUserPointChb = (ImageView) bindings[16];
        this.inPaywayTagAl = (ImageView) bindings[26];
        this.inPaywayTagWx = (ImageView) bindings[21];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find this bound view, so the tag no longer carries
        // that marker; views reached only by id keep their tags.
        this.mboundView0.setTag(null);
        this.radioPayWay = (LinearLayout) bindings[17];
        this.txtCouponCanUsed = (BaseStrTextView) bindings[5];
        this.txtCouponCanUsed.setTag(null);
        this.txtCouponMoney = (PriceW3TextView) bindings[6];
        this.txtCouponMoney.setTag(null);
        this.txtOrderAmount = (PriceW3TextView) bindings[4];
        this.txtOrderAmount.setTag(null);
        this.txtPaymentAmount = (PriceW6TextView) bindings[9];
        this.txtPaymentAmount.setTag(null);
        this.txtPaymentRemark = (TextView) bindings[10];
        this.txtPaymentRemark.setTag(null);
        this.txtPaywayNameAl = (TextView) bindings[25];
        this.txtPaywayNameWx = (TextView) bindings[20];
        this.txtPointCanUsed = (BaseStrTextView) bindings[7];
        this.txtPointCanUsed.setTag(null);
        this.txtPointDMoney = (PriceW3TextView) bindings[8];
        this.txtPointDMoney.setTag(null);
        this.txtStaffCode = (TextView) bindings[3];
        this.txtStaffCode.setTag(null);
        this.txtStaffName = (TextView) bindings[2];
        this.txtStaffName.setTag(null);
        this.txtStoreName = (TextView) bindings[1];
        this.txtStoreName.setTag(null);
        this.viewNoCoupon = (TextView) bindings[14];
        this.viewNoPoint = (TextView) bindings[15];
        this.viewPaywayChbAl = (ImageView) bindings[27];
        this.viewPaywayChbWx = (ImageView) bindings[22];
        // Records this binding on the root view so the root can be mapped back to its binding
        // object.
        setRootTag(root);
        // Forces a first pass even if no entity is ever set, so the six amount and count views
        // start at "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x2 is the full-refresh bit, and since executeBindings
                // tests the mask 0x3, either bit alone triggers all ten text updates.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a setter or invalidateAll, counts as pending until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 11 is accepted and true tells the caller it was consumed. An unknown id
        // returns false, and an object of the wrong type throws ClassCastException at the cast.
        switch(variableId) {
            case 11 :
                setShopPayEntity((ShopPayEntity) variable);
                return true;
        }
        return false;
    }

    public void setShopPayEntity(ShopPayEntity ShopPayEntity) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // executeBindings later reads the field into a local.
        this.mShopPayEntity = ShopPayEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Schedules executeBindings instead of writing views here, so several quick setter calls
        // collapse into one binding pass.
        super.requestRebind();
    }
    public ShopPayEntity getShopPayEntity() {
        return mShopPayEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderinfoEntityOrder_amount = null;
        java.lang.String orderinfoEntityStaff_name = null;
        java.lang.String orderinfoEntityStaff_code = null;
        java.lang.String orderinfoEntityPayment_remark = null;
        java.lang.String orderinfoEntityStore_name = null;
        java.lang.String orderinfoEntityJieSuanOrderAmount = null;
        java.lang.String bonusEntityCanUseCouponMoney = null;
        java.lang.String bonusEntityCanUseCouponNum = null;
        java.lang.String userPointEntityAllowPoint = null;
        java.lang.String userPointEntityAllowPointMoney = null;
        boolean orderinfoEntityOrder_amountJavaLangStringNull = false;
        boolean orderinfoEntityJieSuanOrderAmountJavaLangStringNull = false;
        boolean bonusEntityCanUseCouponMoneyJavaLangStringNull = false;
        boolean bonusEntityCanUseCouponNumJavaLangStringNull = false;
        boolean userPointEntityAllowPointJavaLangStringNull = false;
        boolean userPointEntityAllowPointMoneyJavaLangStringNull = false;
        java.lang.String orderinfoEntityOrder_amountOrZero = null;
        java.lang.String orderinfoEntityJieSuanOrderAmountOrZero = null;
        java.lang.String bonusEntityCanUseCouponMoneyOrZero = null;
        java.lang.String bonusEntityCanUseCouponNumOrZero = null;
        java.lang.String userPointEntityAllowPointOrZero = null;
        java.lang.String userPointEntityAllowPointMoneyOrZero = null;
        // Reads the field once, so the whole pass works from one entity even if the setter
        // replaces it meanwhile.
        com.brivivio.mo2o.core_model.shoppay.ShopPayEntity shopPayEntity = mShopPayEntity;
        com.brivivio.mo2o.core_model.shoppay.ShopPayEntity.OrderinfoEntity orderinfoEntity = null;
        com.brivivio.mo2o.core_model.shoppay.ShopPayEntity.BonusEntity bonusEntity = null;
        com.brivivio.mo2o.core_model.shoppay.ShopPayEntity.UserPointEntity userPointEntity = null;

        // Bit 0x1 (entity set) or 0x2 (full refresh) both require every view value to be
        // recomputed.
        if((dirtyFlags & 0x3L) != 0) {
            // A null entity or sub-entity leaves its strings null. For example, a null bonusEntity
            // makes both coupon strings null, and later both coupon views show "0".
            if((shopPayEntity) != null) {
                orderinfoEntity = shopPayEntity.getOrderinfoEntity();
                bonusEntity = shopPayEntity.getBonusEntity();
                userPointEntity = shopPayEntity.getUserPointEntity();
            }
            if((orderinfoEntity) != null) {
                orderinfoEntityOrder_amount = orderinfoEntity.getOrder_amount();
                orderinfoEntityStaff_name = orderinfoEntity.getStaff_name();
                orderinfoEntityStaff_code = orderinfoEntity.getStaff_code();
                orderinfoEntityPayment_remark = orderinfoEntity.getPayment_remark();
                orderinfoEntityStore_name = orderinfoEntity.getStore_name();
                orderinfoEntityJieSuanOrderAmount = orderinfoEntity.getJieSuanOrderAmount();
            }
            if((bonusEntity) != null) {
                bonusEntityCanUseCouponMoney = bonusEntity.getCanUseCouponMoney();
                bonusEntityCanUseCouponNum = bonusEntity.getCanUseCouponNum();
            }
            if((userPointEntity) != null) {
                userPointEntityAllowPoint = userPointEntity.getAllowPoint();
                userPointEntityAllowPointMoney = userPointEntity.getAllowPointMoney();
            }

            // Null tests are computed once here and reused below to choose between the value and
            // the "0" fallback.
            orderinfoEntityOrder_amountJavaLangStringNull = (orderinfoEntityOrder_amount) == (null);
            orderinfoEntityJieSuanOrderAmountJavaLangStringNull = (orderinfoEntityJieSuanOrderAmount) == (null);
            bonusEntityCanUseCouponMoneyJavaLangStringNull = (bonusEntityCanUseCouponMoney) == (null);
            bonusEntityCanUseCouponNumJavaLangStringNull = (bonusEntityCanUseCouponNum) == (null);
            userPointEntityAllowPointJavaLangStringNull = (userPointEntityAllowPoint) == (null);
            userPointEntityAllowPointMoneyJavaLangStringNull = (userPointEntityAllowPointMoney) == (null);
            // Each pair of bits records in the local flag copy which branch a value took, such as
            // 0x200 for a null order amount and 0x100 otherwise. Only the local copy changes,
            // never mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderinfoEntityOrder_amountJavaLangStringNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderinfoEntityJieSuanOrderAmountJavaLangStringNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bonusEntityCanUseCouponMoneyJavaLangStringNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bonusEntityCanUseCouponNumJavaLangStringNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userPointEntityAllowPointJavaLangStringNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userPointEntityAllowPointMoneyJavaLangStringNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        // missing values are shown as "0"
        if((dirtyFlags & 0x3L) != 0) {
            // Example: order amount "128.00" with a null settlement amount puts "128.00" in
            // txtOrderAmount and "0" in txtPaymentAmount; an empty string is not null and is shown
            // as is.
            if(userPointEntityAllowPointJavaLangStringNull) {
                userPointEntityAllowPointOrZero = "0";
            }
            else {
                userPointEntityAllowPointOrZero = userPointEntityAllowPoint;
            }
            if(bonusEntityCanUseCouponMoneyJavaLangStringNull) {
                bonusEntityCanUseCouponMoneyOrZero = "0";
            }
            else {
                bonusEntityCanUseCouponMoneyOrZero = bonusEntityCanUseCouponMoney;
            }
            if(bonusEntityCanUseCouponNumJavaLangStringNull) {
                bonusEntityCanUseCouponNumOrZero = "0";
            }
            else {
                bonusEntityCanUseCouponNumOrZero = bonusEntityCanUseCouponNum;
            }
            if(orderinfoEntityOrder_amountJavaLangStringNull) {
                orderinfoEntityOrder_amountOrZero = "0";
            }
            else {
                orderinfoEntityOrder_amountOrZero = orderinfoEntityOrder_amount;
            }
            if(orderinfoEntityJieSuanOrderAmountJavaLangStringNull) {
                orderinfoEntityJieSuanOrderAmountOrZero = "0";
            }
            else {
                orderinfoEntityJieSuanOrderAmountOrZero = orderinfoEntityJieSuanOrderAmount;
            }
            if(userPointEntityAllowPointMoneyJavaLangStringNull) {
                userPointEntityAllowPointMoneyOrZero = "0";
            }
            else {
                userPointEntityAllowPointMoneyOrZero = userPointEntityAllowPointMoney;
            }
        }

        // Writes all ten text views together under the same mask; the remark, staff code, staff
        // name and store name views receive null when their source is missing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtCouponCanUsed, bonusEntityCanUseCouponNumOrZero);
            TextViewBindingAdapter.setText(this.txtCouponMoney, bonusEntityCanUseCouponMoneyOrZero);
            TextViewBindingAdapter.setText(this.txtOrderAmount, orderinfoEntityOrder_amountOrZero);
            TextViewBindingAdapter.setText(this.txtPaymentAmount, orderinfoEntityJieSuanOrderAmountOrZero);
            TextViewBindingAdapter.setText(this.txtPaymentRemark, orderinfoEntityPayment_remark);
            TextViewBindingAdapter.setText(this.txtPointCanUsed, userPointEntityAllowPointOrZero);
            TextViewBindingAdapter.setText(this.txtPointDMoney, userPointEntityAllowPointMoneyOrZero);
            TextViewBindingAdapter.setText(this.txtStaffCode, orderinfoEntityStaff_code);
            TextViewBindingAdapter.setText(this.txtStaffName, orderinfoEntityStaff_name);
            TextViewBindingAdapter.setText(this.txtStoreName, orderinfoEntityStore_name);
        }
    }
    /**
     * Inflates with an optional parent through DataBindingUtil, which builds the binding and
     * attaches the view only when attachToRoot is true.
     */
    public static ActivityShopPaySubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShopPaySubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_shop_pay_submit and returns its binding cast to this
        // class.
        return DataBindingUtil.<ActivityShopPaySubmitBinding>inflate(inflater, com.brivivio.mo2o.R.layout.activity_shop_pay_submit, root, attachToRoot, bindingComponent);
    }
    public static ActivityShopPaySubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and unattached, then goes through bind, so the root tag check
     * applies here too.
     */
    public static ActivityShopPaySubmitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brivivio.mo2o.R.layout.activity_shop_pay_submit, null, false), bindingComponent);
    }
    public static ActivityShopPaySubmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShopPaySubmitBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag with a RuntimeException naming the tag
        // found, so the wrong view is never mapped.
        if (!"layout/activity_shop_pay_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShopPaySubmitBinding(bindingComponent, view);
    }
}
