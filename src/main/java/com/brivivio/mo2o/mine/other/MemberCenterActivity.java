/*
 * Shows the member's staff spending quota and an HTML description under a parallax header.
 * loadConsumption fetches both for the logged-in member, passes the quota to setBalance and
 * renders the description with script blocks stripped. The pull-refresh layout and the text view
 * both report scrolling to updateParallax, which derives every header transform from their
 * combined offset. initUserInfo and findViews must run before the listeners are attached and the
 * request is sent, because both later steps read the fields they set.
 */
package com.brivivio.mo2o.mine.other;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PullTextView;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.membercenter.StaffConsumptionEntity;
import com.brivivio.mo2o.core_model.mine.membercenter.StaffConsumptionResult;
import com.calrilor.pullrefreshview.layout.FlingLayout;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import app.account.login.UserLoginManager;
import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.view.anim.ViewAnimUtils;
import app.api.ApiClient;
import bolts.Task;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.util3.PriceFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 会员中心
 *
 */
public class MemberCenterActivity extends TitleBarActivity {

    public PullRefreshLayout refreshLayout; // 下拉刷新控件
    public View headerBox; // 头部 标题栏区域
    public ViewGroup cevBox; // 下拉的零钱包区域
    public View listBackground; // 列表 背景
    public PullTextView listView; // 内容文本视图

    public View balanceBox; // 零钱包区域
    public TextView balanceText; // 零钱包金额　整数部分
    public TextView balanceDecimalsText; // 零钱包金额　小数部分
    public TextView consumerCreditText; // 消费额度 字样
    public ImageView memberCardImage; // 会员卡部分

    public UserInfosGeter userInfos;
    public int headerHeight;
    public FlingLayout.OnScrollListener flingListener = new FlingLayout.OnScrollListener() {
        @Override
        public void onScroll(FlingLayout flingLayout, float offsetRatio) {
            updateParallax();
        }

        @Override
        public void onScrollChange(FlingLayout flingLayout, int status) {
        }
    };

    public PullTextView.ScrollViewListener scrollViewListener = new PullTextView.ScrollViewListener () {
        @Override
        public void onScrollChanged(PullTextView scrollView, int x, int y, int oldx, int oldy) {
            updateParallax();
        }
    };

