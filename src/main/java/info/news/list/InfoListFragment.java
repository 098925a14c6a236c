/*
 * Shows a paged news list for the category stored as the "catId" argument. initData builds a
 * RecyclerView whose HeaderFooterAdapter wraps NewsAdapter and carries a banner header that starts
 * hidden. InfoListLoader does the paging and reports back through the PageView methods. The first
 * onShow hands catId to the loader and starts loading, and each refresh fetches the hot list for
 * the banner and reloads the first page of the list.
 */
package info.news.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.info.infolist.GeneralEntity;
import com.brivivio.mo2o.core_model.info.infolist.InfoListResult;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;
import com.brivivio.mo2o.information.home.ui.widget.NewsItmView;

import androidx.databinding.DataBindingUtil;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.MainApplication;
import app.databinding.RecyclerFooterBinding;
import app.info.banner.InfoImgAutoPlayView;
import app.info.list.InfoListLoader;
import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemViewHolder;
import app.task.StringContinuation;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class InfoListFragment extends PageFragment implements BaseHeaderView.OnRefreshListener,
        PageDataHelper.PageView {

    /**
     * Each row is a full-width NewsItmView bound to the GeneralEntity at that position.
     */
    public static class NewsAdapter extends DefaultItemsAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            GeneralEntity entity = (GeneralEntity) itemAt(position);
            ((NewsItmView) holder.itemView).setData(entity);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewsItmView view = new NewsItmView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

    }

    public RecyclerFooterBinding binding;
    public InfoListLoader listPresenter;
    public HeaderFooterAdapter newsAdapter;
    public InfoImgAutoPlayView headerView;
    /**
     * Lets the catId setup and the initial load happen only on the first onShow, while the
     * category is reset on every show.
     */
    public boolean firstLoad = true;

    /**
     * Reads of catId elsewhere fall back to "0" when the argument is missing.
     */
    public static InfoListFragment newInstance(String catId) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        InfoListFragment fragment = new InfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showItems(List items) {
        // The list reaches the adapter through setItems in showItemsChanged, so this only asks for
        // a redraw.
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List items, List second) {
        newsAdapter.setItems(items);
    }

    @Override
    public void showErrorMessage(String msg) {
        // A null or empty message shows the generic network error; anything else appears as a
        // toast.
        if(TextUtils.isEmpty(msg)){
            MainApplication.getInstance().showNetworkError();
        }else{
            presenter.showToast(msg);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Inflated without a parent and handed to setRootView as this fragment's root.
        binding = (RecyclerFooterBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_infos_tip, null, false);
        setRootView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new HeaderFooterAdapter(new NewsAdapter());
        binding.recyclerView.setAdapter(newsAdapter);
        headerView = new InfoImgAutoPlayView(getContext());
        headerView.setVisibility(View.GONE);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        newsAdapter.addHeaderView(headerView);
        newsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position counts the header row, which getItemAt leaves out.
                InfoDetailActivity.start(getContext(),
                        ((GeneralEntity) InfoListFragment.this.newsAdapter.getItemAt(position)).getId());
            }
        });

        listPresenter = new InfoListLoader(getContext());
        // Pages are numbered from 1 with 30 items each.
        listPresenter.setStartPage(1);
        listPresenter.setPageSize(30);
        listPresenter.setPageView(this);
        // The loader is bound to the content view and also listens for refreshes, so a pull calls
        // onRefresh here.
        listPresenter.bindView(getContentView());
        listPresenter.setRefreshListener(this);
    }

    @Override
    public void trackPage() {
    }


    @Override
    public void onShow() {
        super.onShow();
        // Runs on every show, so the member id passed to setCategory follows the user currently
        // logged in.
        listPresenter.setCategory(UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId());
        if (firstLoad) {
            firstLoad = false;
            // catId is passed to the loader as its keyword, once.
            listPresenter.setKeyword(getArguments().getString("catId","0"));
            listPresenter.showHeaderLoadingDelay(0);
        }
    }

    public void loadInfoList(){
        // Hot-list request for the same catId and member; the continuation runs on the UI thread
        // executor, so it can touch headerView directly.
        ApiClient.getInstance(getContext()).getInfoHotList(
                getArguments().getString("catId","0"),
                UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        // A null body or a result that did not succeed leaves the banner as it
                        // was.
                        if(data!=null){
                            InfoListResult result= JsonUtils.fromJson(data, InfoListResult.class);
                            if(result.isSucceed()){
                                headerView.setData(result.getData());
                                // The banner shows only when the hot list is non-empty, and an
                                // empty or null list hides it again.
                                headerView.setVisibility(result.getData()==null || result.getData().isEmpty()?View.GONE:View.VISIBLE);
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
    @Override
    public void onRefresh(BaseHeaderView refreshLayout) {
        // The banner and list requests start one after the other without waiting, so either can
        // finish first.
        loadInfoList();
        listPresenter.loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
