/*
 * Shows the member's dig records as a paged list, with a record count and a button that opens the
 * member's share list. initData() does all of the setup in one pass: view lookup, a RecordAdapter
 * wrapped in a HeaderFooterAdapter with a hidden empty-tip header, and a RecordListLoader filtered
 * by member ID and "0" (page 1, 15 per page) that reports through the PageView callbacks. The
 * count can arrive before or after the views exist, and setCount handles both. Errors with an
 * empty message show the app's network error, and others show as a toast.
 */
package app.dig.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dig.RecordItemEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.dig.activity.DigShareListActivity;

import java.util.List;

import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;
import h.f.a.f0.adapter.RecordAdapter;
import app.dig.loader.RecordListLoader;
import app.dig.view.EmptyTipView;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemsAdapter;

public class RecordFragment extends PageFragment implements PageDataHelper.PageView<RecordItemEntity> {
    public RecyclerView list;
    public HeaderFooterAdapter adapter;
    public RecordListLoader recordLoader;
    public UserInfosGeter userInfo;
    public EmptyTipView emptyView;

    public View shareButton;
    public TextView countView;
    public String count;

    public static Fragment newInstance() {
        return new RecordFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflateView(R.layout.fragment_dig_record);
        initData();
    }

    public final void initData() {
        userInfo = UserLoginManager.getInstance(getActivity()).getUserInfosGeter();
        list = (RecyclerView) findView(R.id.rv_list);

        countView = (TextView) findView(R.id.tv_num);
        // Applies a count set before the views existed; if none was set, the view is left blank.
        countView.setText(count);
        shareButton = findView(R.id.ll_dig_mineshare_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share list with "0" and the member ID.
                DigShareListActivity.start(getContext(), "0", userInfo.getMemberId());
            }
        });

        ItemsAdapter recordAdapter = new RecordAdapter();
        emptyView = new EmptyTipView(getActivity());
        emptyView.setTipText("从未入坑，如何称神！速速开挖吧！");
        recordAdapter.setHeaderView(emptyView);

        adapter = new HeaderFooterAdapter(recordAdapter);
        adapter.addHeaderView(emptyView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        emptyView.setVisibility(View.GONE);

        recordLoader = new RecordListLoader(getActivity());
        recordLoader.setFilter(userInfo.getMemberId(), "0");
        recordLoader.setStartPage(1);
        recordLoader.setPageSize(15);
        recordLoader.setPageView(this);
        recordLoader.bindView(getContentView());
        recordLoader.showHeaderLoading();

        // Attached only after the list has its adapter and the loader is configured.
        emptyView.attachView(list);
    }

    /** The count may come before the page is created; it is shown once the page's views exist. */
    public void setCount(String count) {
        this.count = count;
        if (countView != null) countView.setText(count);
    }

    @Override
    public void showItems(List<RecordItemEntity> recordItemEntities) {
        // Only refreshes; showItemsChanged hands over the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<RecordItemEntity> items, List<RecordItemEntity> newItems) {
        // Gives the adapter the loader's item list.
        adapter.setItems(items);
    }

    @Override
    public void showErrorMessage(String msg) {
        // A null or empty message falls back to the generic network error.
        if (TextUtils.isEmpty(msg)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            presenter.showToast(msg);
        }
    }
}
