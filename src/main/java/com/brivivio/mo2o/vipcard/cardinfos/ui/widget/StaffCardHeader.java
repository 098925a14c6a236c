/*
 * Renders a main-card RecyclerView header that shows name, card number, portrait and expiry, plus
 * a message and the remaining credit of the staff card. init, reached from every constructor,
 * inflates view_staff_card_header and caches the views. It also registers this object as the click
 * listener on credit_info and draws the card shadow. setData fills the views from a
 * UserInfosGeter. onClick turns a tap on credit_info into a request to the app's jump manager to
 * open the attached-card detail list.
 */
package com.brivivio.mo2o.vipcard.cardinfos.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.SystemConfig;
import appframe.view.shadowviewhelper.ShadowProperty;
import appframe.view.shadowviewhelper.ShadowViewHelper;

import com.brivivio.mo2o.R;
import appframe.view.CircleImageView;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

/**
 * 主卡登录卡信息头布局
 */
public class StaffCardHeader extends LinearLayout implements View.OnClickListener {

    /**
     * Card views, looked up once in init and refreshed by each setData call.
     */
    private ImageView imgStaffCardBg; //员工卡背景
    private CircleImageView cImgHead;
    private TextView tvUserName;
    private TextView tvCateName;
    private TextView tvCardNo;
    private TextView tvEndTime;

    //员工卡说明
    private TextView scMsg;
    //员工卡余额
    private TextView scSurplusCredit;

    /**
     * Chains down to the three-argument constructor with null attributes and style 0, so init runs
     * once.
     */
    public StaffCardHeader(Context context) {
        this(context, null);
    }

    public StaffCardHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaffCardHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs API 21 for the four-argument LinearLayout constructor, and calls init directly because
     * it does not chain.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StaffCardHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout must be attached before the findViewById calls below, including the one that
        // registers the click listener.
        LayoutInflater.from(getContext()).inflate(R.layout.view_staff_card_header, this, true);

        this.imgStaffCardBg = (ImageView) findViewById(R.id.iv_staff_card_bg);
        this.cImgHead = (CircleImageView) findViewById(R.id.img_head_portrait);
        this.tvUserName = (TextView) findViewById(R.id.tv_user_name);
        this.tvCateName = (TextView) findViewById(R.id.tv_user_cate_name);
        this.tvCardNo = (TextView) findViewById(R.id.tv_card_no);

        this.tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        this.scMsg = (TextView) findViewById(R.id.txt_sc_msg);
        this.scSurplusCredit = (TextView) findViewById(R.id.staff_card_money);

        // This view acts as its own listener, which is why onClick checks the id. Only credit_info
        // is registered here.
        findViewById(R.id.credit_info).setOnClickListener(this);

        // Pixel values for a 5dp corner radius, a 2dp downward offset and a 3dp shadow radius,
        // drawn in translucent black.
        int radius = SystemConfig.dip2px(getContext(), 5);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x55000000)
                        .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                        .setShadowRadius(SystemConfig.dip2px(getContext(), 3)),
                findViewById(R.id.box_staff_card), 0, radius, radius);
    }

    /**
     * Requires a non-null getStaff_card(). The label uses the same staff_card_main_2 resource as
     * the main card in ScInfoAttachedHeader.
     */
    public void setData(UserInfosGeter userInfosGeter) {
        StaffCardEntity staffCardEntity = userInfosGeter.getStaff_card();
        GlideUtil.loadImage(staffCardEntity.getPic_path(), imgStaffCardBg, R.drawable.bg_staff_mini);
        GlideUtil.loadImageR(userInfosGeter.getPortrait_path(), cImgHead, R.drawable.usr_headerbox_cev_img);
        tvUserName.setText(userInfosGeter.getUserName());
        tvCateName.setText(getContext().getString(R.string.staff_card_main_2));
        tvCardNo.setText(userInfosGeter.getCardNo());
        tvEndTime.setText(TimeUtil.getDateStr(staffCardEntity.getCard_expire_time(), TimeUtil.F_N_YYYYMMdd));
        //设置可用余额金额
        scMsg.setText(staffCardEntity.getMessage());
        // TextUtils.isEmpty treats null and "" alike, so a missing balance becomes "0" before
        // formatting. For example, null shows formatAblePrice("0"), while "12.5" is passed through
        // unchanged.
        String surplus_credit =  TextUtils.isEmpty(staffCardEntity.getSurplus_credit())?"0":staffCardEntity.getSurplus_credit();
        scSurplusCredit.setText(PriceUtil.formatAblePrice(surplus_credit));
    }

    /**
     * Taps on credit_info open the attached-card detail list, passing null as the second argument.
     * Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.credit_info) {
            MainApplicationUtil.getActivityJumpManager().gotoAttachCardDetailList(getContext(), null);
        }
    }
}
