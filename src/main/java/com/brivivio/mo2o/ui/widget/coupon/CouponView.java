/*
 * Shows one coupon held by the member, with its amount or discount, a background image, a
 * usage-conditions box and two buttons: one jumps to where the coupon applies, the other shares
 * it. setData stores the coupon and sets every view from its type and state. onClick later reads
 * that stored coupon, so setData must run before either button is used. States 2 and 3 and a
 * disabled state-0 coupon leave early with both buttons hidden; every other coupon reaches the
 * shared tail that shows the usable layout.
 */
package com.brivivio.mo2o.ui.widget.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.helper.ShareUrlHelper;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;
import com.brivivio.mo2o.dalvivel.share.ui.widget.OpenCloseInfosView;

import java.util.HashMap;

/**
 * <p/>会员持有的一张优惠券
 */

public class CouponView extends FrameLayout implements View.OnClickListener {

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    TextView txtCouponUnit;//优惠券单位
    TextView type_money;//优惠券金额
    ImageView img_coupon_bg;//背景图片
    OpenCloseInfosView boxCouponBottom;//使用条件
    ImageView imgCouponF;//表示失效

    /**
     * Inflates item_coupon, caches its children and registers this view as the click listener of
     * both buttons, which onClick tells apart by reference.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_coupon, this, true);
        txtCouponUnit = (TextView) findViewById(R.id.txt_coupon_unit);
        type_money = (TextView) findViewById(R.id.type_money);
        img_coupon_bg = (ImageView) findViewById(R.id.img_coupon_bg);
        boxCouponBottom = (OpenCloseInfosView) findViewById(R.id.box_coupon_bottom);
        imgCouponF = (ImageView) findViewById(R.id.img_coupon_f);
        btGoto = findViewById(R.id.bt_coupon_goto);
        btGoto.setOnClickListener(this);
        btGive = findViewById(R.id.bt_coupon_give);
        btGive.setOnClickListener(this);
    }

    View btGoto;
    View btGive;
    ItemCouponEntity mItemCoupon;
    /**
     * 设置优惠券数据
     *
     */
    public CouponView setData(int position, ItemCouponEntity mItemCoupon) {
        // Kept for onClick, which builds the jump data and the share link from it.
        this.mItemCoupon = mItemCoupon;
        //折扣
        if ("4".equalsIgnoreCase(mItemCoupon.getBonus_type())) {
            // A discount value such as "0.8" becomes "8.0" before formatting and is shown with the
            // unit 折; other types show type_money in 元.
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
        // Every branch that returns sets the visibility of all four toggled views, as does the
        // tail below, so rebinding this view to another coupon leaves no state behind from the
        // previous one.
        if (state.equalsIgnoreCase("0")) {
            if (mItemCoupon.isEnabled()){
                //可使用状态
            }else{
                boxCouponBottom.setVisibility(View.VISIBLE);
                imgCouponF.setVisibility(View.GONE);
                btGoto.setVisibility(View.GONE);
                btGive.setVisibility(View.GONE);
                GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg,R.drawable.bg_coupon_e);
                return this;
            }
        } else if (state.equalsIgnoreCase("2")) {
            boxCouponBottom.setVisibility(View.GONE);
            imgCouponF.setVisibility(View.VISIBLE);
            // States 2 and 3 differ only in the marker image, bg_coupon_f1 or bg_coupon_f2.
            imgCouponF.setImageResource(R.drawable.bg_coupon_f1);
            btGoto.setVisibility(View.GONE);
            btGive.setVisibility(View.GONE);
            GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg,R.drawable.bg_coupon_e);
            return this;
        } else if (state.equalsIgnoreCase("3")) {
            boxCouponBottom.setVisibility(View.GONE);
            imgCouponF.setVisibility(View.VISIBLE);
            imgCouponF.setImageResource(R.drawable.bg_coupon_f2);
            btGoto.setVisibility(View.GONE);
            btGive.setVisibility(View.GONE);
            GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg,R.drawable.bg_coupon_e);
            return this;
        }

        // Reached by enabled state-0 coupons and by any state not handled above; the give button
        // appears only when the coupon allows transfer.
        btGive.setVisibility(mItemCoupon.isEnable_transfer()?View.VISIBLE:View.GONE);
        btGoto.setVisibility(View.VISIBLE);
        boxCouponBottom.setVisibility(View.VISIBLE);
        imgCouponF.setVisibility(View.GONE);
        GlideUtil.loadImage(mItemCoupon.getBg_image_path(),img_coupon_bg,R.drawable.bg_coupon);
        return this;
    }

    UserInfosGeter userInfosGeter;
    @Override
    public void onClick(View v) {
        if(v == btGoto){
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("functype", mItemCoupon.getFunc_type());
            dataMap.put("cateId", mItemCoupon.getRelated_id());
            dataMap.put("title", mItemCoupon.getFunc_desc());
            // Hands the coupon's func type, related id and description to FuncTypeJump under the
            // keys functype, cateId and title.
            MainApplicationUtil.getActivityJumpManager().FuncTypeJump(getContext(),dataMap);
        }else if(v == btGive){
            // The logged-in user's info is fetched at click time, not at bind time; the share link
            // combines the staff card's cat_id, the coupon's user and bonus ids, and the user
            // code.
            userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
            ShareManager shareManager = new ShareManager(getContext());
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(ShareUrlHelper.getShareCouponUrl(
                    userInfosGeter.getStaff_card().getCat_id(),mItemCoupon.getUser_id(),mItemCoupon.getBonus_id(),userInfosGeter.getUser_code()));
            shareInfo.setImageUrl("");
            shareInfo.setText("");
            shareInfo.setTitle("礼券分享");
            // Shares to WeChat friends through ShareSDK's Wechat platform, with a fixed title and
            // an empty image and text.
            shareManager.share(Wechat.NAME,shareInfo);
        }
    }

}
