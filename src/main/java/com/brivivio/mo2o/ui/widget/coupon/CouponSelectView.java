/*
 * Renders one row of a coupon picker: either the row for choosing no coupon, or a coupon card with
 * its amount, background and usage conditions, plus a checkbox that marks the current choice. The
 * host calls setData with the row position, the coupon and the id of the selected coupon. setData
 * compares that id with the coupon's own id to mark the row, and the coupon's state decides
 * whether the checkbox is offered and which background loads. The children are looked up once in
 * init, so setData can be called again on the same instance to rebind it.
 */
package com.brivivio.mo2o.ui.widget.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;
import com.brivivio.mo2o.dalvivel.share.ui.widget.OpenCloseInfosView;

public class CouponSelectView extends FrameLayout{

    public CouponSelectView(Context context) {
        this(context,null);
    }

    public CouponSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    TextView txtCouponUnit;//优惠券单位
    TextView type_money;//优惠券金额
    ImageView img_coupon_bg;//背景图片
    OpenCloseInfosView boxCouponBottom;//使用条件

    View couponCheckbox;
    View couponText;
    View couponPaper;
    /**
     * Inflates item_coupon_select into this view and caches its children; it runs from the
     * constructor, so the fields are set before any setData call.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_select,this,true);
        txtCouponUnit = (TextView) findViewById(R.id.txt_coupon_unit);
        type_money = (TextView) findViewById(R.id.type_money);
        img_coupon_bg = (ImageView) findViewById(R.id.img_coupon_bg);
        boxCouponBottom = (OpenCloseInfosView) findViewById(R.id.box_coupon_bottom);
        couponCheckbox = findViewById(R.id.coupon_checkbox);
        couponText = findViewById(R.id.coupon_text);
        couponPaper = findViewById(R.id.coupon_paper);
    }

    ItemCouponEntity mItemCoupon;
    /**
     * Returns this so the call can be chained where the view is created. selId is the bonus id of
     * the chosen coupon; an empty or null selId means the no-coupon row is the selected one.
     */
    public CouponSelectView setData(int position, ItemCouponEntity mItemCoupon, String selId) {
        this.mItemCoupon = mItemCoupon;
        // Each branch below sets the checkbox again; INVISIBLE, unlike GONE, still reserves the
        // checkbox's space in the layout.
        couponCheckbox.setVisibility(View.INVISIBLE);
        if (mItemCoupon.isEmpyt()){//不使用优惠券
            couponCheckbox.setVisibility(View.VISIBLE);
            couponText.setVisibility(View.VISIBLE);
            couponPaper.setVisibility(View.GONE);
            if (TextUtils.isEmpty(selId)){
                couponCheckbox.setSelected(true);
            }else{
                couponCheckbox.setSelected(false);
            }
        }else{
            couponCheckbox.setVisibility(View.VISIBLE);
            couponText.setVisibility(View.GONE);
            couponPaper.setVisibility(View.VISIBLE);
            //选中状态
            String id = mItemCoupon.getBonus_id();
            // Matched without regard to case; a null selId never matches, so no coupon row is
            // selected while the no-coupon row is.
            if (id.equalsIgnoreCase(selId)){
                couponCheckbox.setSelected(true);
            }else{
                couponCheckbox.setSelected(false);
            }
            //折扣
            if ("4".equalsIgnoreCase(mItemCoupon.getBonus_type())) {
                // Discount coupons store a fraction: "0.8" parses to 0.8, times 10 gives 8.0, and
                // the string "8.0" goes to PriceUtil.formatAblePrice with the unit 折.
                String discount = String.valueOf(Double.parseDouble(mItemCoupon.getDiscount()) * 10);
                type_money.setText(PriceUtil.formatAblePrice(discount));
                txtCouponUnit.setText("折");
            } else {
                type_money.setText(PriceUtil.formatAblePrice(mItemCoupon.getType_money()));
                txtCouponUnit.setText("元");
            }
            boxCouponBottom.setPosition(position);
            boxCouponBottom.setCev(mItemCoupon);
            String state = mItemCoupon.getState();
            // The checkbox stays visible only for an enabled state "0" coupon or a state other
            // than 0, 2 and 3; a disabled state-0 coupon keeps its conditions box but cannot be
            // ticked, and states 2 and 3 hide both and use the expired background.
            if (state.equalsIgnoreCase("0")) {
                if (mItemCoupon.isEnabled()){
                    couponCheckbox.setVisibility(View.VISIBLE);
                    boxCouponBottom.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mItemCoupon.getBg_image_path(),img_coupon_bg,R.drawable.bg_coupon);
                }else{
                    couponCheckbox.setVisibility(View.INVISIBLE);
                    boxCouponBottom.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg,R.drawable.bg_coupon_e);
                }
            } else if (state.equalsIgnoreCase("2")) {
                couponCheckbox.setVisibility(View.INVISIBLE);
                boxCouponBottom.setVisibility(View.GONE);
                GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg,R.drawable.bg_coupon_e);
            } else if (state.equalsIgnoreCase("3")) {
                couponCheckbox.setVisibility(View.INVISIBLE);
                boxCouponBottom.setVisibility(View.GONE);
                GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg,R.drawable.bg_coupon_e);
            }else{
                couponCheckbox.setVisibility(View.VISIBLE);
                boxCouponBottom.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(mItemCoupon.getBg_image_path(),img_coupon_bg,R.drawable.bg_coupon);
            }
        }
        return this;
    }
}
