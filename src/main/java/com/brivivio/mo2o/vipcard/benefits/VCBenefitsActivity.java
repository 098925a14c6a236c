/*
 * Shows the member's card benefits as a list under a header that shows the benefit count. onCreate
 * builds the list and reads the logged-in user, and onResume reloads the list through the inner
 * presenter each time the screen returns. The loader calls the presenter back through
 * PageDataHelper.PageView, and the presenter forwards the rows and header text to the activity's
 * view methods. onDestroy cancels the latest loader's request.
 */
package com.brivivio.mo2o.vipcard.benefits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.databinding.PriceW6Binding;
import app.databinding.RefreshListBinding;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import h.f.a.vipcard.BindCardActivity;
import h.f.a.vipcard.benefits.item.BenefitItemView;
import h.f.a.vipcard.benefits.list.BenefitsListLoader;
import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;

import java.util.List;

public class VCBenefitsActivity extends BindCardActivity {
    public PriceW6Binding headerBinding;
    public RefreshListBinding binding;
    public HeaderFooterAdapter adapter;
    public BenefitsPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(VCBenefitsActivity.class));
        context.startActivity(intent);
    }

    public View getRootView() {
        return binding.refreshLayout;
    }

    /**
     * Builds the adapter chain and must run after the content binding exists, because it reads
     * binding.emptyView and binding.recyclerView.
     */
    public void initList() {
        ItemsAdapter baseAdapter = new BenefitsAdapter();

        // The empty view becomes the inner adapter's own header, separate from the benefit-count
        // header that the wrapping adapter adds below.
        baseAdapter.setHeaderView(binding.emptyView);

        adapter = new HeaderFooterAdapter(baseAdapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The view is inflated against the RecyclerView with attachToRoot false, so the list can
        // place it itself; its layout params are then replaced with RecyclerView params that fill
        // the width.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_benefits_header, binding.recyclerView, false);
        headerBinding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        adapter.addHeaderView(headerBinding.getRoot());

        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the data-bound text of the header row that initList inflated.
     */
    public void setHeaderText(String text) {
        headerBinding.setText(text);
    }

    /**
     * A null or empty list hides the RecyclerView with INVISIBLE rather than GONE, so it keeps its
     * layout space; the items are still handed to the adapter in both cases.
     */
    public void showBenefits(List<?> list) {
        if (list != null && !list.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.INVISIBLE);
        }
        adapter.setItems(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findTitleItem("TITLE_BT_NEW");

        // The binding must be set before initList and before the presenter, which read the binding
        // and getRootView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefits);

        initList();

        presenter = new BenefitsPresenter();
        // Reads the user info here so that loadBenefits, called from onResume after onCreate, has
        // a member id.
        presenter.loadUserInfo();
    }

    /**
     * Connects the page loader to the activity: it configures the loader and forwards its results
     * to the list and header.
     */
    public class BenefitsPresenter implements PageDataHelper.PageView<BenefitsEntity> {
        public UserInfosGeter userInfo;
        public BenefitsListLoader loader;

        public void loadUserInfo() {
            userInfo = UserLoginManager.getInstance(VCBenefitsActivity.this).getUserInfosGeter();
        }

        /**
         * Runs on every resume and creates a new loader each time, keyed by the member id and
         * starting at page 1 with 20 items per page. It binds the loader to the refresh layout and
         * starts it with the header loading indicator.
         */
        public void loadBenefits() {
            loader = new BenefitsListLoader(VCBenefitsActivity.this);
            loader.setCardBenefitId(userInfo.getMemberId());
            loader.setStartPage(1);
            loader.setPageSize(20);

            loader.bindView(getRootView());

            loader.setPageView(this);
            loader.showHeaderLoading();
        }

        @Override
        public void showErrorMessage(String message) {
            // An empty or null message falls back to the app-wide network error; any other text is
            // shown in a dialog.
            if (TextUtils.isEmpty(message)) {
                MainApplication.getInstance().showNetworkError();
            } else {
                createMessageDialog(message);
            }
        }

        public void release() {
            loader.cancelRequest();
        }

        @Override
        public void showItemsChanged(List<BenefitsEntity> items, List<BenefitsEntity> changedItems) {
            showBenefits(items);

            setHeaderText(loader.getListEntity().getBenefit_num());
        }

        @Override
        public void showItems(List<BenefitsEntity> items) {
            refreshAdapter();
        }
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.loadBenefits();
    }

    public class BenefitsAdapter extends DefaultItemsAdapter {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a BenefitItemView that fills the width, and onBindViewHolder casts the
            // row back to that type.
            LinearLayout itemView = new BenefitItemView(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            // The base binding runs first, then the row gets the BenefitsEntity at position i.
            super.onBindViewHolder(itemViewHolder, i);
            BenefitItemView benefitItemView = (BenefitItemView) itemViewHolder.itemView;
            benefitItemView.setData((BenefitsEntity) itemAt(i));

        }
    }
}
