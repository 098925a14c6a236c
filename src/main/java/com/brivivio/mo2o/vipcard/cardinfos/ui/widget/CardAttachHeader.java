/*
 * Renders a RecyclerView header that shows two staff cards: the user's attached card and the main
 * card it belongs to. Every constructor path ends in init. init inflates view_card_attached_head
 * into this view, caches each child view and draws a shadow around both card boxes. setData then
 * copies values from a UserInfosGeter and its nested card entities into the cached views. It can
 * only run after construction, and calling it again refreshes the header.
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

/**
 * 附属卡登录卡信息头布局
 */
public class CardAttachHeader extends LinearLayout {

    /**
     * Views for the attached card. They are filled from the UserInfosGeter itself and from its
     * StaffCardEntity.
     */
    private ImageView imgStaffCardBg; //员工卡背景
    private CircleImageView cImgHead;
    private TextView tvUserName;
    private TextView tvCateName;
    private TextView tvCardNo;
    private TextView tvEndTime;

    /**
     * Views for the main card. They are filled from the ParentStaffCardEntity nested in the staff
     * card, and the *_parent ids keep them apart from the attached card's views in the same
     * layout.
     */
    private ImageView imgCardBgParent;
    private CircleImageView cImgHeadParent;
    private TextView tvUserNameParent;
    private TextView tvCateNameParent;
    private TextView tvCardNoParent;

    /**
     * Chains down to the three-argument constructor with null attributes and style 0, so init runs
     * exactly once per instance.
     */
    public CardAttachHeader(Context context) {
        this(context, null);
    }

    public CardAttachHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardAttachHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs API 21 because LinearLayout's four-argument constructor exists only from Lollipop on.
     * It does not chain to the other constructors, so it calls init itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardAttachHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // RecyclerView layout params (full width, height wrapping the content) suit adding this
        // view as a RecyclerView item.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with attachToRoot true makes the layout's views children of this view. This
        // must come before the findViewById calls below, which would otherwise return null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_attached_head, this, true);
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

        // A 5dp corner radius, converted to pixels, is shared by both shadows. Each shadow is
        // translucent black (alpha 0x55), shifted 2dp down, with a 3dp shadow radius.
        int radius = SystemConfig.dip2px(getContext(), 5);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x55000000)
                        .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                        .setShadowRadius(SystemConfig.dip2px(getContext(), 3)),
                findViewById(R.id.box_staff_card), 0, radius, radius);
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x55000000)
                        .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                        .setShadowRadius(SystemConfig.dip2px(getContext(), 3)),
                findViewById(R.id.box_staff_card_parent), 0, radius, radius);
    }

    /**
     * Requires getStaff_card() and its getParent_staff_card() to be non-null, because both are
     * dereferenced without checks. The attached card's name, portrait and card number come from
     * the user object, not from the staff card entity.
     */
    public void setData(UserInfosGeter userInfosGeter) {
        StaffCardEntity staffCardEntity = userInfosGeter.getStaff_card();
        GlideUtil.loadImage(staffCardEntity.getPic_path(), imgStaffCardBg, R.drawable.bg_staff_mini);
        GlideUtil.loadImageR(userInfosGeter.getPortrait_path(), cImgHead, R.drawable.usr_headerbox_cev_img);
        tvUserName.setText(userInfosGeter.getUserName());
        // The category labels are fixed literals rather than string resources, both here and for
        // the main card below.
        tvCateName.setText("附属卡");
        tvCardNo.setText(userInfosGeter.getCardNo());

        ParentStaffCardEntity parentStaffCardEntity = userInfosGeter.getStaff_card().getParent_staff_card();
        GlideUtil.loadImage(parentStaffCardEntity.getPic_path(), imgCardBgParent, R.drawable.bg_staff_mini);
        GlideUtil.loadImageR(parentStaffCardEntity.getPortrait_path(), cImgHeadParent, R.drawable.usr_headerbox_cev_img);
        tvUserNameParent.setText(parentStaffCardEntity.getReal_name());
        tvCateNameParent.setText("主卡");
        tvCardNoParent.setText(parentStaffCardEntity.getCard_num());
        // The expiry shown is the attached card's own date, taken from staffCardEntity rather than
        // the parent card. It is formatted with TimeUtil's F_N_YYYYMMdd pattern.
        tvEndTime.setText(TimeUtil.getDateStr(staffCardEntity.getCard_expire_time(), TimeUtil.F_N_YYYYMMdd));
    }
}
