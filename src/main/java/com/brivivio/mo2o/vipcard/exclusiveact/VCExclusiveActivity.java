/*
 * Lists the internal sale activities for the signed-in user's staff card category, with a header
 * row showing the activity count. onCreate wraps an InternalSaleListAdapter in a
 * HeaderFooterAdapter, then SaleListCallback.load creates an InternalSaleListLoader filtered by
 * the staff card's category id and requests the first page. The loader's results come back to
 * SaleListCallback, which hands them to the activity's showList and showActivityNum. A row click
 * goes from onItemClick to openSale, which opens that sale's goods list, and onDestroy cancels any
 * pending request through release.
 */
package com.brivivio.mo2o.vipcard.exclusiveact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;
import com.brivivio.mo2o.goods.goodslist.GoodsStaffListActivity;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.databinding.PriceW6AltBinding;
import app.databinding.RefreshListBaseBinding;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import h.f.a.vipcard.BindCardActivity;
import app.staffcard.salelist.InternalSaleListLoader;
import app.staffcard.saleitem.InternalSaleListAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemsAdapter;

import java.util.List;

public class VCExclusiveActivity extends BindCardActivity implements ItemClickListener {

    public SaleListCallback callback;
    public RefreshListBaseBinding binding;
    public PriceW6AltBinding headerBinding;
    public HeaderFooterAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCExclusiveActivity.class)));
    }

    /**
     * The refresh layout is handed to the loader through bindView in SaleListCallback.load.
     */
    public View getListView() {
        return binding.refreshLayout;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void showActivityNum(String activityNum) {
        headerBinding.setText(activityNum);
    }

    /**
     * A null or empty list hides the recycler but keeps its space (INVISIBLE, not GONE); the
     * adapter still receives the list as given.
     */
    public void showList(List<?> list) {
        if (list == null || list.isEmpty()) {
            binding.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header positions can give a null item, which openSale ignores.
        callback.openSale(adapter.getItemAt(position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleItem("TITLE_BT_NEW");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exclusive);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against the recycler for its layout params but not attached (false), since the
        // adapter adds it as a row itself.
        headerBinding = DataBindingUtil.inflate(inflater, R.layout.item_exclusive_header, binding.recyclerView, false);
        // Full-width, content-height params so the count header spans the whole row.
        headerBinding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        ItemsAdapter underlying = new InternalSaleListAdapter(this);
        // The empty view is a header of the inner sale adapter, while the count row is a header of
        // the outer wrapper.
        underlying.setHeaderView(binding.emptyView);
        adapter = new HeaderFooterAdapter<>(underlying);
        adapter.addHeaderView(headerBinding.getRoot());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Loading starts only after the adapter exists, because the loader's callbacks write into
        // it.
        callback = new SaleListCallback();
        callback.load();
    }

    @Override
    public void onDestroy() {
        // release relies on presenter, which load creates in onCreate; the request is cancelled
        // before the activity is torn down.
        callback.release();
        super.onDestroy();
    }

    /**
     * Receives the loader's page callbacks and owns the loader and user info; it is created and
     * loaded in onCreate and released in onDestroy.
     */
    public class SaleListCallback implements PageDataHelper.PageView<InternalSaleListIsEntities> {

        // Data
        public UserInfosGeter userInfos;

        // Loaders
        public InternalSaleListLoader presenter;

        @Override
        public void showItems(List<InternalSaleListIsEntities> items) {
            notifyDataChanged();
        }

        public void load() {
            // The user must have a staff card: getStaff_card is dereferenced directly below to get
            // the category filter.
            userInfos = UserLoginManager.getInstance(VCExclusiveActivity.this).getUserInfosGeter();

            presenter = new InternalSaleListLoader(VCExclusiveActivity.this);
            presenter.setFilterId(userInfos.getStaff_card().getCat_id());
            // Pages are numbered from 1 with 20 sales each; the view and PageView are bound before
            // the first request.
            presenter.setStartPage(1);
            presenter.setPageSize(20);
            presenter.bindView(getListView());
            presenter.setPageView(this);
            presenter.loadFirstPage();
        }

        public void release() {
            presenter.cancelRequest();
        }

        @Override
        public void showErrorMessage(String message) {
            // A null or empty message shows the app-wide network error; otherwise the message text
            // goes into a dialog.
            if (TextUtils.isEmpty(message)) {
                MainApplication.getInstance().showNetworkError();
            } else {
                createMessageDialog(message);
            }
        }

        public void openSale(Object item) {
            // Non-null items are assumed to be sale entities; the numeric sale id is turned into a
            // string for GoodsStaffListActivity.start.
            if (item == null) return;
            InternalSaleListIsEntities salePage = (InternalSaleListIsEntities) item;
            String saleId = String.valueOf(salePage.get_sale_id());
            GoodsStaffListActivity.start(VCExclusiveActivity.this, saleId, salePage.get_sale_name());
        }

        @Override
        public void showItemsChanged(List<InternalSaleListIsEntities> items, List<InternalSaleListIsEntities> lastItems) {
            showList(items);
            // The activity count comes from the loader's whole list entity, not from the items of
            // this page.
            showActivityNum(presenter.getListEntity().get_activity_num());
        }
    }
}
