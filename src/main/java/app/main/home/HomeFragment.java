/*
 * Drives the home page: it builds the title bar buttons and ad block, loads ads, and reacts to
 * refresh, clicks and user-info changes. initData inflates the layout, binds views, attaches
 * listeners and requests ads, and onResult receives both the first and refreshed ad lists, ending
 * the loading state and pull-refresh. Icon visibility follows remote config flags and the VIP
 * buttons follow whether the user is staff, re-evaluated when config updates or the user's
 * properties change. onShow runs status checks and, for logged-in users, a chain of dialog checks
 * on the UI thread.
 */
package app.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.AgentMineTagView;
import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.search.SearchActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.othermodel.classify.ClassifyActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.vipcard.bindcard.fromhome.HomeBindCardActivity;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import androidx.databinding.Observable;

import app.callback.ResultCallback;

import bolts.Task;
import bolts.Continuation;

import app.util.Result;

import app.webbridge.ObservableModel;

import h.f.a.d0.fragment.PageFragment;

import app.home.ad.AdBlockAdapter;

import app.core.page.TitleBarActivity;

import app.util3.BadgeFactory;

import app.agent.comm.dialog.CommissionTipsDialog;

import app.api.ApiClient;
import app.api.InterfaceInfoManager;

import com.brivivio.mo2o.core_base.manager.NetConfigManager;
import app.config.ConfigManager;

import app.startup.AgentStatusManager;

import app.account.login.UserLoginManager;

import app.benefit.BenefitRedDotManager;

import app.dialog2.AssesMsgDialog;

import app.vipcard.dialog.ApplyStatusDialog;
import app.vipcard.dialog.UpgradeDialog;
import app.vipcard.dialog.UpgradeVipSuccessDialog;

import app.util2.EventBus;

import app.core.ui.common.json.JsonUtils;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;

/**
 * 首页
 */

public class HomeFragment extends PageFragment  implements ResultCallback<String>, View.OnClickListener, BaseHeaderView.OnRefreshListener {

    public View searchButton;
    public View newsButton;
    public View scanButton;
    public View vipBoxButton;

    public View vipApplyButton;

    public View vipButton;

    public AutoLayoutView adView;

    public AdBlockAdapter adAdapter;

    public NormalHeaderView headerView;

    public UserInfosGeter userInfos;

    public void fetchAds() {
        // Loading shown here is hidden in onResult, which receives the response because this
        // fragment is passed as the callback.
        presenter.toggleLoading(true);
        ApiClient.getInstance(getContext()).getAdListAppHomeLayout(this, 1);
    }

