/*
 * Draws one coupon row with a description that can expand and collapse. setData fills in the
 * amount, description and end date, chooses a look from the coupon's state string, and restores
 * the expanded or collapsed height from the entity. A click on the go button jumps to the coupon's
 * function screen, and a click on the give button does nothing. Any other click animates the
 * description holder between zero and the description's measured height, saves the new state on
 * the entity, and on expand posts the row position to NotifyManager.
 */
package com.brivivio.mo2o.vipcard.user.coupon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;
import com.brivivio.mo2o.mine.coupon.fragment.CouponTabFragment;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class PurchaseCouponView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener,View.OnClickListener {

    public PurchaseCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseCouponView(Context context) {
        this(context, null);
    }

    TextView type_money;
    ImageView img_coupon_bg;
    TextView boxCouponInfos;
    View btOpenInfos;
    View boxCouponInfosSp;
    View boxCouponBottom;
    ImageView imgCouponF;
    View btGoto;
    View btGive;
    /**
     * infosHeight keeps the description height taken at the last expand; isOpen mirrors the
     * entity's openInfos flag for this row.
     */
    int infosHeight=0;
    boolean isOpen=false;
    /**
     * Static, so every row shares one instance; the single H prints the hour of day, 0 to 23,
     * without zero padding.
     */
    public static SimpleDateFormat CONPON_TIME_F=new SimpleDateFormat("yyyy年MM月dd日 H时", Locale.CHINA);

    private void init() {
        // attachToRoot is true, so the inflated views become children of this frame and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_coupon, this, true);
        type_money = (TextView) findViewById(R.id.type_money);
        img_coupon_bg = (ImageView) findViewById(R.id.img_coupon_bg);
        boxCouponInfos= (TextView) findViewById(R.id.box_coupon_infos);
        btOpenInfos=findViewById(R.id.bt_open_infos);
        boxCouponInfosSp=findViewById(R.id.box_coupon_infos_sp);
        boxCouponBottom=findViewById(R.id.box_coupon_bottom);
        imgCouponF= (ImageView) findViewById(R.id.img_coupon_f);
        btGoto =findViewById(R.id.bt_coupon_goto);
        btGoto.setOnClickListener(this);
        btGive=findViewById(R.id.bt_coupon_give);
        btGive.setOnClickListener(this);
        // Any click that reaches onClick from this box toggles the description.
        findViewById(R.id.box_bt_open_infos).setOnClickListener(this);
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is built with ofInt, so the animated value is an Integer height in pixels,
        // applied to the holder on each frame.
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = boxCouponInfosSp.getLayoutParams();
        layoutParams.height = height;
        boxCouponInfosSp.setLayoutParams(layoutParams);
    }

    ItemCouponEntity mItemCoupon;
    int position;
    /**
     * Each path sets the visibility of btGoto, boxCouponBottom and imgCouponF, because rows are
     * recycled and a value left from an earlier coupon would otherwise stay on screen.
     */
    public PurchaseCouponView setData(int position,ItemCouponEntity mItemCoupon){
        this.position=position;
        this.mItemCoupon=mItemCoupon;
        btGive.setVisibility(mItemCoupon.isEnable_transfer()?VISIBLE:GONE);
        type_money.setText(PriceUtil.formatAblePrice(mItemCoupon.getType_money() + ""));
        String couponInfos=mItemCoupon.getCoupon_desc();
        // A non-empty description gets a blank line before the end date. An empty or null one
        // leaves only the date line followed by the efficacy text.
        if(TextUtils.isEmpty(couponInfos)){
            couponInfos="";
        }else{
            couponInfos+="\n\n";
        }
        // The end date is parsed with the F_N_YYYYMMddHHMM pattern, reformatted with
        // CONPON_TIME_F, and followed by the efficacy string.
        couponInfos+=TimeUtil.getDateStr(TimeUtil.getDate(mItemCoupon.getUse_end_date(),TimeUtil.F_N_YYYYMMddHHMM),CONPON_TIME_F)+ getContext().getString(R.string.efficacy);
        boxCouponInfos.setText(couponInfos);
        String state=mItemCoupon.getState();
        // getState must not be null. State "0" takes the expired look only when isEnabled is
        // false. An enabled "0" coupon falls through to the usable layout, as does any state other
        // than "2" or "3".
        if(state.equalsIgnoreCase("0")){
            if(!mItemCoupon.isEnabled()){
                boxCouponBottom.setVisibility(VISIBLE);
                imgCouponF.setVisibility(GONE);
                btGoto.setVisibility(GONE);
                GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg, R.drawable.bg_coupon_e);
                return this;
            }
        }else if(state.equalsIgnoreCase("2")){
            boxCouponBottom.setVisibility(GONE);
            imgCouponF.setVisibility(VISIBLE);
            // States "2" and "3" differ only in the stamp drawable; both hide the bottom bar and
            // the go button and use the expired background.
            imgCouponF.setImageResource(R.drawable.bg_coupon_f1);
            btGoto.setVisibility(GONE);
            GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(), img_coupon_bg, R.drawable.bg_coupon_e);
            return this;
        }else if(state.equalsIgnoreCase("3")){
            boxCouponBottom.setVisibility(GONE);
            imgCouponF.setVisibility(VISIBLE);
            imgCouponF.setImageResource(R.drawable.bg_coupon_f2);
            btGoto.setVisibility(GONE);
            GlideUtil.loadImage(mItemCoupon.getExpired_bg_image_path(),img_coupon_bg, R.drawable.bg_coupon_e);
            return this;
        }
        btGoto.setVisibility(VISIBLE);
        boxCouponBottom.setVisibility(VISIBLE);
        imgCouponF.setVisibility(GONE);
        GlideUtil.loadImage(mItemCoupon.getBg_image_path(),img_coupon_bg, R.drawable.bg_coupon);

        if(mItemCoupon.isOpenInfos()){
            isOpen=true;
            btOpenInfos.setSelected(true);
            ViewGroup.LayoutParams layoutParams  = boxCouponInfosSp.getLayoutParams();
            // Restores the expanded state at once, without animation, by sizing the holder to the
            // description's last measured height.
            layoutParams.height = boxCouponInfos.getMeasuredHeight();
            boxCouponInfosSp.setLayoutParams(layoutParams);
        }else{
            isOpen=false;
            btOpenInfos.setSelected(false);
            ViewGroup.LayoutParams layoutParams  = boxCouponInfosSp.getLayoutParams();
            layoutParams.height =0;
            boxCouponInfosSp.setLayoutParams(layoutParams);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Passes the coupon's function type, its related id as cateId and its function description
        // as title to FuncTypeJump.
        if(v==btGoto){
            HashMap<String ,String> dataMap=new HashMap<>();
            dataMap.put("functype",mItemCoupon.getFunc_type());
            dataMap.put("cateId",mItemCoupon.getRelated_id());
            dataMap.put("title",mItemCoupon.getFunc_desc());
            MainApplicationUtil.getActivityJumpManager().FuncTypeJump(getContext(),dataMap);
            return;
        }
        if(v==btGive){
            // The give button returns without doing anything.
            return;
        }
        // Each toggle updates isOpen, the button's selected state and the entity's flag together,
        // so setData can rebuild a recycled row in the same state.
        if(isOpen){
            isOpen=false;
            btOpenInfos.setSelected(false);
            mItemCoupon.setOpenInfos(false);
            // The animation starts from the holder's current measured height and runs for 200 ms,
            // slowing down as it ends.
            ValueAnimator  va = ValueAnimator.ofInt(boxCouponInfosSp.getMeasuredHeight(),0);
            va.setInterpolator(new DecelerateInterpolator());
            va.addUpdateListener(this);
            va.setDuration(200);
            va.start();
        }else{
            isOpen=true;
            btOpenInfos.setSelected(true);
            mItemCoupon.setOpenInfos(true);
            infosHeight=boxCouponInfos.getMeasuredHeight();
            ValueAnimator  va = ValueAnimator.ofInt(boxCouponInfosSp.getMeasuredHeight(),infosHeight);
            va.setInterpolator(new DecelerateInterpolator());
            va.addUpdateListener(this);
            va.setDuration(200);
            va.start();
            // Only expanding posts the row position. The payload is the int position, which a
            // listener can parse back from toString.
            NotifyManager.notifyUpdate(CouponTabFragment.class,position);
        }

    }
}
