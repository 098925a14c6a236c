/*
 * Runs the personal-centre tab. On first creation it inflates the layout, keeps the logged-in
 * user's info object and binds the views. It also makes the fragment the click listener for every
 * tappable view. Each time the tab is shown it fills the views from that object and requests order
 * counts. It also listens for property changes on the object and then asks the login manager to
 * refresh it, so each change reloads vip-card data and redraws while the user is logged in. Clicks
 * go through onClick to helpers that either hand a small string map to the activity jump manager
 * or open a dialog. A newly picked portrait is compressed, Base64-encoded and uploaded, and
 * network replies are parsed with Gson on the UI thread executor.
 */
package com.brivivio.mo2o.main.fragment;

import android.content.DialogInterface;
import androidx.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.crypto.Base64Utils;
import appframe.utils.BitmapUtil;
import appframe.utils.GsonUtil;
import app.anim.DisplayUtils;
import appframe.utils.SystemConfig;
import app.decor.badge.BadgeView;
import appframe.view.shadowviewhelper.ShadowProperty;
import appframe.view.shadowviewhelper.ShadowViewHelper;

import bolts.Task;

import app.databinding.BR;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.IOSDialog;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.helper.MyObservable;
import com.brivivio.mo2o.core_base.helper.ShareUrlHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.BadgeUtil;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.UpLoadHeadImgEntity;
import com.brivivio.mo2o.core_model.mine.UpLoadImageResult;
import com.brivivio.mo2o.core_model.mine.ordercount.OrderCount;
import com.brivivio.mo2o.core_model.mine.ordercount.OrderCountData;
import com.brivivio.mo2o.core_model.vipcard.message.BenefitActivityMessageEntity;
import com.brivivio.mo2o.core_model.vipcard.message.BenefitActivityResult;
import com.brivivio.mo2o.core_model.vipcard.message.CardMessageEntity;
import com.brivivio.mo2o.core_model.vipcard.message.MessageEntity;
import com.brivivio.mo2o.ui.dialog.SelectPicDialog;
import com.brivivio.mo2o.vipcard.staff.other.dialog.OpenStaffCardDialog;
import com.brivivio.mo2o.vipcard.staff.other.dialog.QRCodeDialog;
import com.brivivio.mo2o.vipcard.user.other.dialog.CanUpdateDialog;
import app.vipcard.dialog.ConditionsDialog;
import com.calrilor.systemtool.ImageMainActivty;

import java.util.HashMap;

/**
 * 个人中心
 */

public class MineTabFragment extends Mo2oTabFragment implements View.OnClickListener, ImageMainActivty.OnGetBitmapListenr {
    private ImageView imgHeadProtrait;
    private TextView txtName;
    private ImageView iconRedPoint;
    private TextView txtUserBalance;
    private TextView txtUserPoints;
    private TextView txtUserCoupon;
    private TextView redPacket;
    private BadgeView bavWaitToPay;
    private BadgeView bavWaitToShipping;
    private BadgeView tvOrderReceive;
    private View inWeChat;
    private View inPhone;
    private TextView txtInfosTag;
    private TextView staffCardId;
    private TextView txtScCatDesc;
    View imgHeadProtraitBox;
    private ImageView bgScCard;
    ImageView act_user_center_bar_code;
    TextView txt_phone_number;
    View box_user_twocode;
    private UserInfosGeter userInfo;
    private TextView hasNewMsgActivity;
    private TextView hasNumMsgActivity;
    private TextView hasNewMsgBenefit;
    private TextView hasNumMsgBenefit;
    private TextView cardMsgLeft, cardMsgRight;
    /**
     * Portrait path that was last applied to the views. setUserInfo compares the current path with
     * it, ignoring case, and skips the image load when they match. After a successful upload it
     * holds the URL the server returned.
     */
    private String imageUrl = "";
    /**
     * True from the start of upLoadHeadImg until its reply is handled. While it is set,
     * setUserInfo does not reload the portrait, so the bitmap the user just picked stays on screen
     * during the upload.
     */
    private boolean isUpDateHrader = false;
    private View aboutBenefitActivity;
    /**
     * Counts taken from the benefit-activity reply and passed on as "hasNum" when opening the
     * exclusive-activity and benefits screens. They stay null until a successful reply arrives.
     */
    private String exclusiveNum;
    private String benefitsNum;