    @Override
    public void onShow() {
        super.onShow();
        AgentStatusManager.getInstance(getContext()).fetchAgentStatus().continueWith(new Continuation<Boolean, Object>() {
            @Override
            public Object then(Task<Boolean> task) {
                // The agent tag check is posted only when the status fetch completes normally with
                // true.
                if (!task.isFaulted() && !task.isCancelled() && task.getResult()) {
                    AgentMineTagView.postCheckAction();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        if (UserLoginManager.getInstance(getContext()).isLoggedIn()) {
            CommissionTipsDialog.loadTips(getContext());
            BenefitRedDotManager.getInstance(getContext()).refreshBenefitState();
            // The dialog checks run one after another on the UI thread; each step starts only when
            // the previous task completes, faulted or not, so the checks never overlap.
            AssesMsgDialog.loadAssesMsg(getContext())
                    .continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                        @Override
                        public Task<Boolean> then(Task<Boolean> task) {
                            return UpgradeVipSuccessDialog.showOnceIfNeeded(getContext());
                        }
                    }, Task.UI_THREAD_EXECUTOR).continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                        @Override
                        public Task<Boolean> then(Task<Boolean> task) {
                            return ApplyStatusDialog.checkApplyStatus(getContext());
                        }
                    }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Boolean, Object>() {
                        @Override
                        public Object then(Task<Boolean> task) {
                            UpgradeDialog.showIfEligible(getContext());
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);

        }
    }

    public void bindViews() {
        userInfos = UserLoginManager
                .getInstance(getContext())
                .getUserInfosGeter();
        // Pads the title bar down by the status bar height; the cast means the fragment must be
        // hosted in a TitleBarActivity.
        findView(R.id.main_titlebar)
                .setPadding(0,
                        ((TitleBarActivity) getContext()).getStatusBarHeight(),
                        0, 0);
        headerView = (NormalHeaderView) findView(R.id.header);
        headerView.setOnRefreshListener(this);

        adView = (AutoLayoutView) findView(R.id.main_ad_view);

        searchButton = findView(R.id.main_titlebt_sreach);
        newsButton = findView(R.id.main_titlebt_news);
        scanButton = findView(R.id.main_titlebt_scan);

        vipBoxButton = findView(R.id.main_titlebt_vip_box);

        vipApplyButton = findView(R.id.main_titlebt_vip_apply);
        vipButton = findView(R.id.main_titlebt_vip);

        // Badges are attached to the message and VIP box buttons only.
        BadgeFactory.createDotBadge(newsButton);
        BadgeFactory.createPointBadge(vipBoxButton);

        adAdapter = new AdBlockAdapter(getContext());
        adView.setAdapter(adAdapter);
    }

    public void bindClickListeners() {
        searchButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);

        vipBoxButton.setOnClickListener(this);

        updateIconVisibility();
        updateVipButtons();
    }

    public void updateIconVisibility() {
        // Each icon shows only when its config value equals "1" ignoring case; a missing key
        // defaults to "1" and stays visible, while any other value such as "0" hides it.
        searchButton.setVisibility(
                ConfigManager.getValue(
                        "display_home_search_icon",
                        "1").equalsIgnoreCase("1")
                ? View.VISIBLE
                : View.GONE
        );
        scanButton.setVisibility(
                ConfigManager.getValue(
                        "display_home_scan_icon",
                        "1").equalsIgnoreCase("1")
                ? View.VISIBLE
                : View.GONE
        );
        newsButton.setVisibility(
                ConfigManager.getValue(
                        "display_home_message_icon",
                        "1").equalsIgnoreCase("1")
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    public void updateVipButtons() {
        // Exactly one of the two VIP buttons is visible: staff see vipButton, everyone else sees
        // vipApplyButton.
        if (userInfos.isStaff()) {
            this.vipApplyButton.setVisibility(View.GONE);
            this.vipButton.setVisibility(View.VISIBLE);
        } else {
            this.vipApplyButton.setVisibility(View.VISIBLE);
            this.vipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(final BaseHeaderView layout) {
        CommissionTipsDialog.loadTips(getContext());
        InterfaceInfoManager.getInstance(getContext()).fetchAppInterfaces();
        NetConfigManager
                .getInstance(getContext())
                .updateConfig()
                .continueWith(new Continuation<Boolean, Void>() {
                    @Override
                    public Void then(Task<Boolean> task) {
                        // A null or false result leaves the icons unchanged; only an update
                        // reporting true re-reads the flags.
                        Boolean result = task.getResult();
                        if (result != null && result) {
                            updateIconVisibility();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
        // The cached ad request also reports to onResult, which is where the pull-refresh header
        // is stopped.
        ApiClient.getInstance(getContext()).getAdListAppHomeLayoutCached(this, 1);
        // Posts the classify data-change event with a null payload.
        EventBus.post2(ClassifyActivity.classifyDataChange, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_titlebt_sreach: {
                SearchActivity.start(getContext(), "", "");
                break;
            }
            case R.id.main_titlebt_scan: {
                ScanActivity.startScan(getContext(), FuncType.SC);
                break;
            }
            case R.id.main_titlebt_news: {
                UserMsgListActivity.start(getContext(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            }
            case R.id.main_titlebt_vip_box: {
                // Staff go to the VIP card home, other users to card binding.
                if (userInfos.isStaff()) {
                    VCHomeActivity.start(getContext());
                } else {
                    HomeBindCardActivity.launch(getContext());
                }
                break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Order matters: findView needs the inflated layout, listeners need the bound views, and
        // the ad request must follow bindViews because onResult uses headerView and adAdapter.
        inflateView(R.layout.fragment_tip);
        bindViews();
        bindClickListeners();
        fetchAds();
    }

    @Override
    public void onIn() {
        super.onIn();
        // User info is reloaded each time the page comes in; property changes on userInfos reach
        // propertyCallback, which updates the VIP buttons.
        UserLoginManager.getInstance(getContext()).reloadUserInfo();
    }

    public ObservableModel.PropertyChangedCallback propertyCallback = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable field, int fieldId) {
            // adAdapter is null-checked because it exists only after bindViews has run.
            if (adAdapter != null) {
                adAdapter.refresh();
            }
            updateVipButtons();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration uses userInfos, so it must already be assigned by bindViews; the same
        // callback object is held in a field so onDestroy can remove it.
        userInfos.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onDestroy() {
        userInfos.removeOnPropertyChangedCallback(propertyCallback);
        super.onDestroy();
    }

    @Override
    public void onResult(Result<String> result) {
        try {
            // Refresh and loading are ended before parsing so they stop even if the result is
            // missing or parsing throws.
            headerView.stopRefresh();
            presenter.toggleLoading(false);
            if (result != null && result.hasValue()) {
                MainADList list = JsonUtils.fromJson(result.getValue(), MainADList.class);
                // Only a non-empty list replaces the ads; an empty or unparsed response leaves the
                // previous items shown.
                if (list != null && list.getData() != null && !list.getData().isEmpty()) {
                    adAdapter.setItems(list.getData());
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}
