/*
 * Shows a tab with an advertisement layout, title-bar buttons for search, messages and scan, and a
 * pull-to-refresh header. On first creation it finds the views, registers click and notification
 * listeners, then requests the ad list behind a loading indicator. Both that request and the
 * pull-down request report to onFinish, which ends the refresh and loading state, parses the JSON
 * into a MainADList and hands non-empty lists to a single MainADAdapter created on first use. Each
 * time the tab is shown it refreshes the message badge and, for logged-in users, chains the
 * assessment message dialog before OpenStaffCardDialog.
 */
package com.brivivio.mo2o.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;
import app.decor.badge.BadgeView;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.manager.NetConfigManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.BadgeUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.ui.dialog.AssesMsgDialog;
import com.brivivio.mo2o.ui.widget.main.mainad.MainADAdapter;
import com.brivivio.mo2o.ui.widget.main.mainad.view.AutoLayoutView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.vipcard.staff.other.dialog.OpenStaffCardDialog;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.HashMap;
import java.util.List;

public class TipTabFragment extends Mo2oTabFragment implements HttpRequestListener<String>, View.OnClickListener, BaseHeaderView.OnRefreshListener {
    AutoLayoutView autoLayoutView;
    MainADAdapter mainADAdapter;
    /**
     * Last ad list received in onFinish, replaced on every successful non-null parse.
     */
    List<ADItem> data;
    NormalHeaderView normalHeaderView;
    View btSreach, btNews, btScan;
    BadgeView badgeView;
    UserInfosGeter userInfosGeter;

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_tip);
        // Views must be found before initEvent attaches listeners to them, and initData runs last
        // so its callback can use them.
        initView();
        initEvent();
        initData();
    }

    protected void initView() {
        userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
        View titlebar = findViewById(R.id.main_titlebar);
        // Pushes the title bar below the status bar, which requires the hosting context to be a
        // Mo2oActivity or the cast fails.
        titlebar.setPadding(0, ((Mo2oActivity) getContext()).getStatuBarHeigthInLayout(), 0, 0);
        normalHeaderView = (NormalHeaderView)findViewById(R.id.header);
        normalHeaderView.setOnRefreshListener(this);
        autoLayoutView = (AutoLayoutView) findViewById(R.id.main_ad_view);
        btSreach = findViewById(R.id.main_titlebt_sreach);
        btNews = findViewById(R.id.main_titlebt_news);
        btScan = findViewById(R.id.main_titlebt_scan);

        badgeView = BadgeUtil.bindKfBadge(btNews);
    }

    protected void initEvent() {
        btSreach.setOnClickListener(this);
        btNews.setOnClickListener(this);
        btScan.setOnClickListener(this);

        // Whenever NotifyManager fires updates under key 1, onUpdateListener redraws the ad
        // adapter.
        NotifyManager.addUpdateListener(1, onUpdateListener);
    }

    protected void initData() {
        // Hidden again in onFinish whether or not the request succeeds.
        showLoading(true);
        Mo2oRequestUtil.getInstance(getContext()).getTipAdList(this, 1);
    }
    @Override
    protected void onShow(){
        super.onShow();
        // Re-read on every show, so counts changed while the tab was hidden appear when it
        // returns.
        badgeView.setCount(userInfosGeter.getMessageCounts());
        if(LoginManager.getInstance(getContext()).isLogined()) {
            AssesMsgDialog.showData(getContext())
                    .continueWith(new Continuation<Dialog, Object>() {
                        @Override
                        public Object then(Task<Dialog> task) throws Exception {
                            // If the assessment dialog was produced, the staff card offer waits
                            // until it is dismissed; the continuation runs on the UI thread
                            // because it touches dialogs.
                            if(task.isCompleted()){
                                Dialog result = task.getResult();
                                if(result!=null){
                                    result.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            OpenStaffCardDialog.tryToShow(getContext());
                                        }
                                    });
                                    return null;
                                }
                            }
                            // Reached when the task did not complete or yielded no dialog, so the
                            // staff card offer is tried at once.
                            OpenStaffCardDialog.tryToShow(getContext());
                            return null;
                        }
                    },Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onRefresh(BaseHeaderView view) {
        // Config is refreshed alongside the ads; the header is stopped in onFinish, not here.
        NetConfigManager.getInstance(getContext()).updateConfig();
        Mo2oRequestUtil.getInstance(getContext()).getTipAdList2(this, 1);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.main_titlebt_sreach) {
            // Search opens with no parameters.
            HashMap<String, String> hashMap = new HashMap<>();
            MainApplicationUtil.getActivityJumpManager().gotoSearch(getContext(), hashMap);

        } else if (i == R.id.main_titlebt_news) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("functype", FuncType.MS);
            MainApplicationUtil.getActivityJumpManager().gotoMsgList(getContext(), hashMap);

        } else if(i == R.id.main_titlebt_scan) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("functype", FuncType.SC);
            MainApplicationUtil.getActivityJumpManager().gotoScan(getContext(), hashMap);
        }
    }

    NotifyManager.OnUpdateUIListener onUpdateListener=new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object data) {
           // Updates can arrive before the first successful load has created the adapter.
           if(mainADAdapter!=null){
               mainADAdapter.notifyDataSetChanged();
           }
        }
    };

    @Override
    public void onFinish(HttpResult<String> stringHttpResult) {
        // Called on failure too, so a failed pull-down never leaves the header spinning.
        normalHeaderView.stopRefresh();
        showLoading(false);
        if (stringHttpResult != null && stringHttpResult.isSucceed()) {
            MainADList mainADList = GsonUtil.getObject(stringHttpResult.getData(), MainADList.class);
            data = mainADList.getData();
            // An empty list leaves whatever ads were already shown in place.
            if (!data.isEmpty()) {
                // Created once and reused, so a refresh only swaps its data.
                if(mainADAdapter== null){
                    mainADAdapter = new MainADAdapter(getContext(),null);
                }
                autoLayoutView.setAdapter(mainADAdapter);
                mainADAdapter.setDatas(data);
                mainADAdapter.notifyDataSetChanged();
            }
        }
    }
}
