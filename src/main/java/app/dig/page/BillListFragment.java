/*
 * Shows the member's bill records as a paged list with an empty-tip view. bindViews must run
 * before initData, which wraps a BillAdapter in a HeaderFooterAdapter and sets up a BillListLoader
 * for the member (page 1, 15 per page) that reports back through the PageView callbacks.
 * showItemsChanged passes the item list to the adapter, and showItems refreshes it. An empty error
 * message shows the app's network error; any other message shows as a toast.
 */
package app.dig.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dig.BillItemEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import java.util.List;

import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;
import h.f.a.f0.adapter.BillAdapter;
import app.dig.loader.BillListLoader;
import app.dig.view.EmptyTipView;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemsAdapter;

public class BillListFragment extends PageFragment implements PageDataHelper.PageView<BillItemEntity> {

    public UserInfosGeter userInfo;
    public BillListLoader billLoader;
    public RecyclerView list;
    public HeaderFooterAdapter adapter;
    public EmptyTipView emptyView;

    public static Fragment newInstance() {
        return new BillListFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflateView(R.layout.fragment_dig_bill);
        bindViews();
        initData();
        attachEmptyView();
    }


    public final void initData() {
        userInfo = UserLoginManager.getInstance(getActivity()).getUserInfosGeter();

        ItemsAdapter recordAdapter = new BillAdapter();
        emptyView = new EmptyTipView(getActivity());
        emptyView.setTipText("S币账单里没有记录！");
        // The same tip view is set as the inner adapter's header and added to the wrapper; it
        // starts hidden and is attached to the list in attachEmptyView.
        recordAdapter.setHeaderView(emptyView);

        adapter = new HeaderFooterAdapter(recordAdapter);
        adapter.addHeaderView(emptyView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        emptyView.setVisibility(View.GONE);

        billLoader = new BillListLoader(getActivity());
        // The loader is keyed by the member ID.
        billLoader.setType(userInfo.getMemberId());
        billLoader.setStartPage(1);
        billLoader.setPageSize(15);
        billLoader.setPageView(this);
        billLoader.bindView(getContentView());
        billLoader.showHeaderLoading();
    }

    public final void attachEmptyView() {
        emptyView.attachView(list);
    }

    public final void bindViews() {
        list = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void showItems(List<BillItemEntity> billItemEntities) {
        // Only refreshes; the items themselves arrive through showItemsChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<BillItemEntity> items, List<BillItemEntity> newItems) {
        adapter.setItems(items);
    }

    @Override
    public void showErrorMessage(String msg) {
        // A null or empty message means no server text, so the generic network error is shown.
        if (TextUtils.isEmpty(msg)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            presenter.showToast(msg);
        }
    }
}