    /**
     * setContentView has to run first, because initView and initEvent look up views in the
     * inflated layout. initData must run before onShow, which dereferences userInfo without a
     * check.
     */
    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_mine);
        initData();
        initView();
        initEvent();
    }

    protected void initData() {
        // The same user-info object is used for the whole life of the fragment. onShow attaches
        // the property callback to it and onHide detaches it.
        userInfo = LoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    protected void initView() {
        imgHeadProtraitBox = findViewById(R.id.img_head_protrait_box);
        iconRedPoint = (ImageView) findViewById(R.id.icon_red_point);
        imgHeadProtrait = (ImageView) findViewById(R.id.img_head_protrait);
        txtName = (TextView) findViewById(R.id.tv_user_name);
        txtUserBalance = (TextView) findViewById(R.id.txt_user_balance);
        txtUserPoints = (TextView) findViewById(R.id.txt_user_points);
        txtUserCoupon = (TextView) findViewById(R.id.txt_user_coupon);
        redPacket = (TextView) findViewById(R.id.txt_user_red_packet);
        // Each order shortcut view is wrapped in a badge. getOrderNum later writes the
        // pending-pay, pending-shipping and pending-receive counts into these badges.
        bavWaitToPay = BadgeUtil.bindMineOrderTypeBadge(findViewById(R.id.tv_order_pay));
        bavWaitToShipping = BadgeUtil.bindMineOrderTypeBadge(findViewById(R.id.tv_order_send));
        tvOrderReceive = BadgeUtil.bindMineOrderTypeBadge(findViewById(R.id.tv_order_receive));
        inWeChat = findViewById(R.id.img_wechat_in);
        inPhone = findViewById(R.id.img_phone_in);
        txtInfosTag = (TextView) findViewById(R.id.txt_infos_tag);
        staffCardId = (TextView) findViewById(R.id.staff_card_id);
        txtScCatDesc = (TextView) findViewById(R.id.txt_sc_cat_desc);
        bgScCard = (ImageView) findViewById(R.id.bg_sc_card);
        act_user_center_bar_code = (ImageView) findViewById(R.id.img_user_center_dcode);
        txt_phone_number = (TextView) findViewById(R.id.txt_user_center_phone);
        box_user_twocode = findViewById(R.id.box_user_twocode);
        // Gives the top container a top padding equal to the value returned by
        // getStatuBarHeigthInLayout.
        findViewById(R.id.layout_cev).setPadding(0, this.getStatuBarHeigthInLayout(), 0, 0);

        aboutBenefitActivity = findViewById(R.id.ll_about_benefit_activity);
        hasNumMsgActivity = (TextView) findViewById(R.id.tv_has_num_message_activity);
        hasNewMsgActivity = (TextView) findViewById(R.id.tv_has_new_message_activity);
        hasNumMsgBenefit = (TextView) findViewById(R.id.tv_has_num_message_benefit);
        hasNewMsgBenefit = (TextView) findViewById(R.id.tv_has_new_message_benefit);
        cardMsgLeft = (TextView) findViewById(R.id.tv_card_msg_left);
        cardMsgRight = (TextView) findViewById(R.id.tv_card_msg_right);

        /**卡片阴影*/
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x55000000)
                .setShadowDy(SystemConfig.dip2px(getContext(), 2))
                .setShadowRadius(SystemConfig.dip2px(getContext(), 3));
        // The shadow colour is black with alpha 0x55, offset 2dp downward, with a 3dp radius. The
        // single 5dp value below is passed twice to the helper along with the card box.
        int radius = SystemConfig.dip2px(getContext(), 5);
        ShadowViewHelper.bindShadowHelper(shadowProperty, findViewById(R.id.box_sc_card), 0, radius, radius);

    }

    protected void initEvent() {
        setThisClickListenerToView(R.id.img_head_protrait);
        setThisClickListenerToView(R.id.tv_user_name);
        setThisClickListenerToView(R.id.btn_my_balance);
        setThisClickListenerToView(R.id.btn_my_ac_point);
        setThisClickListenerToView(R.id.btn_discount_coupon);
        setThisClickListenerToView(R.id.btn_my_red_packet);
        setThisClickListenerToView(R.id.tv_order_pay);
        setThisClickListenerToView(R.id.tv_order_send);
        setThisClickListenerToView(R.id.tv_order_all);
        setThisClickListenerToView(R.id.tv_order_receive);
        setThisClickListenerToView(R.id.btn_about_me);
        setThisClickListenerToView(R.id.btn_user_badge);
        setThisClickListenerToView(R.id.btn_address_manage);
        setThisClickListenerToView(R.id.btn_faq);
        setThisClickListenerToView(R.id.btn_user_collect);
        setThisClickListenerToView(R.id.user_login_out);
        setThisClickListenerToView(R.id.icon_2code);
        setThisClickListenerToView(R.id.goto_staff_card_message);
        setThisClickListenerToView(R.id.ll_upgrade_to_main_card);
        setThisClickListenerToView(R.id.goto_benefits);
        setThisClickListenerToView(R.id.goto_exclusive);
    }

    /**
     * The looked-up view is dereferenced directly. Every id passed here must therefore exist in
     * fragment_mine, or a NullPointerException follows.
     */
    private void setThisClickListenerToView(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Draws the cached user data at once, then refreshes the order badges and may show the
     * staff-card dialog. It also switches the status bar to dark mode.
     */
    @Override
    protected void onShow() {
        super.onShow();
        setUserInfo();
        getOrderNum();
        OpenStaffCardDialog.tryToShow(getContext());
        DisplayUtils.setStatusBarDarkMode(getActivity(), true);
        // The callback is registered before the refresh request, so the changes the refresh
        // produces reach onPropertyChangedUI and redraw the tab.
        userInfo.addOnPropertyChangedCallback(BR._all, onPropertyChangedUICallback);
        LoginManager.getInstance(getContext()).updataUserInfos();
    }

    @Override
    protected void onHide() {
        DisplayUtils.setStatusBarDarkMode(getActivity(), false);
        // Detaching here stops a hidden tab from redrawing or starting vip-card requests when user
        // info changes. It also balances the registration made in onShow.
        userInfo.removeOnPropertyChangedCallback(BR._all, onPropertyChangedUICallback);
        super.onHide();
    }

    /**
     * BR._all makes the callback fire for any property change. When nobody is logged in it does
     * nothing, so no vip request is sent and the views are not touched.
     */
    MyObservable.OnPropertyChangedUICallback onPropertyChangedUICallback = new MyObservable.OnPropertyChangedUICallback() {
        @Override
        public void onPropertyChangedUI(Observable observable, int propertyId) {
            if (LoginManager.getInstance(getContext()).isLogined()) {
                loadVipCardData();
                setUserInfo();
            }
        }
    };

    /**
     * Fills the header, wallet figures, binding hints, card number, portrait, card background and
     * staff-card message from userInfo and system config. It is called on every show and on every
     * user-info change, so it has to be safe to repeat.
     */
    private void setUserInfo() {
        txtName.setText(LoginManager.getInstance(getContext()).getUserName());
        txtUserBalance.setText(userInfo.getAccount_balance());
        txtUserPoints.setText(userInfo.getPoints());
        txtUserCoupon.setText(userInfo.getCanUseCouponNum());
        // The WeChat and phone entry icons appear only while the account is not yet bound to that
        // channel.
        inWeChat.setVisibility(userInfo.isBindWetchat() ? View.GONE : View.VISIBLE);
        inPhone.setVisibility(userInfo.isBindPhone() ? View.GONE : View.VISIBLE);
        txtInfosTag.setVisibility(userInfo.isNeedCompletion() ? View.VISIBLE : View.GONE);
        // The text of the info-completion tag comes from the "user_info_integral_reward" config
        // key. Its visibility depends only on isNeedCompletion.
        String txtInfosTagStr = SystemConfigUtil.get("user_info_integral_reward");
        txtInfosTag.setText(txtInfosTagStr);
        redPacket.setText(userInfo.getRed_packet());
        iconRedPoint.setVisibility(userInfo.newFavCome() ? View.VISIBLE : View.GONE);
        //cardNo 转换

        StringBuffer cardNo = new StringBuffer(userInfo.getCardNo());
        // Groups the card number in fours counted from the right, with two spaces between groups.
        // Example "1234567890" (length 10): a gap goes in at 6, then at 2, giving "12  3456
        // 7890". Inserting at the higher index first keeps the lower index valid. An empty number
        // skips the loop.
        int next = cardNo.length();
        while (next > 0) {
            // Once fewer than five characters remain before the cursor, the cursor is clamped to
            // 0. This ends the loop after the leading group, which may be shorter than four.
            if (next - 4 <= 0) {
                next = 0;
            } else {
                next = next - 4;
            }
            // Nothing is inserted at position 0, so the result never starts with spaces. A
            // length-8 number gives "1234  5678", and a length-4 number stays unchanged.
            if (next > 0) {
                cardNo.insert(next, "  ");
            }
        }
        staffCardId.setText(cardNo.toString());

        //防止重复设置 图片闪烁
        if (!isUpDateHrader && !imageUrl.equalsIgnoreCase(userInfo.getPortrait_path())) {
            // The portrait is reloaded only when no upload is pending and the server path differs
            // from the one last applied.
            GlideUtil.loadImageR(userInfo.getPortrait_path(), imgHeadProtrait, R.drawable.usr_headerbox_cev_img);
        }
        // The baseline is updated even when the load was skipped during an upload. A later refresh
        // that reports the same path will then not reload it.
        imageUrl = userInfo.getPortrait_path();


        // The staff card is dereferenced unconditionally further down. So getStaff_card must
        // return an object even for users who are not staff.
        StaffCardEntity staffCardIEntity = userInfo.getStaff_card();
        String bgCardIrl;
        // Staff users see their own card picture. Everyone else gets the default background from
        // config, resolved through Mo2oHttpIni.getDomainUrl.
        if (userInfo.isStaff()) {
            bgCardIrl = staffCardIEntity.getPic_path();
        } else {
            bgCardIrl = Mo2oHttpIni.getDomainUrl(SystemConfigUtil.get("user_center_default_background"));
        }
        GlideUtil.loadImage(bgCardIrl, bgScCard, R.drawable.bg_staff_big);
        /*
         * 员工卡名称
         */
        txtScCatDesc.setText(userInfo.isStaff() ? userInfo.getStaff_card().getTop_cat_name() : userInfo.getLeverName());

        // The red point follows the card's message flag. The message row is shown and enabled only
        // when the card message is non-empty.
        findViewById(R.id.ic_sc_card_message_point).setVisibility(staffCardIEntity.getCard_message_point() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_sc_card_message)).setText(staffCardIEntity.getCard_message());
        // INVISIBLE keeps the row's space in the layout. Disabling the row as well keeps taps from
        // reaching gotoCardInfo when the message is empty.
        findViewById(R.id.goto_staff_card_message).setVisibility(TextUtils.isEmpty(staffCardIEntity.getCard_message()) ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.goto_staff_card_message).setEnabled(TextUtils.isEmpty(staffCardIEntity.getCard_message()) ? false : true);
    }

    /**
     * Only staff users request benefit and activity data. A successful reply stores both counts,
     * sets section and upgrade-row visibility, then fills the texts. A failed reply shows its
     * message and hides the section. Non-staff users have the section hidden at once.
     */
    private void loadVipCardData() {
        if (userInfo.isStaff()) {
            Mo2oRequestUtil.getInstance(getContext())
                    .getUserBenefitActivity(userInfo.getMemberId())
                    .continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String data) throws Exception {
                            // A null reply is ignored, so the section keeps whatever state it had
                            // before.
                            if (null != data) {
                                BenefitActivityResult benefitActivityResult = GsonUtil.getObject(data, BenefitActivityResult.class);
                                if (benefitActivityResult.isSucceed()) {
                                    MessageEntity messageEntity = benefitActivityResult.getData();
                                    // Both counts are kept in fields so the later navigation calls
                                    // can pass them along.
                                    exclusiveNum = messageEntity.getActivityMessage().getHasNum();
                                    benefitsNum = messageEntity.getBenefitMessage().getHasNum();
                                    //是否显示专属活动 权益查询 升级成主人卡
                                    setVipCarDState();
                                    //设置 专属活动 权益 升级信息
                                    setBenefitActivityMessage(messageEntity);
                                } else {
                                    showToastMsg(benefitActivityResult.getMsg());
                                    aboutBenefitActivity.setVisibility(View.GONE);
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            aboutBenefitActivity.setVisibility(View.GONE);
        }
    }

    //设置专属活动 权益 升级 页面布局文字
    public void setBenefitActivityMessage(MessageEntity messageEntity) {
        // Assumes the reply carries all three message blocks, because each one is dereferenced
        // without a check. Empty count texts become "", and the new-message labels are hidden when
        // their text is empty.
        BenefitActivityMessageEntity activityMessage = messageEntity.getActivityMessage();
        BenefitActivityMessageEntity benefitMessage = messageEntity.getBenefitMessage();
        CardMessageEntity cardMessage = messageEntity.getCardMessage();
        StaffCardEntity staffCardIEntity = userInfo.getStaff_card();
        hasNumMsgActivity.setText(!TextUtils.isEmpty(activityMessage.getHasNumMessage()) ? activityMessage.getHasNumMessage() : "");
        if (!TextUtils.isEmpty(activityMessage.getHasNewMessage())) {
            hasNewMsgActivity.setText(activityMessage.getHasNewMessage());
            hasNewMsgActivity.setVisibility(View.VISIBLE);
        } else {
            hasNewMsgActivity.setVisibility(View.GONE);
        }

        hasNumMsgBenefit.setText(!TextUtils.isEmpty(benefitMessage.getHasNumMessage()) ? benefitMessage.getHasNumMessage() : "");
        if (!TextUtils.isEmpty(benefitMessage.getHasNewMessage())) {
            hasNewMsgBenefit.setText(benefitMessage.getHasNewMessage());
            hasNewMsgBenefit.setVisibility(View.VISIBLE);
        } else {
            hasNewMsgBenefit.setVisibility(View.GONE);
        }

        cardMsgLeft.setText(!TextUtils.isEmpty(cardMessage.getLeftMessage()) ? cardMessage.getLeftMessage() : "");
        if (!TextUtils.isEmpty(cardMessage.getRightMessage())) {
            //下划线加线
            if (!staffCardIEntity.isMasterCard() && !"0".equalsIgnoreCase(staffCardIEntity.getCat_type())) {
                // The underline is added only for a card that is not the master card and whose
                // category type is not "0". Paint.setFlags replaces all paint flags, so
                // anti-aliasing is switched back on right after.
                cardMsgRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                cardMsgRight.getPaint().setAntiAlias(true);//抗锯齿
            }
            // With right-hand text present, the upgrade row drops its gravity so both texts sit
            // side by side. Without it, the row is centred so the left text stands alone.
            cardMsgRight.setText(cardMessage.getRightMessage());
            ((LinearLayout) findViewById(R.id.ll_upgrade_to_main_card)).setGravity(Gravity.NO_GRAVITY);
            cardMsgRight.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(R.id.ll_upgrade_to_main_card)).setGravity(Gravity.CENTER);
            cardMsgRight.setVisibility(View.GONE);
        }
    }

    //是否显示专属活动 权益查询 升级成主人卡
    private void setVipCarDState() {
        // The upgrade row rule mirrors gotoManageOrUpgrape. A master card shows the row only when
        // its allowed share number is above 0. Any other card shows it when upgrading is allowed
        // or the conditions text is non-empty.
        if (userInfo.isStaff()) {
            StaffCardEntity staffCardIEntity = userInfo.getStaff_card();
            aboutBenefitActivity.setVisibility(View.VISIBLE);
            if (staffCardIEntity.isMasterCard()) {
                if (staffCardIEntity.getAllowShareNumber() > 0) {
                    findViewById(R.id.ll_upgrade_to_main_card).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_upgrade_to_main_card).setVisibility(View.GONE);
                }
            } else {
                if (staffCardIEntity.Is_allow_update_cardgrade() || !TextUtils.isEmpty(staffCardIEntity.getCan_update_card_conditions())) {
                    findViewById(R.id.ll_upgrade_to_main_card).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_upgrade_to_main_card).setVisibility(View.GONE);
                }
            }

        } else {
            aboutBenefitActivity.setVisibility(View.GONE);
        }

    }

    /**
     * @des 获取订单数量
     * @params []
     * @return void
     */
    public void getOrderNum() {
        // Requests the order counts for the member id on every show. On success the three badges
        // get the pending-pay, pending-shipping and pending-receive counts. A null or failed reply
        // leaves the badges unchanged.
        Mo2oRequestUtil.getInstance(getContext())
                .getAPPOrderCountByUserID(userInfo.getMemberId())
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        if (data != null) {
                            OrderCountData orderCountData = GsonUtil.getObject(data,
                                    OrderCountData.class);
                            if (orderCountData.isSucceed()) {
                                OrderCount orderCount = orderCountData.getData();
                                bavWaitToPay.setCount(orderCount.getWait_to_pay());
                                bavWaitToShipping.setCount(orderCount.getWait_to_shipping());
                                tvOrderReceive.setCount(orderCount.getWait_to_receiving());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Both the user name and the about-me button open the
        // edit-info screen. Ids not listed here fall through without any action.
        int i = v.getId();
        if (i == R.id.img_head_protrait) {
            showEditPhotoDialog();
        } else if (i == R.id.tv_user_name) {
            gotoEditUserInfo();
        } else if (i == R.id.btn_my_balance) {
            gotoBalance();
        } else if (i == R.id.btn_my_ac_point) {
            gotoUserPoints();
        } else if (i == R.id.btn_discount_coupon) {
            gotoUserCoupon();
        } else if (i == R.id.btn_my_red_packet) {
            gotoRedPacket();
        } else if (i == R.id.tv_order_pay) {
            gotoWaitForPay();
        } else if (i == R.id.tv_order_send) {
            gotoWaitForSend();
        } else if (i == R.id.tv_order_receive) {
            gotoWaitForReceive();
        } else if (i == R.id.tv_order_all) {
            gotoOrder();
        } else if (i == R.id.btn_about_me) {
            gotoEditUserInfo();
        } else if (i == R.id.btn_user_badge) {
            gotoUserBadge();
        } else if (i == R.id.btn_address_manage) {
            gotoAddressManage();
        } else if (i == R.id.btn_faq) {
            gotoFAQ();
        } else if (i == R.id.btn_user_collect) {
            gotoCollect();
        } else if (i == R.id.user_login_out) {
            gotoLogout();
        } else if (i == R.id.icon_2code) {
            inviteFriend2Code();
        } else if (i == R.id.goto_staff_card_message) {
            gotoCardInfo();
        } else if (i == R.id.ll_upgrade_to_main_card) {
            //升级 和 管理成主人 卡
            gotoManageOrUpgrape();
        } else if (i == R.id.goto_benefits) {
            //权益
            gotoBenefits();
        } else if (i == R.id.goto_exclusive) {
            //专属活动
            gotoExclusive();
        }
    }

    //跳到员工卡
    private void gotoCardInfo() {
        // Opens the card screen with an empty parameter map. It is reachable only while the
        // staff-card message row is enabled.
        HashMap<String, String> dataMap = new HashMap<>();
        MainApplicationUtil.getActivityJumpManager().gotoCard(getActivity(), dataMap);
    }

    //跳到 专属活动
    private void gotoExclusive() {
        HashMap<String, String> dataMap = new HashMap<>();
        // If the benefit reply has not arrived yet, the map carries null for "hasNum", because
        // HashMap accepts null values.
        dataMap.put("hasNum", exclusiveNum);
        MainApplicationUtil.getActivityJumpManager().gotoExclusive(getContext(), dataMap);
    }

    //跳到 权益
    private void gotoBenefits() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("hasNum", benefitsNum);
        MainApplicationUtil.getActivityJumpManager().gotoBenefits(getContext(), dataMap);
    }

    //升级成主人卡,管理成主人
    private void gotoManageOrUpgrape() {
        // Must follow the same split as setVipCarDState. A master card goes to sharing. Otherwise
        // the dialog depends on whether upgrading is allowed now, and ConditionsDialog covers the
        // case where only conditions exist.
        StaffCardEntity staffCardIEntity = userInfo.getStaff_card();
        if (staffCardIEntity.isMasterCard()) {
            //跳到 分享
            MainApplicationUtil.getActivityJumpManager().gotoAttachCardP(getContext(), null);
        } else {
            //跳到 升级
            if (staffCardIEntity.Is_allow_update_cardgrade()) {
                CanUpdateDialog canUpdateDialog = new CanUpdateDialog(getContext());
                canUpdateDialog.show();
            } else {
                ConditionsDialog updateMsgDialog = new ConditionsDialog(getContext());
                updateMsgDialog.show();
            }
        }

    }


    private void inviteFriend2Code() {
        QRCodeDialog qrCodeDialog = new QRCodeDialog(getContext());
        // The share URL is built from the user code. A snapshot of the portrait box, scaled to 0.5
        // and stored as ARGB_4444 to keep it small, goes to the dialog together with the URL.
        qrCodeDialog.setTwoCodeCev(ShareUrlHelper.getMineShareToFriend(userInfo.getUser_code()), BitmapUtil.getBitmapByView(imgHeadProtraitBox, 0.5F, Bitmap.Config.ARGB_4444));
        qrCodeDialog.show();
        // The cast requires the host context to be a Mo2oActivity. Any other host makes this line
        // throw a ClassCastException after the dialog is shown.
        NetLogUtil.getInstance().writePage((Mo2oActivity) getContext(), "个人中心下载二维码", "", "", "", "");
    }

    //跳到会员中心
    private void gotoMemberCenter() {
        HashMap<String, String> dataMap = new HashMap<>();
        MainApplicationUtil.getActivityJumpManager().gotoMemberCenter(getActivity(), dataMap);
    }

    /**
     * @des 显示图片选择对话框
     * @params []
     * @return void
     */
    protected void showEditPhotoDialog() {
        // Registering this fragment as the listener makes the picked image arrive in onGetBitmap.
        SelectPicDialog selectPicDialog = new SelectPicDialog(getContext(), R.style.UserCenter_MyDialog);
        selectPicDialog.setOnGetBitmapListenr(this);
        selectPicDialog.show();
    }

    public void gotoAddressManage() {
        HashMap<String, String> dataMap = new HashMap<>();
        // Tags the address screen with the source "user_center".
        dataMap.put("source", "user_center");
        MainApplicationUtil.getActivityJumpManager().gotoReceiver(getActivity(), dataMap);
    }

    /**
     * @des 收藏
     * @params []
     * @return void
     */
    public void gotoCollect() {
        // If the new-favourite dot is showing, it is hidden locally and the server is told the
        // favourites were read. That request's result is not checked before the collect screen
        // opens.
        if (iconRedPoint.getVisibility() == View.VISIBLE) {
            iconRedPoint.setVisibility(View.GONE);
            Mo2oRequestUtil.getInstance(getContext())
                    .updateUserFavoriteGoodsRead(userInfo.getMemberId());
        }
        MainApplicationUtil.getActivityJumpManager().gotoCollect(getActivity(), null);
    }

    /**
     * @des 余额管理
     * @params []
     * @return void
     */
    public void gotoBalance() {
        MainApplicationUtil.getActivityJumpManager().gotoUserBalance(getActivity(), null);
    }

    /**
     * @des 查看订单
     * @params []
     * @return void
     */
    public void gotoOrder() {
        HashMap<String, String> dataMap = new HashMap<>();
        // The all-orders screen gets order type "0". The pay, ship and receive shortcuts send "1",
        // "2" and "3" to gotoOrder instead.
        dataMap.put("orderType", "0");
        MainApplicationUtil.getActivityJumpManager().gotoAllOrder(getActivity(), dataMap);
    }

    /**
     * @des 跳转到 待付款
     * @params []
     * @return void
     */
    public void gotoWaitForPay() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("orderType", "1");
        MainApplicationUtil.getActivityJumpManager().gotoOrder(getActivity(), dataMap);
    }

    /**
     * @des 跳转待发货
     * @params []
     * @return void
     */
    public void gotoWaitForSend() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("orderType", "2");
        MainApplicationUtil.getActivityJumpManager().gotoOrder(getActivity(), dataMap);
    }

    /**
     * @des wait to receive
     * @params []
     * @return void
     */
    public void gotoWaitForReceive() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("orderType", "3");
        MainApplicationUtil.getActivityJumpManager().gotoOrder(getActivity(), dataMap);
    }

    /**
     * @des 编辑个人信息
     * @params []
     * @return void
     */
    public void gotoEditUserInfo() {
        HashMap<String, String> dataMap = new HashMap<>();
        MainApplicationUtil.getActivityJumpManager().gotoEditInfo(getActivity(), dataMap);
    }

    /**
     * @des 跳到积分
     * @params []
     * @return void
     */
    public void gotoUserPoints() {
        MainApplicationUtil.getActivityJumpManager().gotoUserPoints(getActivity(), null);
    }

    /**
     * @des 优惠券
     * @params []
     * @return void
     */
    public void gotoUserCoupon() {
        HashMap<String, String> dataMap = new HashMap<>();
        MainApplicationUtil.getActivityJumpManager().gotoCoupon(getActivity(), dataMap);
    }

    /**
     * @des 徽章
     * @params []
     * @return void
     */
    public void gotoUserBadge() {
        MainApplicationUtil.getActivityJumpManager().gotoUserBadge(getActivity(), null);
    }

    /**
     * @des 常见问题
     * @params []
     * @return void
     */
    public void gotoFAQ() {
        MainApplicationUtil.getActivityJumpManager().gotoFAQ(getActivity(), null);
    }

    /**
     * @des 跳到红包页面
     * @params []
     * @return void
     */
    private void gotoRedPacket() {
        HashMap<String, String> dataMap = new HashMap<>();
        MainApplicationUtil.getActivityJumpManager().gotoRedPacket(getActivity(), dataMap);
    }

    /**
     * @des 跳转到 登出
     * @params []
     * @return void
     */
    public void gotoLogout() {
        // Asks for confirmation before logging out. Only the positive button calls logOut and
        // shows the success toast. The dialog is cancelable, so pressing back simply closes it.
        IOSDialog mIOSDialog = new IOSDialog.Builder(getContext())
                .setTitle(getString(R.string.reminder))
                .setMessage(getString(R.string.sure_logout))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int witch) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the login manager clears the
                        // session, then the user is told it succeeded.
                        LoginManager.getInstance(getContext()).logOut();
                        Toast.makeText(getContext(), getString(R.string.logout_successful), Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int witch) {
                        dialog.dismiss();
                    }
                })
                .create();
        mIOSDialog.setCancelable(true);
        mIOSDialog.show();
    }

    @Override
    public void onGetBitmap(Bitmap bitmap) {
        // A null bitmap is ignored. Otherwise the image is JPEG-compressed at quality 40 and
        // Base64-encoded. It is then wrapped with the "jpg" prefix and the member id and sent as
        // JSON.
        if (null != bitmap) {
            byte[] imgBytes = BitmapUtil.toByteArray(bitmap, 40, Bitmap.CompressFormat.JPEG);
            String imgStr = Base64Utils.encode(imgBytes);
            UpLoadHeadImgEntity upLoadHeadImgEntity = new UpLoadHeadImgEntity();
            upLoadHeadImgEntity.setData(imgStr);
            upLoadHeadImgEntity.setPrefix("jpg");
            upLoadHeadImgEntity.setUserId(userInfo.getMemberId());
            // The picked bitmap is shown right away, before the upload. A failed upload restores
            // the server portrait in upLoadHeadImg.
            imgHeadProtrait.setImageBitmap(bitmap);
            upLoadHeadImg(GsonUtil.toJson(upLoadHeadImgEntity));
        }
    }

    private void upLoadHeadImg(String json) {
        // The flag is raised before the request starts and cleared at the top of the reply
        // handler, even when the reply is null. This keeps setUserInfo from overwriting the local
        // preview in the meantime.
        isUpDateHrader = true;
        Mo2oRequestUtil.getInstance(getContext())
                .upLoadHeadImg(json)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        isUpDateHrader = false;
                        if (data != null) {
                            UpLoadImageResult upLoadImageResult = GsonUtil
                                    .getObject(data, UpLoadImageResult.class);
                            SimpleData resultEntity = upLoadImageResult.getUpLoadImageResult();
                            if (null != resultEntity && resultEntity.isSucceed()) {
                                showToastMsg(getString(R.string.head_portrait_upload_successful));
                                // Storing the returned URL means a later refresh that reports this
                                // same path will not reload the portrait, so it does not flicker.
                                imageUrl = resultEntity.getData();
                            } else {
                                showToastMsg(getString(R.string.head_portrait_upload_failed));
                                // On failure the portrait is reloaded from the user's stored path,
                                // which replaces the local preview the upload had put in place.
                                GlideUtil.loadImageR(userInfo.getPortrait_path(), imgHeadProtrait, R.drawable.usr_headerbox_cev_img);
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Only bitmap results from the picture dialog are used. A URI result is received here and
     * ignored.
     */
    @Override
    public void onGetUrl(Uri uri) {

    }
}
