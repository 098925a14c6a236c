/*
 * Shows the logged-in user's account page: portrait, name, balance, points, coupons, red packets,
 * order-count badges, agent and commission entries, plus links to the related pages. onCreate
 * loads the user and agent getters, finds the views, then wires the clicks and sizes the header.
 * onResume redraws the page, fetches the order counts, runs a chain of dialogs, registers two
 * property callbacks and asks for fresh user and agent data. onPause removes both callbacks.
 * Scroll events from the FlingLayout and the ScrollView both feed updateHeaderScroll, which fades
 * in a mini title bar when the page scrolls up and enlarges the header background when it is
 * pulled down.
 */
package com.brivivio.mo2o.mine.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.AgentMyCommTagView;
import com.brivivio.mo2o.agent.comm.MyCommActivity;
import com.brivivio.mo2o.agent.invitefri.InviteFriendsActivity;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.agent.AgentStatusGetter;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.ordercount.OrderCount;
import com.brivivio.mo2o.core_model.mine.ordercount.OrderCountData;
import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.mine.asses.UserPointsActivity;
import com.brivivio.mo2o.mine.asses.UserRedPacketActivity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;
import com.brivivio.mo2o.mine.faq.UserFAQActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.mine.other.CollectActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditInfoActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersAllListActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersListActivity;
import com.brivivio.mo2o.othermodel.WebModelActivity;
import com.brivivio.mo2o.vipcard.bindcard.fromhome.HomeBindCardActivity;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import androidx.databinding.Observable;

import app.anim.DisplayUtils;
import com.nineoldandroids.view.ViewHelper;

import bolts.Continuation;
import bolts.Task;

import app.databinding.BR;
import app.ui.badge.MineBadgeView;
import app.decor.badge.BadgeView;
import app.agent.comm.dialog.CommissionTipsDialog;
import app.dialog.MsgDialog;
import app.core.ui.common.json.JsonUtils;
import app.util3.BadgeFactory;
import app.startup.AgentStatusManager;
import app.api.ApiClient;
import app.api.url.ActivityUrls;
import app.benefit.BenefitRedDotManager;
import app.config.ConfigManager;
import app.account.login.UserLoginManager;
import app.webbridge.ObservableModel;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.vipcard.dialog.ApplyStatusDialog;
import app.vipcard.dialog.UpgradeDialog;
import app.vipcard.dialog.UpgradeVipSuccessDialog;

