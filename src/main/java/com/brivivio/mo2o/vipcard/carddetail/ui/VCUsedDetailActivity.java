/*
 * Shows the logged-in member's card credit (remaining and used) above a paged list of card
 * entries, with a title bar that follows the list header as it scrolls. onCreate wires a
 * RecyclerView through HeaderFooterAdapter with a measured header view, then configures
 * StaffCardListLoader with the member id, page 1 and size 10 before asking it to load. The loader
 * reports back through showItemsChanged, showItems and showErrorMessage. Both the RecyclerView
 * scroll listener and the pull-refresh layout's scroll listener funnel into updateHeaderOffset,
 * which uses headerHeight computed in onGlobalLayout.
 */
package com.brivivio.mo2o.vipcard.carddetail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import app.view.anim.ViewAnimUtils;
import app.databinding.CardDetailBinding;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.util3.PriceFormatter;
import app.binding.VipCreditBaseBinding;
import h.f.a.vipcard.BindCardActivity;
import app.staffcard.StaffCardListLoader;
import app.staffcard.ui.StaffCardItemView;

import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;
import app.anim.ViewUtils;

import java.util.List;

public class VCUsedDetailActivity extends BindCardActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, PageDataHelper.PageView<IscEntitiesBean> {

    public static void start(Context context) {
        // Unlike HomeBindCardActivity.launch there is no login check; onCreate reads the member id
        // from the login manager.
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCUsedDetailActivity.class)));
    }

    public CardDetailBinding binding;
    public StaffCardListLoader presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachcard_detail);
        // Lets list content draw into the RecyclerView's padding while scrolling.
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.view_card_attached_detail_head, binding.recyclerView,false);
        ItemsAdapter itemsAdapter = new UsedDetailAdapter();
        adapter = new HeaderFooterAdapter<>(itemsAdapter);
        adapter.addHeaderView(headBinding.getRoot());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.refreshLayout.setOnScrollListener(flingListener);
        // The empty view goes on the inner items adapter, separate from the outer adapter's
        // header.
        itemsAdapter.setHeaderView(binding.emptyView);
        // Header size is known only after layout, so headerHeight is set from this listener and
        // not here.
        headBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        scrollHelper= ViewUtils.createScrollGetter(binding.recyclerView);
        this.presenter = new StaffCardListLoader(this);
        // The list is keyed by the logged-in member id used as the card code.
        this.presenter.setCardCode(UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId());
        this.presenter.setStartPage(1);
        this.presenter.setPageSize(10);
        this.presenter.bindActivity(this);
        this.presenter.setPageView(this);
        // Called last, after the card code, paging, activity and page view are all set on the
        // loader.
        this.presenter.showHeaderLoading();
    }

    public ViewUtils.ScrollGetter scrollHelper;
    public VipCreditBaseBinding headBinding;
    public HeaderFooterAdapter adapter;
    /**
     * Pull-refresh movement changes the header position without scrolling the list, so it also
     * needs to move the title.
     */
    public FlingLayout.OnScrollListener flingListener= new FlingLayout.OnScrollListener() {
        @Override
        public void onScroll(FlingLayout flingLayout, float v) {
            refreshHeader(VCUsedDetailActivity.this);
        }

        @Override
        public void onScrollChange(FlingLayout flingLayout, int i) {
        }
    };
    public RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            refreshHeader(VCUsedDetailActivity.this);
        }
    };
    /**
     * Stays 0 until the first onGlobalLayout, so any clamping before then limits the offset to 0.
     */
    public int headerHeight;

    public static void refreshHeader(VCUsedDetailActivity activity){ activity.updateHeaderOffset(); }

    // Moves the title view with the list header, never further up than the header height.
    public final void updateHeaderOffset(){
        int offset=0;
        // With no layout manager the offset stays 0 and the title is left unshifted.
        LinearLayoutManager layoutManager= (LinearLayoutManager)binding.recyclerView.getLayoutManager();
        if(layoutManager!=null) {
            if (layoutManager.findFirstVisibleItemPosition() < 1) {
                // Example with headerHeight 300: pull offset 0 and scrollY 120 gives -120; scrollY
                // 400 gives -400, clamped to -300; pull offset 50 with scrollY 0 gives +50.
                offset = (int) (binding.refreshLayout.getOffset() - scrollHelper.getScrollY());
                if (offset < -headerHeight) {
                    offset = -headerHeight;
                }
            } else {
                // Once the header item is off screen the scroll amount is not used, and the title
                // is pinned at -headerHeight.
                offset = -headerHeight;
            }
        }
        ViewAnimUtils.setTranslationY(binding.titleView, offset);
    }

    @Override
    public void onGlobalLayout() {
        // Excludes spaceView from the height. The listener stays registered, so headerHeight and
        // the title's top margin follow every later header layout.
        headerHeight = headBinding.getRoot().getMeasuredHeight() - headBinding.spaceView.getMeasuredHeight();
        ((ViewGroup.MarginLayoutParams) binding.titleView.getLayoutParams()).topMargin = headerHeight;
        binding.titleView.setVisibility(View.VISIBLE);
        updateHeaderOffset();
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message falls back to the app-wide network error; otherwise the text is
        // shown in a dialog.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void showItems(List<IscEntitiesBean> items) {
        // Only refreshes; the list itself is handed to the adapter in showItemsChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<IscEntitiesBean> baseEntities, List<IscEntitiesBean> addLists) {
        // Replaces the adapter's items with the full list, then refreshes both credit figures from
        // the loader's detail entity with trailing zeros trimmed.
        adapter.setItems(baseEntities);
        StaffCardDetailEntity data = presenter.getDetail();
        headBinding.surplusCreditText.setText(PriceFormatter.trimZeros(data.getSc_surplus_credit()));
        headBinding.usedCreditText.setText(PriceFormatter.trimZeros(data.getSc_used_credit()));
    }


    /**
     * Each row is a full-width, wrap-content StaffCardItemView filled from the item at its
     * position.
     */
    public class UsedDetailAdapter extends DefaultItemsAdapter {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StaffCardItemView view=new StaffCardItemView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Items are stored untyped, so each one is cast back to IscEntitiesBean before
            // binding.
            IscEntitiesBean item = (IscEntitiesBean) itemAt(position);
            ((StaffCardItemView)holder.itemView).setData(item);
        }
    }
}
