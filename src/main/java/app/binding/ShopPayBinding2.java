/*
 * Binds a payment layout to a ShopPayEntity. The entity's order info, bonus and user point parts
 * fill ten text views in slots 1 to 10, and 23 further views are found by id. bindShopPay stores
 * the entity and sets dirty bit 0x1, and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings takes and clears the flags, walks the entity with a null check at each level,
 * and replaces six possibly-null strings with "0" or "". It then writes all ten views. Changes
 * inside the entity are not observed, so onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BR;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.shoppay.ShopPayEntity;

public class ShopPayBinding2 extends ShopPayBinding 
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 33 are found by id. Slots 1 to 10 hold the tagged text views that
     * executeBindings writes, so their tags are reset in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.box_header_staff, 11);
        sViewsWithIds.put(R.id.img_header_staff, 12);
        sViewsWithIds.put(R.id.box_coupon, 13);
        sViewsWithIds.put(R.id.view_no_coupon, 14);
        sViewsWithIds.put(R.id.view_no_point, 15);
        sViewsWithIds.put(R.id.img_user_point_chb, 16);
        sViewsWithIds.put(R.id.radio_pay_way, 17);
        sViewsWithIds.put(R.id.btn_wxpay, 18);
        sViewsWithIds.put(R.id.img_payway_icon_wx, 19);
        sViewsWithIds.put(R.id.txt_payway_name_wx, 20);
        sViewsWithIds.put(R.id.in_payway_tag_wx, 21);
        sViewsWithIds.put(R.id.view_payway_chb_wx, 22);
        sViewsWithIds.put(R.id.btn_alipay, 23);
        sViewsWithIds.put(R.id.img_payway_icon_al, 24);
        sViewsWithIds.put(R.id.txt_payway_name_al, 25);
        sViewsWithIds.put(R.id.in_payway_tag_al, 26);
        sViewsWithIds.put(R.id.view_payway_chb_al, 27);
        sViewsWithIds.put(R.id.btn_mkpay, 28);
        sViewsWithIds.put(R.id.img_payway_icon_mk, 29);
        sViewsWithIds.put(R.id.txt_payway_name_mk, 30);
        sViewsWithIds.put(R.id.in_payway_tag_mk, 31);
        sViewsWithIds.put(R.id.view_payway_chb_mk, 32);
        sViewsWithIds.put(R.id.btn_pay, 33);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    // StateFields
    public long mDirtyFlags = -1;
    
    public ShopPayBinding2(DataBindingComponent bindingComponent, View root) {
        // 34 slots: the root at index 0 plus slots 1 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ShopPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's order, not the slot order. For example, the first
        // argument is slot 13 and the last is slot 22. Arguments of the same type can be swapped
        // without a compile error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[18]
            , (appframe.view.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (appframe.view.BaseStrTextView) bindings[5]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[6]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[4]
            , (com.brivivio.mo2o.common.view.PriceW6TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (appframe.view.BaseStrTextView) bindings[7]
            , (com.brivivio.mo2o.common.view.PriceW3TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[22]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // One reset for each tagged slot from 1 to 10, the same ten views written in
        // executeBindings.
        this.goodsName.setTag(null);
        this.goodsPrice.setTag(null);
        this.freightPrice.setTag(null);
        this.totalPrice.setTag(null);
        this.remarkText.setTag(null);
        this.shopName.setTag(null);
        this.discountPrice.setTag(null);
        this.timeText.setTag(null);
        this.orderNoText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bindShopPay(ShopPayEntity shopPay) {
        // The entity is stored without updateRegistration. Edits made inside it later show up only
        // when bindShopPay or invalidateAll runs again.
        this.shopPay = shopPay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shopPay);
        super.requestRebind();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is distinct from the bindShopPay bit 0x1, and the 0x3 test in
                // executeBindings accepts either one.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked block means a bit set during this pass
            // stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopPayEntity shopPay = this.shopPay;
        java.lang.String orderAmount = null;
        java.lang.String jieSuanOrderAmount = null;
        java.lang.String paymentRemark = null;
        java.lang.String storeName = null;
        java.lang.String staffCode = null;
        java.lang.String staffName = null;
        java.lang.String canUseCouponNum = null;
        java.lang.String canUseCouponMoney = null;
        java.lang.String allowPoint = null;
        java.lang.String allowPointMoney = null;
        java.lang.String orderAmountText = null;
        java.lang.String jieSuanOrderAmountText = null;
        java.lang.String couponNumText = null;
        java.lang.String couponMoneyText = null;
        java.lang.String allowPointText = null;
        java.lang.String allowPointMoneyText = null;

        // Either cause refreshes all ten views from the current entity; there is no per-field
        // partial update.
        if ((dirtyFlags & 0x3L) != 0) {
            ShopPayEntity.OrderinfoEntity orderinfo = null;
            ShopPayEntity.BonusEntity bonus = null;
            ShopPayEntity.UserPointEntity userPoint = null;

                // A null shopPay leaves all three parts null, and a null part leaves its strings
                // null, so no getter is called on null.
                if (shopPay != null) {
                    orderinfo = shopPay.getOrderinfoEntity();
                    bonus = shopPay.getBonusEntity();
                    userPoint = shopPay.getUserPointEntity();
                }
                // Four values read here have no fallback: store name, staff code, staff name and
                // payment remark reach setText exactly as read, null included.
                if (orderinfo != null) {
                    orderAmount = orderinfo.getOrder_amount();
                    jieSuanOrderAmount = orderinfo.getJieSuanOrderAmount();
                    storeName = orderinfo.getStore_name();
                    staffCode = orderinfo.getStaff_code();
                    staffName = orderinfo.getStaff_name();
                    paymentRemark = orderinfo.getPayment_remark();
                }
                if (bonus != null) {
                    canUseCouponNum = bonus.getCanUseCouponNum();
                    canUseCouponMoney = bonus.getCanUseCouponMoney();
                }
                if (userPoint != null) {
                    allowPointMoney = userPoint.getAllowPointMoney();
                    allowPoint = userPoint.getAllowPoint();
                }

                // Six null tests are computed once and reused by the fallback choices below.
                boolean orderAmountNull = (orderAmount) == (null);
                boolean jieSuanOrderAmountNull = (jieSuanOrderAmount) == (null);
                boolean canUseCouponNumNull = (canUseCouponNum) == (null);
                boolean canUseCouponMoneyNull = (canUseCouponMoney) == (null);
                boolean allowPointMoneyNull = (allowPointMoney) == (null);
                boolean allowPointNull = (allowPoint) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(orderAmountNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(jieSuanOrderAmountNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(canUseCouponNumNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(canUseCouponMoneyNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(allowPointMoneyNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(allowPointNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // The coupon count, coupon money, order amount and allowPoint fall back to "0",
                // while allowPointMoney and jieSuanOrderAmount fall back to "". For example, a
                // null bonus with order_amount "25.00" and a null jieSuanOrderAmount gives
                // couponNumText "0", couponMoneyText "0", orderAmountText "25.00" and
                // jieSuanOrderAmountText "".
                allowPointMoneyText = ((allowPointMoneyNull) ? ("") : (allowPointMoney));
                couponMoneyText = ((canUseCouponMoneyNull) ? ("0") : (canUseCouponMoney));
                orderAmountText = ((orderAmountNull) ? ("0") : (orderAmount));
                jieSuanOrderAmountText = ((jieSuanOrderAmountNull) ? ("") : (jieSuanOrderAmount));
                allowPointText = ((allowPointNull) ? ("0") : (allowPoint));
                couponNumText = ((canUseCouponNumNull) ? ("0") : (canUseCouponNum));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each value goes to a view whose field name does not describe it. The coupon count
            // goes to goodsName, allowPoint to shopName, staffCode to timeText and storeName to
            // statusText. Trace changes by the variable, not by the view name.
            TextViewBindingAdapter.setText(this.goodsName, couponNumText);
            TextViewBindingAdapter.setText(this.goodsPrice, couponMoneyText);
            TextViewBindingAdapter.setText(this.freightPrice, orderAmountText);
            TextViewBindingAdapter.setText(this.totalPrice, jieSuanOrderAmountText);
            TextViewBindingAdapter.setText(this.remarkText, paymentRemark);
            TextViewBindingAdapter.setText(this.shopName, allowPointText);
            TextViewBindingAdapter.setText(this.discountPrice, allowPointMoneyText);
            TextViewBindingAdapter.setText(this.timeText, staffCode);
            TextViewBindingAdapter.setText(this.orderNoText, staffName);
            TextViewBindingAdapter.setText(this.statusText, storeName);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction, bindShopPay or invalidateAll, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so notifications never mark anything dirty.
        return false;
    }

}