public class UserInfosActivtiy extends TitleBarActivity implements View.OnClickListener {
    /**
     * Registered in onResume and removed in onPause, so it only fires while the page is in the
     * foreground. When the user is no longer logged in it skips both the benefit refresh and the
     * redraw.
     */
    public ObservableModel.PropertyChangedCallback userInfosListener
            = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable field, int propertyId) {
            if (UserLoginManager.getInstance(UserInfosActivtiy.this).isLoggedIn()) {
                BenefitRedDotManager.getInstance(UserInfosActivtiy.this).refreshBenefitState();
                refreshUserViews();
            }
        }
    };
    /**
     * Has the same lifetime as userInfosListener (added in onResume, removed in onPause). It
     * re-runs the visibility rules for the agent and commission views.
     */
    public ObservableModel.PropertyChangedCallback agentStatusListener = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable field, int propertyId) {
            updateAgentViews();
        }
    };

    public FlingLayout flingLayout;
    public ScrollView scrollerView;
    public View titlebarView;
    public View headerBgView;
    public View headerBox;

    /* 返佣tag */
    public View commissionLineView;
    public View myCommissionButton;

    public View titlebarBgView;
    public View miniPortraitBox;
    public ImageView miniPortraitImage;
    public TextView miniUserNameText;

    public View shareToFriView;
    public ImageView headPortraitImage;
    public TextView userNameText;
    public View mineCardView;
    public View mineAgentView;
    public View activateVipButton;
    public View cardEnterButton;
    public TextView balanceText;
    public TextView pointsText;
    public TextView userCouponText;
    public TextView redPacketText;

    public BadgeView payOrderBadge;
    public BadgeView shippingOrderBadge;
    public BadgeView receivingOrderBadge;

    /* 红点 */
    public View redPointView;


    public TextView infosTagText;

    /**
     * Set in bindClickListeners to the measured header box height plus the status bar height.
     * updateHeaderScroll uses it as the denominator of the pull-down scale, so it must be non-zero
     * before any scroll event arrives.
     */
    public int headerTotalHeight;
    /**
     * Status bar height plus the measured title bar height. It is the scroll distance over which
     * the mini title bar fades from invisible to fully visible.
     */
    public int titlebarHeight;


    /* 用户数据 */
    public UserInfosGeter userInfos;
    /**
     * This field and userInfos are both assigned in loadUserData, which onCreate runs first.
     * onResume, onPause and the listeners dereference them without a null check.
     */
    public AgentStatusGetter agentStatus;

    public UserInfosActivtiy() {
    }

    /* 更新界面上所有的用户数据 */
    public final void refreshUserViews() {
        // Every value on the page is read from userInfos. The method runs from onResume and again
        // from userInfosListener whenever the user data changes.
        ImageLoader.display(headPortraitImage,
                userInfos.getPortrait_path(), R.drawable.ic_new_head_big);
        ImageLoader.display(miniPortraitImage,
                userInfos.getPortrait_path(), R.drawable.ic_new_head);

        userNameText.setText(userInfos.getUserName());
        miniUserNameText.setText(userInfos.getUserName());

        /* 更新vip卡显示 */
        if (userInfos.isStaff()) {
            // Staff see the card entry and their card and have the activation button hidden.
            // Everyone else sees only the activation button, so exactly one of the two entry
            // buttons is visible.
            cardEnterButton.setVisibility(View.VISIBLE);
            activateVipButton.setVisibility(View.GONE);
            mineCardView.setVisibility(View.VISIBLE);
        } else {
            cardEnterButton.setVisibility(View.GONE);
            activateVipButton.setVisibility(View.VISIBLE);
            mineCardView.setVisibility(View.GONE);
        }


        balanceText.setText(userInfos.getAccount_balance());
        pointsText.setText(userInfos.getPoints());
        userCouponText.setText(userInfos.getCanUseCouponNum());
        // The tag is shown only when the profile needs completion. Its text is read again from the
        // config key on every refresh, whether or not the tag is shown.
        infosTagText.setVisibility(userInfos.isNeedCompletion() ? View.VISIBLE : View.GONE);
        String i = ConfigManager.getString("user_info_integral_reward");
        infosTagText.setText(i);

        redPacketText.setText(userInfos.getRed_packet());
        // This dot marks new favorites. openCollect hides it and reports the favorites as read.
        redPointView.setVisibility(userInfos.newFavCome() ? View.VISIBLE : View.GONE);
    }


    /**
     * 更新订单数量
     */
    public void loadOrderCounts() {
        // The counts are fetched by member id and applied on the UI thread. A null body or a
        // response that does not succeed leaves all three badges at their previous counts.
        ApiClient.getInstance(UserInfosActivtiy.this)
                .getAppOrderCountByUserId(userInfos.getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String value) {
                        if (value != null) {
                            OrderCountData data = JsonUtils.parseObject(value, OrderCountData.class);
                            if (data.isSucceed()) {
                                OrderCount count = data.getData();
                                getPayBadge(UserInfosActivtiy.this).setCount(count.getWait_to_pay());
                                getShippingBadge(UserInfosActivtiy.this).setCount(count.getWait_to_shipping());
                                getReceivingBadge(UserInfosActivtiy.this).setCount(count.getWait_to_receiving());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void openReceiverAddress() {
        ReceiverActivity.start(this);
    }

    public void openBalance() {
        UserBalanceActivity.start(UserInfosActivtiy.this);
    }

    public final void openBindCard() {
        HomeBindCardActivity.launch(this);
    }

    public void openCollect() {
        // The read-state request is sent only while the dot is visible. Hiding the dot here keeps
        // later taps from sending the request again, until a refresh shows the dot once more.
        if (redPointView.getVisibility() == View.VISIBLE) {
            redPointView.setVisibility(View.GONE);
            ApiClient.getInstance(this).updateUserFavoriteGoodsRead(userInfos.getMemberId());
        }
        CollectActivity.start(UserInfosActivtiy.this);
    }

    public void openEditInfo() {
        UserEditInfoActivity.launch(UserInfosActivtiy.this);
    }

    public void openFaq() {
        UserFAQActivity.launch(UserInfosActivtiy.this);
    }

    public void confirmLogout() {
        MsgDialog d = new MsgDialog(this);
        d.setTitleText(getString(R.string.sure_logout));
        d.useDefaultButtons();
        // The listener ignores which, so any button routed to it dismisses the dialog, shows the
        // toast and then logs out. The logout clears nothing on this page directly;
        // userInfosListener skips the redraw once the user is logged out.
        d.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showToast(getString(R.string.logout_successful));
                UserLoginManager.getInstance(UserInfosActivtiy.this).logout();
            }
        });
        d.show();
    }

    public final void openAttendWeb() {
        WebModelActivity.start(UserInfosActivtiy.this,
                ActivityUrls.buildEnrollUrl(ActivityUrls.AttendPage.myAttend, "0"),
                "", true);
    }

    public void openCommission() {
        // The commission page is opened before the dismiss action for the commission tag view is
        // posted.
        MyCommActivity.openPage(UserInfosActivtiy.this);
        AgentMyCommTagView.postDismissAction();
    }

    public void openAllOrders() {
        UserOrdersAllListActivity.start(this);
    }

    public final void openRedPacket() {
        UserRedPacketActivity.start(UserInfosActivtiy.this);
    }

    public void openCoupons() {
        CouponActivity.launch(UserInfosActivtiy.this);
    }

    public final void openMessages() {
        // Opens the message list with FLAG_ACTIVITY_CLEAR_TOP passed to its starter.
        UserMsgListActivity.start(UserInfosActivtiy.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void openPoints() {
        UserPointsActivity.start(UserInfosActivtiy.this);
    }

    public final void openCardHome() {
        VCHomeActivity.start(UserInfosActivtiy.this);
    }

    public void openPayOrders() {
        // The order-list filters are "1" for awaiting payment, "2" for shipping and "3" for
        // receiving. The all-orders entry uses a separate activity with no filter.
        UserOrdersListActivity.start(this, "1");
    }

    public void openReceivingOrders() {
        UserOrdersListActivity.start(this, "3");
    }

    public void openShippingOrders() {
        UserOrdersListActivity.start(this, "2");
    }

    public void loadUserData() {
        // Reads the shared getters held by the login and agent managers. The property callbacks
        // registered in onResume attach to these same objects.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        agentStatus = AgentStatusManager.getInstance(this).getAgentStatusGetter();
    }

    public void bindClickListeners() {
        // Each id registered here must also have a branch in onClick, or tapping it does nothing.
        bindClick(R.id.img_head_protrait);
        bindClick(R.id.img_head_protrait_mini);
        bindClick(R.id.txt_user_name);
        bindClick(R.id.txt_user_name_mini);
        bindClick(R.id.btn_my_attend);
        bindClick(R.id.btn_my_balance);
        bindClick(R.id.btn_my_ac_point);
        bindClick(R.id.btn_discount_coupon);
        bindClick(R.id.btn_my_red_packet);
        bindClick(R.id.tv_order_pay);
        bindClick(R.id.tv_order_send);
        bindClick(R.id.tv_order_all);
        bindClick(R.id.tv_order_receive);
        bindClick(R.id.btn_my_commission);
        bindClick(R.id.btn_about_me);

        bindClick(R.id.btn_address_manage);
        bindClick(R.id.btn_faq);
        bindClick(R.id.btn_user_collect);
        bindClick(R.id.user_login_out);
        bindClick(R.id.bt_share_to_fri);
        bindClick(R.id.txt_enter_news);
        bindClick(R.id.img_card_enter_btn);
        bindClick(R.id.img_user_center_activate_vip_btn);

        // The mini title bar starts hidden and disabled. This matches the offset-zero state of
        // updateHeaderScroll, so nothing jumps before the first scroll.
        miniPortraitImage.setEnabled(false);
        miniUserNameText.setEnabled(false);
        ViewHelper.setAlpha(miniPortraitBox, 0);
        ViewHelper.setAlpha(miniPortraitImage, 0);
        ViewHelper.setAlpha(miniUserNameText, 0);
        ViewHelper.setAlpha(titlebarBgView, 0);

        int headerBoxHeight = 0;
        int titlebarHeight = 0;

        {
            // No layout pass has run yet in onCreate, so measuring with UNSPECIFIED specs gives
            // the natural heights that the sizing below depends on.
            headerBox.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            titlebarView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int statusBarHeight = getStatusBarHeight();
            headerBoxHeight = headerBox.getMeasuredHeight();
            // For example, a 200 px header box with a 60 px status bar gives a 260 px background,
            // so the background extends behind the status bar.
            headerTotalHeight = headerBoxHeight + statusBarHeight;

            ViewGroup.LayoutParams lp = headerBgView.getLayoutParams();
            lp.height = headerTotalHeight;
            headerBgView.setLayoutParams(lp);

            LinearLayout.LayoutParams headerBoxLP
                    = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, headerBoxHeight);
            // These new params replace the box's existing params, so only the width, height and
            // top margin set here remain. The top margin pushes the box below the status bar while
            // the background behind it stays full height.
            headerBoxLP.topMargin = statusBarHeight;
            headerBox.setLayoutParams(headerBoxLP);

            // With a 60 px status bar and a 120 px measured title bar, the title bar becomes 180
            // px. That 180 is also the fade distance stored in the field below.
            titlebarHeight = statusBarHeight + titlebarView.getMeasuredHeight();
            FrameLayout.LayoutParams titlebarLP
                    = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, titlebarHeight);
            titlebarView.setLayoutParams(titlebarLP);
            // The local variable shadows the field, so the field has to be assigned explicitly
            // here.
            this.titlebarHeight = titlebarHeight;
        }

        // The pivot is at the top centre, so the enlarged background grows downward and equally
        // sideways, with its top edge fixed. This assumes the background spans the screen width.
        ViewHelper.setPivotX(headerBgView, DisplayUtils.getScreenWidth(this) / 2);
        ViewHelper.setPivotY(headerBgView, 0);

        // Both scroll sources call the same refresh because updateHeaderScroll combines the
        // ScrollView position and the fling offset into one value.
        flingLayout.setOnScrollListener(new FlingLayout.OnScrollListener() {
            @Override
            public void onScrolled(FlingLayout layout, float offset) {
                refreshHeaderOf(UserInfosActivtiy.this);
            }

            @Override
            public void onStateChanged(FlingLayout layout, int newState) {
            }
        });

        scrollerView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        refreshHeaderOf(UserInfosActivtiy.this);
                    }
                });
    }

    /* 找到界面上的控件 */
    public void findViews() {
        flingLayout = findViewById(R.id.fling_layout);
        scrollerView = findViewById(R.id.scroller_view);
        titlebarView = findViewById(R.id.ll_user_center_titlebar);
        headerBgView = findViewById(R.id.img_user_center_header_bg);
        headerBox = findViewById(R.id.ll_user_center_header_box);

        myCommissionButton = findViewById(R.id.btn_my_commission);
        commissionLineView = findViewById(R.id.btn_commission_line);
        AgentMyCommTagView tagView = (AgentMyCommTagView) findViewById(R.id.amctv);

        titlebarBgView = findViewById(R.id.v_user_center_titlebar_bg);
        miniPortraitBox = findViewById(R.id.img_head_portrait_box_mini);
        miniPortraitImage = findViewById(R.id.img_head_protrait_mini);
        miniUserNameText = findViewById(R.id.txt_user_name_mini);

        shareToFriView = findViewById(R.id.txt_share_to_fri);

        findViewById(R.id.img_head_portrait_box);


        headPortraitImage = findViewById(R.id.img_head_protrait);
        userNameText = findViewById(R.id.txt_user_name);
        mineCardView = findViewById(R.id.img_mine_card);
        mineAgentView = findViewById(R.id.img_mine_agent);
        activateVipButton = findViewById(R.id.img_user_center_activate_vip_btn);
        cardEnterButton = findViewById(R.id.img_card_enter_btn);

        balanceText = findViewById(R.id.txt_user_balance);
        pointsText = findViewById(R.id.txt_user_points);
        userCouponText = findViewById(R.id.txt_user_coupon);
        redPacketText = findViewById(R.id.txt_user_red_packet);

        // The three order badges are kept in fields and updated by loadOrderCounts. The message
        // dot badge is created but not stored.
        payOrderBadge = BadgeFactory.createTopBadge(findViewById(R.id.tv_order_pay));
        shippingOrderBadge = BadgeFactory.createTopBadge(findViewById(R.id.tv_order_send));
        receivingOrderBadge = BadgeFactory.createTopBadge(findViewById(R.id.tv_order_receive));
        BadgeFactory.createDotBadge(findViewById(R.id.txt_enter_news));

        redPointView = findViewById(R.id.icon_red_point);

        infosTagText = findViewById(R.id.txt_infos_tag);
        // The badge entry of the shared layout is MineTabFragment's; this screen opens nothing.
        findViewById(R.id.btn_user_badge).setVisibility(View.GONE);
    }

    public final void openInviteFriends() {
        InviteFriendsActivity.launch(this);
    }

    public final void bindClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /* 刷新头部视图 */
    public final void updateHeaderScroll() {
        // Positive means the content has scrolled up, zero is the resting position, and negative
        // means the FlingLayout is pulled down past the top. For example, scrollY 0 with a fling
        // offset of 50 gives -50.
        float offset = scrollerView.getScrollY() - flingLayout.getOffset();
        if (offset > 0) {
            ViewHelper.setTranslationY(headerBgView, -offset);
            ViewHelper.setScaleX(headerBgView, 1);
            ViewHelper.setScaleY(headerBgView, 1);

            ViewHelper.setTranslationY(titlebarView, 0);
            // With titlebarHeight 180 and offset 90, alpha is 0.5: the mini portrait, name and bar
            // background are half visible and the share view is at 0.5. Above 180 the value is
            // clamped to 1.
            float alpha = offset / titlebarHeight;
            alpha = alpha > 1.0f ? 1 : alpha;
            ViewHelper.setAlpha(miniPortraitBox, alpha);
            ViewHelper.setAlpha(miniPortraitImage, alpha);
            ViewHelper.setAlpha(miniUserNameText, alpha);
            ViewHelper.setAlpha(titlebarBgView, alpha);
            ViewHelper.setAlpha(shareToFriView, 1 - alpha);
            // The mini items only accept taps in this state. In the other two branches they are
            // disabled, so taps on their invisible bounds do nothing.
            miniPortraitImage.setEnabled(true);
            miniUserNameText.setEnabled(true);


        } else if (offset == 0) {
            ViewHelper.setTranslationY(headerBgView, 0);
            ViewHelper.setScaleX(headerBgView, 1);
            ViewHelper.setScaleY(headerBgView, 1);
            ViewHelper.setTranslationY(titlebarView, 0);

            ViewHelper.setAlpha(shareToFriView, 1);

            ViewHelper.setAlpha(miniPortraitBox, 0);
            ViewHelper.setAlpha(miniPortraitImage, 0);
            ViewHelper.setAlpha(miniUserNameText, 0);
            ViewHelper.setAlpha(titlebarBgView, 0);

            miniPortraitImage.setEnabled(false);
            miniUserNameText.setEnabled(false);
        } else {
            // For example, with headerTotalHeight 260 and offset -52, the scale is 312/260 = 1.2.
            // The title bar moves down by 52 so it follows the pull.
            ViewHelper.setTranslationY(headerBgView, 0);
            float scale = (headerTotalHeight - offset) / headerTotalHeight;
            ViewHelper.setScaleX(headerBgView, scale);
            ViewHelper.setScaleY(headerBgView, scale);

            ViewHelper.setTranslationY(titlebarView, -offset);
            ViewHelper.setAlpha(miniPortraitBox, 0);
            ViewHelper.setAlpha(shareToFriView, 1);

            ViewHelper.setAlpha(miniPortraitImage, 0);
            ViewHelper.setAlpha(miniUserNameText, 0);
            ViewHelper.setAlpha(titlebarBgView, 0);


            miniPortraitImage.setEnabled(false);
            miniUserNameText.setEnabled(false);
        }
    }

    public void updateAgentViews() {
        // The agent view starts hidden on every call. The commission button and divider need both
        // isActivateAgent and isCanShow. The agent view additionally needs isCanUsedAgent, so
        // activated, showable but unusable status shows commission only.
        mineAgentView.setVisibility(View.GONE);
        if (!agentStatus.isActivateAgent() || !agentStatus.isCanShow()) {
            myCommissionButton.setVisibility(View.GONE);
            commissionLineView.setVisibility(View.GONE);
        } else {
            myCommissionButton.setVisibility(View.VISIBLE);
            commissionLineView.setVisibility(View.VISIBLE);
            if (agentStatus.isCanUsedAgent()) {
                mineAgentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the large or mini portrait, or the large or mini name, opens profile editing, as
        // btn_about_me does below.
        if (id == R.id.img_head_protrait
                || id == R.id.img_head_protrait_mini
                || id == R.id.txt_user_name
                || id == R.id.txt_user_name_mini) {
            openEditInfo();
        } else if (id == R.id.btn_my_balance) {
            openBalance();
        } else if (id == R.id.btn_my_ac_point) {
            openPoints();
        } else if (id == R.id.btn_discount_coupon) {
            openCoupons();
        } else if (id == R.id.btn_my_red_packet) {
            openRedPacket();
        } else if (id == R.id.tv_order_pay) {
            openPayOrders();
        } else if (id == R.id.tv_order_send) {
            openShippingOrders();
        } else if (id == R.id.tv_order_receive) {
            openReceivingOrders();
        } else if (id == R.id.tv_order_all) {
            openAllOrders();
        } else if (id == R.id.btn_my_commission) {
            openCommission();
        } else if (id == R.id.btn_about_me) {
            openEditInfo();
        } else if (id == R.id.btn_address_manage) {
            openReceiverAddress();
        } else if (id == R.id.btn_faq) {
            openFaq();
        } else if (id == R.id.btn_user_collect) {
            openCollect();
        } else if (id == R.id.user_login_out) {
            confirmLogout();
        } else if (id == R.id.bt_share_to_fri) {
            openInviteFriends();
        } else if (id == R.id.txt_enter_news) {
            openMessages();
        } else if (id == R.id.img_card_enter_btn) {
            openCardHome();
        } else if (id == R.id.img_user_center_activate_vip_btn) {
            openBindCard();
        } else if (id == R.id.btn_my_attend) {
            openAttendWeb();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the getters are loaded before anything uses them, and findViews must
        // fill the view fields before bindClickListeners touches and measures them.
        setContentView(R.layout.fragment_mine);
        loadUserData();
        findViews();
        bindClickListeners();
    }

    @Override
    public void onPause() {
        // This mirrors the registrations in onResume, using the same property id, so repeated
        // resume cycles do not stack duplicate callbacks.
        agentStatus.removeOnPropertyChangedCallback(agentStatusListener);
        userInfos.removeOnPropertyChangedCallback(BR.userInfos, userInfosListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新视图显示
        refreshUserViews();
        loadOrderCounts();
        updateAgentViews();

        // Each dialog step starts only after the previous task completes, on the UI thread,
        // whatever that task's result. The order is: upgrade success, commission tips, apply
        // status check, then the upgrade offer.
        UpgradeVipSuccessDialog.showOnceIfNeeded(this)
                .continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                    @Override
                    public Task<Boolean> then(Task<Boolean> ignore) {
                        return CommissionTipsDialog.showIfNeeded(UserInfosActivtiy.this);
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                    @Override
                    public Task<Boolean> then(Task<Boolean> task) {
                        return ApplyStatusDialog.checkApplyStatus(UserInfosActivtiy.this);
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) {
                        UpgradeDialog.showIfEligible(UserInfosActivtiy.this);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

        // The callbacks are registered before the reload and fetch calls below, so fresh data from
        // those calls reaches the views through the listeners.
        userInfos.addOnPropertyChangedCallback(BR.userInfos, userInfosListener);
        agentStatus.addOnPropertyChangedCallback(agentStatusListener);

        // 刷新用户数据
        UserLoginManager.getInstance(this).reloadUserInfo();
        AgentStatusManager.getInstance(this).fetchAgentStatus()
                .continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) {
                        // The commission tag check is posted only when the fetch completed with a
                        // true result.
                        if (task.isCompleted() && task.getResult() == true) {
                            AgentMyCommTagView.postCheckAction();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

        MineBadgeView.postLockIcon();
    }

    public static void refreshUserInfosOf(UserInfosActivtiy userInfosActivtiy) {
        userInfosActivtiy.refreshUserViews();
    }

    /**
     * Both scroll listeners call this helper.
     */
    public static void refreshHeaderOf(UserInfosActivtiy userInfosActivtiy) {
        userInfosActivtiy.updateHeaderScroll();
    }

    /**
     * loadOrderCounts reaches the three badge fields through this accessor and the two below.
     */
    public static BadgeView getPayBadge(UserInfosActivtiy activtiy) {
        return activtiy.payOrderBadge;
    }

    public static BadgeView getShippingBadge(UserInfosActivtiy activtiy) {
        return activtiy.shippingOrderBadge;
    }

    public static BadgeView getReceivingBadge(UserInfosActivtiy activtiy) {
        return activtiy.receivingOrderBadge;
    }
}
