/*
 * Lists share posts in a ListView, paged by a MineShareListLoader. start passes a category id and
 * a user id as string extras. initViews picks the empty-view text from the user id, attaches the
 * adapter and creates a ShareListPresenter, whose loadShares configures the loader and ends with
 * showHeaderLoading. The loader reports back through the presenter's PageView methods, which
 * either fill the adapter or switch the list to the empty view, and which send errors either to a
 * dialog or to a generic network error.
 */
package com.brivivio.mo2o.dig.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.ui.widget.EmptyView;

import appframe.widget.adapter.StandardAdapter;

import app.core.FuncRouter;
import app.core.MainApplication;
import h.f.a.d0.base.BaseHelper;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.dig.loader.MineShareListLoader;
import app.dig.view.ShareItemView;

import java.util.List;

/**
 * 晒单列表
 */

public class DigShareListActivity extends TitleBarActivity {

    public ListView listView;

    public EmptyView emptyView;

    /**
     * The target class is resolved through FuncRouter.resolveRedirect rather than used directly;
     * both ids travel as string extras.
     */
    public static void start(Context context,String cateId,String userId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(DigShareListActivity.class));
        intent.putExtra("cateId",cateId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public class ShareListAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            ShareItemView view;
            // Reuses the recycled row when there is one; the cast holds because this adapter only
            // ever creates ShareItemView rows. Each item is a MineShareEntity handed over in
            // showItemsChanged.
            if (converView == null) {
                view = new ShareItemView(parent.getContext());
            } else {
                view = (ShareItemView) converView;
            }
            view.setData((MineShareEntity) getItem(position));
            return view;
        }
    }

    public ShareListAdapter adapter;

    public ShareListPresenter presenter;

    public final void initViews() {

        emptyView = (EmptyView)this.findViewById(R.id.view_empty);

        // A missing userId extra defaults to "0" and gets the first text, the same as an explicit
        // "0"; any other id gets the second text.
        if("0".equalsIgnoreCase(getExtraString("userId","0"))) {
            emptyView.setName("没人晒单？\n“晒单保中”的传闻你没听说么");
        } else {
            emptyView.setName("还没有晒单记录噢~");
        }

        //在加载完第一页数据前设置
        listView = (ListView) this.findViewById(R.id.list);
        adapter = new ShareListAdapter();
        listView.setAdapter(adapter);

        //获取数据
        presenter = new ShareListPresenter(this);
        presenter.loadShares();
    }

    public ShareListAdapter getAdapter() {
        return adapter;
    }

    public class ShareListPresenter extends BaseHelper implements PageDataHelper.PageView<MineShareEntity> {

        public MineShareListLoader loader;

        public DigShareListActivity activity;

        public ShareListPresenter(DigShareListActivity activity) {
            super(activity);

            this.activity = activity;
            this.loader = new MineShareListLoader(activity);
        }

        @Override
        public void showItems(List<MineShareEntity> items) {
            // Only refreshes the rows; the item list itself reaches the adapter in
            // showItemsChanged.
            activity.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void showItemsChanged(List<MineShareEntity> items, List<MineShareEntity> otherItems) {
            // An empty or null first result shows the layout's empty view in place of the list.
            if(items==null || items.size() == 0) {
                listView.setEmptyView(emptyView);

            } else {
                adapter.setData(items);
            }
        }

        @Override
        public void showErrorMessage(String message) {
            // A null or empty message shows the application's generic network error; otherwise the
            // message appears in a dialog.
            if (TextUtils.isEmpty(message)) {
                MainApplication.getInstance().showNetworkError();
            } else {
                showDialog(message);
            }
        }

        public void loadShares() {

            // Both filters fall back to "0" when absent; the current member id is passed as well,
            // between the target user id and the category id.
            String cateId = getArgumentOr("cateId","0");
            String userId = getArgumentOr("userId","0");

            loader.setFilters(userId, UserLoginManager.getInstance(activity).getUserInfosGeter().getMemberId(), cateId);
            // Paging starts at page 1, with 30 items per page.
            loader.setStartPage(1);
            loader.setPageSize(30);

            // The loader reports results through this presenter and is bound to the activity;
            // showHeaderLoading comes last, so it runs with the filters, paging and callbacks
            // already set.
            loader.setPageView(this);
            loader.bindActivity(activity);

            loader.showHeaderLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dig_share_list);
        initViews();
    }

}