    /**
     * Cleared at the end of setBalance, so only the first balance is counted up with an animation
     * and later ones are set directly.
     */
    public boolean firstLoad = true;                // 只在首次显示时执行本次渲染动画

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);

        // 获取用户信息
        initUserInfo();
        // 初始化控件
        findViews();
        // 控件的高度 用于动画计算
        initListeners();

        loadConsumption();
    }

    public final void initUserInfo() {
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
    }
    
    public final void initListeners() {
        refreshLayout.setOnScrollListener(flingListener);
        listView.setScrollViewListener(scrollViewListener);
        // 200dp in pixels. updateParallax clamps upward scroll to this value and uses it as the
        // range of the shrink effect.
        headerHeight = DisplayUtils.dpToPx(this, 200);

        // The progress dialog stays up until a consumption response with a body arrives.
        setCancelableDialogs(true);
    }

    public final void findViews() {
        refreshLayout = (PullRefreshLayout) findViewById(R.id.refreshLayout);

        listBackground = findViewById(R.id.bg_list);
        balanceBox = findViewById(R.id.box_balance);
        headerBox = findViewById(R.id.box_cev_header);
        cevBox = (ViewGroup) findViewById(R.id.box_cev);
        balanceText = (TextView) findViewById(R.id.txt_balance);
        balanceDecimalsText = (TextView) findViewById(R.id.txt_balance_decimals);
        memberCardImage = (ImageView) findViewById(R.id.img_member_card);
        listView = (PullTextView) findViewById(R.id.list);
        consumerCreditText = (TextView) findViewById(R.id.txt_consumer_credit);
    }

    public final void loadConsumption() {
        final ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.getUserStaffConsumption(userInfos.getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {

                        if (result == null) {
                            return null;
                        }
                        setCancelableDialogs(false);

                        final StaffConsumptionResult staffConsumptionResult = app.core.ui.common.json.JsonUtils.fromJson(result, StaffConsumptionResult.class);
                        if (staffConsumptionResult.isSucceed()) {
                            final StaffConsumptionEntity data = staffConsumptionResult.getData();
                            // The balance area appears only after a successful response.
                            cevBox.setVisibility(View.VISIBLE);
                            setBalance(data.getStaffCanUseQuota());
                            String content = data.getContent();
                            setCancelableDialogs(false);

                            if (TextUtils.isEmpty(content)) {
                                listView.setText("");
                            } else {
                                // Case-insensitive, with dot matching newlines and a lazy body, so
                                // each script element is removed separately even when it spans
                                // several lines.
                                Pattern p_script = Pattern.compile("(?is)<script[^>]*?>.*?<\\/script>");
                                Matcher m_script = p_script.matcher(content);
                                content = m_script.replaceAll("");
                                listView.setText(Html.fromHtml(content));
                            }
                        } else {
                            showToast(staffConsumptionResult.getMsg());
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Combines the pull offset and the text view's scroll into scrollY, where negative means the
     * content has moved up; it is clamped at -headerHeight. For example, with headerHeight 400px
     * and 50dp equal to 100px, a scrollY of -200 gives w = 200*0.3/400 = 0.15. Alpha becomes 1 -
     * 200/100 = -1, clamped to 0, so the card is hidden and the balance shrinks to 85%. A positive
     * scrollY leaves w at 0 and alpha at 1.
     */
    public void updateParallax() {

        int scrollY = (int) refreshLayout.getOffset() - listView.getScrollY();
        int h = headerHeight;
        if (scrollY < -h)
            scrollY = -h;

        float w;
        float alpha = 1;
        if (scrollY < 0) {
            w = -scrollY * 0.3f / h;
            alpha = 1 + scrollY / (float) DisplayUtils.dpToPx(this, 50);
            if (alpha < 0)
                alpha = 0;
            if (alpha > 1)
                alpha = 1;
        } else {
            w = 0;
        }
        ViewAnimUtils.setAlpha(memberCardImage, alpha);
        ViewAnimUtils.setScaleX(balanceText, 1 - w);
        ViewAnimUtils.setScaleY(balanceText, 1 - w);
        // The balance text moves right and down in proportion to w. Its box moves left by the same
        // horizontal amount, and the credit label moves right by twice that amount.
        ViewAnimUtils.setTranslationX(balanceText, balanceText.getWidth() * w * 0.5f);
        ViewAnimUtils.setTranslationY(balanceText, balanceText.getHeight() * w * 0.3f);
        ViewAnimUtils.setTranslationX(balanceBox, balanceText.getWidth() * w * -0.5f);
        ViewAnimUtils.setTranslationX(consumerCreditText, balanceText.getWidth() * w);
        // The box also drifts down by a tenth of the upward scroll, for example 20px at a scrollY
        // of -200.
        ViewAnimUtils.setTranslationY(balanceBox, scrollY * -0.1f);
        // The header and the list background follow scrollY one-to-one.
        ViewAnimUtils.setTranslationY(headerBox, scrollY);
        ViewAnimUtils.setTranslationY(listBackground, scrollY);
    }

    /**
     * Splits the formatted price at the dot into integer and decimal parts, so "123.45" gives
     * "123" and "45". On first load each part counts up from 0 over 800 ms. With no dot the
     * decimal view is hidden.
     */
    public final void setBalance(String balance) {
        String result = PriceFormatter.formatTrimmedPrice(balance);
        String[] balances = result.split("\\.");
        if (balances != null && balances.length > 0) {
            if (firstLoad) {
                AnimUtils.animateTextNumber(balanceText, 0, Integer.parseInt(balances[0]), 0, 800);
            } else {
                balanceText.setText(balances[0]);
            }
            if (balances.length > 1) {
                balanceDecimalsText.setVisibility(View.VISIBLE);

                // A decimal part with a leading zero, such as "05", is set as text, because
                // parsing it to 5 for the animation would drop the zero.
                if (firstLoad && !balances[1].startsWith("0")) {
                    AnimUtils.animateTextNumber(balanceDecimalsText, 0, Integer.parseInt(balances[1]), 0, 800);
                } else {
                    balanceDecimalsText.setText(balances[1]);
                }
            } else {
                balanceDecimalsText.setVisibility(View.GONE);
            }

            firstLoad = false;
        }
    }
}
