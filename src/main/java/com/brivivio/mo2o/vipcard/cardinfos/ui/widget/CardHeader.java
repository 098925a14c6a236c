/*
 * Renders a single-card RecyclerView header for a main-card user. init, reached from every
 * constructor, inflates view_card_header, caches the card's views and draws a shadow around the
 * card box. setData later fills those views from a UserInfosGeter. It mirrors the attached-card
 * header in this package but has no parent-card half.
 */
package com.brivivio.mo2o.vipcard.cardinfos.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.SystemConfig;
import appframe.view.shadowviewhelper.ShadowProperty;
import appframe.view.shadowviewhelper.ShadowViewHelper;

import com.brivivio.mo2o.R;
import appframe.view.CircleImageView;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

/**
 * 主卡登录卡信息头布局
 */
public class CardHeader extends LinearLayout {

    /**
     * Views of the one card shown. They are looked up once in init and reused by every setData
     * call.
     */
    private ImageView imgStaffCardBg; //员工卡背景
    private CircleImageView cImgHead;
    private TextView tvUserName;
    private TextView tvCateName;
    private TextView tvCardNo;
    private TextView tvEndTime;

    /**
     * Chains down to the three-argument constructor with null attributes and style 0, so init runs
     * once.
     */
    public CardHeader(Context context) {
        this(context, null);
    }

    public CardHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs API 21 for the four-argument LinearLayout constructor, and calls init directly since
     * it does not chain.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The inflated children must be attached before the findViewById lookups that follow.
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_header, this, true);

        this.imgStaffCardBg = (ImageView) findViewById(R.id.iv_staff_card_bg);
        this.cImgHead = (CircleImageView) findViewById(R.id.img_head_portrait);
        this.tvUserName = (TextView) findViewById(R.id.tv_user_name);
        this.tvCateName = (TextView) findViewById(R.id.tv_user_cate_name);
        this.tvCardNo = (TextView) findViewById(R.id.tv_card_no);

        this.tvEndTime = (TextView) findViewById(R.id.tv_end_time);

        // Pixel values for a 5dp corner, a 2dp downward offset and a 3dp shadow radius, drawn in
        // translucent black.
        int radius = SystemConfig.dip2px(getContext(), 5);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x55000000)
                        .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                        .setShadowRadius(SystemConfig.dip2px(getContext(), 3)),
                findViewById(R.id.box_staff_card), 0, radius, radius);
    }

    /**
     * Requires a non-null getStaff_card(). Name, portrait and card number come from the
     * UserInfosGeter, while the background image and expiry date come from the staff card entity.
     */
    public void setData(UserInfosGeter userInfosGeter) {
        StaffCardEntity staffCardEntity = userInfosGeter.getStaff_card();
        GlideUtil.loadImage(staffCardEntity.getPic_path(), imgStaffCardBg, R.drawable.bg_staff_mini);
        GlideUtil.loadImageR(userInfosGeter.getPortrait_path(), cImgHead, R.drawable.usr_headerbox_cev_img);
        tvUserName.setText(userInfosGeter.getUserName());
        // The category is always the fixed main-card literal, since this header shows no parent
        // card.
        tvCateName.setText("主卡");
        tvCardNo.setText(userInfosGeter.getCardNo());
        tvEndTime.setText(TimeUtil.getDateStr(staffCardEntity.getCard_expire_time(), TimeUtil.F_N_YYYYMMdd));
    }
}
