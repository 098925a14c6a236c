/*
 * A paged list of guess records filtered by an order type passed as an argument. initData builds
 * the view and a GuessRecordDataSource that requests 20 records per page starting at page 1 and
 * reports back through the PageView callbacks. The first onShow sets the filter from the logged-in
 * member id and the order type and starts the header loading state; pull-to-refresh reloads the
 * first page. Item lists arrive through showItemsChanged, and RecordAdapter binds each record into
 * a GuessRecordItemView.
 */
package app.main.core.guess.record.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.record.GuessRecordListEntity;

import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import app.binding.RecyclerRefreshBinding2;

import app.core.MainApplication;

import app.account.login.UserLoginManager;

import androidx.databinding.DataBindingUtil;

import h.f.a.d0.fragment.PageFragment;

import h.f.a.d0.list.PageDataHelper;

import app.guess.record.GuessRecordDataSource;

import app.main.core.guess.record.item.GuessRecordItemView;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * <p/>
 * 猜--竞猜记录
 * <p/>
 *
 */

public class GuessRecordFragment extends PageFragment implements PageDataHelper.PageView<GuessRecordListEntity>, BaseHeaderView.OnRefreshListener {

    public GuessRecordDataSource recordSource;
    /**
     * Guards onShow so that the filter is set and loading starts only on the first show; later
     * shows keep the list already loaded.
     */
    public boolean firstLoad = true;
    public RecyclerRefreshBinding2 binding;
    public RecordAdapter adapter;

    public static GuessRecordFragment newInstance(String type){
        Bundle bundle = new Bundle();
        // The type is stored under two keys, but this class reads only "orderType".
        bundle.putString("orderType", type);
        bundle.putString("pageType", type);
        GuessRecordFragment fragment = new GuessRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showItems(List<GuessRecordListEntity> datas) {
        // Only notifies the adapter; the items themselves reach it through showItemsChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void trackPage() {
        super.trackPage();
    }

    // 按订单类型设置空列表提示
    public final void showEmptyText(){
        String orderType = getExtraValue("orderType");
        // An order type other than "1", "2" or "3", or a missing one, leaves msg empty, so the
        // empty view gets an empty name.
        String msg = new String();
        if("1".equalsIgnoreCase(orderType)){
            msg = getResources().getString(R.string.empty_guess_all_order_show);
        }else if("3".equalsIgnoreCase(orderType)){
            msg = getResources().getString(R.string.empty_guess_unknown_order_show);
        }else if("2".equalsIgnoreCase(orderType)){
            msg = getResources().getString(R.string.empty_guess_has_known_order_show);
        }
        binding.viewEmpty.setName(msg);
    }

    public final void initView() {
        // Inflated without a parent; setRootView hands the root to the page.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_guess_record, null, false);
        setRootView(binding.getRoot());
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordAdapter();
        binding.list.setAdapter(adapter);

        recordSource = new GuessRecordDataSource(getContext());
        // Pages are numbered from 1, with 20 records per request.
        recordSource.setStartPage(1);
        recordSource.setPageSize(20);
        recordSource.setPageView(this);
        recordSource.bindView(binding.getRoot());
        recordSource.setRefreshListener(this);
    }

    @Override
    public void onRefresh(BaseHeaderView refreshView) {
        recordSource.loadFirstPage();
    }

    @Override
    public void showErrorMessage(String errMsg) {
        // TextUtils.isEmpty covers null too, so a null or empty message falls back to the generic
        // network error; otherwise the server text is shown as a toast.
        if (TextUtils.isEmpty(errMsg)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            presenter.showToast(errMsg);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // initView must run first because showEmptyText writes into binding.viewEmpty.
        initView();
        showEmptyText();
    }

    @Override
    public void showItemsChanged(List<GuessRecordListEntity> items, List<GuessRecordListEntity> added) {
        // The adapter receives the full list each time, not only the added records.
        adapter.setItems(items);
    }

    public class RecordAdapter extends DefaultItemsAdapter {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Every holder wraps a GuessRecordItemView, because onCreateViewHolder never builds
            // any other view type.
            GuessRecordItemView guessRecordItemView = (GuessRecordItemView) holder.itemView;
            // itemAt returns an untyped item; the cast holds because the data source supplies
            // GuessRecordListEntity values.
            GuessRecordListEntity item = (GuessRecordListEntity) itemAt(position);
            guessRecordItemView.setData(item);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            GuessRecordItemView guessRecordItemView = new GuessRecordItemView(viewGroup.getContext());
            // Full width, so each row spans the list.
            guessRecordItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(guessRecordItemView);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (firstLoad) {
            firstLoad = false;
            // The filter uses the member id of the user logged in at the first show.
            recordSource.setFilter((UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId()), getExtraValue("orderType"));
            // A delay of 0 shows the header loading state at once.
            recordSource.showHeaderLoadingDelay(0);
        }
    }

}
