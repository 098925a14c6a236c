/*
 * Shows a paged list of guess entries under a header view, with a title-bar text that opens the
 * guess record screen. onCreate wires the recycler, the header-wrapped adapter and the data
 * source, then asks for the first page. The data source reports back through the PageView methods.
 * Each time the items change, the user info is refreshed and the ad list is fetched. The header's
 * empty view stays at zero alpha until the ad callback runs, and that callback decides whether the
 * page's empty view or the header's empty view is shown.
 */
package com.brivivio.mo2o.guess.home;

import com.nineoldandroids.view.ViewHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.home.GuessListEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.guess.record.ui.GuessRecordActivity;

import ui.ColorDividerDecoration;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemsAdapter;

import bolts.Task;

import app.core.MainApplication;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.task.LoggingContinuation;
import app.core.page.TitleBarActivity;
import app.binding.EmptyRecyclerRefreshBinding;
import app.guess.list.GuessListAdapter;
import app.guess.list.data.GuessListDataSource;
import app.guess.list.holder.GuessHeaderView;
import app.core.ui.common.json.JsonUtils;

import java.util.List;

public class GuessHomeActivity extends TitleBarActivity implements PageDataHelper.PageView<GuessListEntity> {

    public EmptyRecyclerRefreshBinding binding;
    public HeaderFooterAdapter adapter;
    public GuessHeaderView headerView;
    public GuessListDataSource listHelper;
    public UserInfosGeter userInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.guess_guess));
        addTitleBarText(getResources().getString(R.string.guess_record), "0");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guess_home);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new ColorDividerDecoration(this, 1, 1, getResources().getColor(R.color.gray_e7)));
        // The header is created before either adapter because both use it: the inner list adapter
        // takes its empty view, and the outer wrapper adds the header itself.
        headerView = new GuessHeaderView(this);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ItemsAdapter aboutUsAdapter = new GuessListAdapter();
        aboutUsAdapter.setHeaderView(headerView.getEmptyView());
        adapter = new HeaderFooterAdapter(aboutUsAdapter);
        adapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);
        // Kept in a field so the member id is available both for the list filter and for the
        // user-info refresh in showItemsChanged.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        listHelper = new GuessListDataSource(this);
        listHelper.setPageView(this);
        listHelper.bindView(binding.getRoot());
        // Paging starts at page 1 with 30 entries per page, and the filter pairs a fixed "0" with
        // the member id. All of these are set before loadFirstPage starts the first load.
        listHelper.setStartPage(1);
        listHelper.setPageSize(30);
        listHelper.setFilter("0", userInfos.getMemberId());
        listHelper.loadFirstPage();
    }

    @Override
    public void showErrorMessage(String str) {
        // A null or empty message falls back to the application's generic network error; any other
        // text is shown in a dialog.
        if (TextUtils.isEmpty(str)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(str);
        }
    }

    @Override
    public void onTitleBarClick(View view, String emptyMessage) {
        GuessRecordActivity.start(this);
    }

    @Override
    public void showItemsChanged(List<GuessListEntity> items, List<GuessListEntity> addedItems) {
        // Replaces the adapter contents with the full list rather than appending only the added
        // items.
        adapter.setItems(items);
        UserLoginManager.getInstance(this).refreshUserInfoByMember(userInfos.getMemberId());
        // Hides the header's empty view until loadAds has a response, so it does not flash before
        // the ad result decides its visibility.
        ViewHelper.setAlpha(headerView.getEmptyView(), 0f);
        loadAds();
    }

    @Override
    public void showItems(List<GuessListEntity> items) {
        adapter.notifyDataSetChanged();
    }


    public final void loadAds() {
        ApiClient.getInstance(this).getAdListGuessLayout().continueWith(new LoggingContinuation<String, Object>() {
            @Override
            public Object onSuccess(String task) {
                // A null response skips parsing and visibility changes, but the alpha is still
                // restored below.
                if (task != null) {
                    MainADList mainADList = JsonUtils.fromJson(task, MainADList.class);
                    if (mainADList.isSucceed()) {
                        List<ADItem> mainADItems = mainADList.getData();
                        // && binds tighter than ||, so the page's empty view hides when there are
                        // list entries or ads. For example, 0 entries and 0 ads show the page's
                        // empty view and hide the header's; 3 entries and 0 ads hide the page's
                        // empty view.
                        if (adapter.getItems() != null && adapter.getItems().size() > 0 || !mainADItems.isEmpty()) {
                            binding.viewEmpty.setVisibility(View.GONE);
                        } else {
                            binding.viewEmpty.setVisibility(View.VISIBLE);
                            headerView.getEmptyView().setVisibility(View.GONE);
                        }
                        // The header receives the ad list even when it is empty.
                        headerView.setData(mainADItems);
                    }
                }
                ViewHelper.setAlpha(headerView.getEmptyView(), 1);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
