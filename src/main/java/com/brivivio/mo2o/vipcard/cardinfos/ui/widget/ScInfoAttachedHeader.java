/*
 * Renders a RecyclerView header for an attached staff card together with its main card, plus a
 * tips line from the staff card. Every constructor ends in init. init inflates
 * view_staff_attached_head, caches each child view and binds the same shadow settings to both card
 * boxes. setData then copies values from a UserInfosGeter and its nested entities into those
 * views. Unlike the literal labels in CardAttachHeader, the category texts here come from string
 * resources.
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
import com.brivivio.mo2o.core_model.login.userinfos.ParentStaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

public class ScInfoAttachedHeader extends LinearLayout {

    /**
     * Views for the attached card, filled from the UserInfosGeter and its StaffCardEntity.
     */
    private ImageView imgStaffCardBg; //员工卡背景
    private CircleImageView cImgHead;
    private TextView tvUserName;
    private TextView tvCateName;
    private TextView tvCardNo;
    private TextView tvEndTime;
    /**
     * Tips text filled from the staff card's getCat_credic_tips().
     */
    private TextView tvStaffMsg;

    /**
     * Views for the main card, filled from the ParentStaffCardEntity inside the staff card.
     */
    private ImageView imgCardBgParent;
    private CircleImageView cImgHeadParent;
    private TextView tvUserNameParent;
    private TextView tvCateNameParent;
    private TextView tvCardNoParent;
    /**
     * Chains down to the three-argument constructor with null attributes and style 0, so init runs
     * exactly once.
     */
    public ScInfoAttachedHeader(Context context) {
        this(context, null);
    }

    public ScInfoAttachedHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScInfoAttachedHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs API 21 because the four-argument LinearLayout constructor exists only from Lollipop
     * on. It calls init itself since it does not chain to the others.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScInfoAttachedHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // RecyclerView layout params (full width, wrapped height) fit this view as a RecyclerView
        // item.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating must happen before the lookups below, because findViewById only finds views
        // already attached to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_staff_attached_head, this, true);
        this.imgStaffCardBg = (ImageView) findViewById(R.id.iv_staff_card_bg);
        this.cImgHead = (CircleImageView) findViewById(R.id.img_head_portrait);
        this.tvUserName = (TextView) findViewById(R.id.tv_user_name);
        this.tvCateName = (TextView) findViewById(R.id.tv_user_cate_name);
        this.tvCardNo = (TextView) findViewById(R.id.tv_card_no);

        this.imgCardBgParent = (ImageView) findViewById(R.id.iv_staff_card_bg_parent);
        this.cImgHeadParent = (CircleImageView) findViewById(R.id.img_head_portrait_parent);
        this.tvUserNameParent = (TextView) findViewById(R.id.tv_user_name_parent);
        this.tvCateNameParent = (TextView) findViewById(R.id.tv_user_cate_name_parent);
        this.tvCardNoParent = (TextView) findViewById(R.id.tv_card_no_parent);
        this.tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        this.tvStaffMsg = (TextView) findViewById(R.id.tv_staff_msg);

        // A 5dp corner radius in pixels, shared by both shadow bindings. Each shadow is
        // translucent black, offset 2dp down, with a 3dp radius.
        int radius = SystemConfig.dip2px(getContext(), 5);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x55000000)
                        .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                        .setShadowRadius(SystemConfig.dip2px(getContext(), 3)),
                findViewById(R.id.box_staff_card), 0, radius, radius);

        // The main card's box gets the same shadow settings as the attached card's box.
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x55000000)
                        .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                        .setShadowRadius(SystemConfig.dip2px(getContext(), 3)),
                findViewById(R.id.box_staff_card_parent), 0, radius, radius);
    }

    /**
     * Requires getStaff_card() and its getParent_staff_card() to be non-null, since neither is
     * checked before use.
     */
    public void setData(UserInfosGeter userInfosGeter) {
        StaffCardEntity staffCardEntity = userInfosGeter.getStaff_card();
        GlideUtil.loadImage(staffCardEntity.getPic_path(), imgStaffCardBg, R.drawable.bg_staff_mini);
        GlideUtil.loadImageR(userInfosGeter.getPortrait_path(), cImgHead, R.drawable.usr_headerbox_cev_img);
        tvUserName.setText(userInfosGeter.getUserName());
        // The labels are read from the string resources staff_card_attached and staff_card_main_2,
        // so they follow the app's localisation.
        tvCateName.setText(getContext().getString(R.string.staff_card_attached));
        tvCardNo.setText(userInfosGeter.getCardNo());

        // The parent card is reached through the staff card again. Everything from here on fails
        // if it is absent.
        ParentStaffCardEntity parentStaffCardEntity = userInfosGeter.getStaff_card().getParent_staff_card();
        GlideUtil.loadImage(parentStaffCardEntity.getPic_path(), imgCardBgParent, R.drawable.bg_staff_mini);
        GlideUtil.loadImageR(parentStaffCardEntity.getPortrait_path(), cImgHeadParent, R.drawable.usr_headerbox_cev_img);
        tvUserNameParent.setText(parentStaffCardEntity.getReal_name());
        tvCateNameParent.setText(getContext().getString(R.string.staff_card_main_2));
        tvCardNoParent.setText(parentStaffCardEntity.getCard_num());
        // The expiry shown belongs to the attached card, not the parent.
        tvEndTime.setText(TimeUtil.getDateStr(staffCardEntity.getCard_expire_time(), TimeUtil.F_N_YYYYMMdd));
        // The tips text comes from the attached card's entity.
        tvStaffMsg.setText(staffCardEntity.getCat_credic_tips());
    }
}
