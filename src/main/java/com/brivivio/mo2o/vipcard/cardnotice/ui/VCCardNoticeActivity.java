/*
 * Shows a paged list of card notices in a RecyclerView inside a pull-refresh layout, with a bottom
 * view that follows the pull. onCreate builds the adapter first, then a CardNoticeListLoader that
 * uses this activity as its PageView, and requests the first page. The loader reports back through
 * showItemsChanged, which replaces the adapter's items and shows or hides the bottom view, through
 * showItems, which only redraws, and through showErrorMessage on failure.
 */
package com.brivivio.mo2o.vipcard.cardnotice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.ItemCardNotice;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import androidx.databinding.DataBindingUtil;

import app.core.FuncRouter;
import app.core.MainApplication;
import h.f.a.d0.list.PageDataHelper;
import app.binding.RecyclerRefreshBinding;
import h.f.a.vipcard.BindCardActivity;
import app.vipcard.cardnotice.CardNoticeListLoader;
import app.vipcard.cardnotice.ui.CardNoticeItemView;
import app.view.anim.ViewAnimUtils;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import java.util.List;

public class VCCardNoticeActivity extends BindCardActivity implements PageDataHelper.PageView<ItemCardNotice> {

    public CardNoticeListLoader presenter;
    public CardNoticeAdapter adapter;
    public RecyclerRefreshBinding binding;

    /**
     * Static accessor that the anonymous scroll listener in onCreate uses to reach the binding.
     */
    public static RecyclerRefreshBinding getBinding(VCCardNoticeActivity page) {
        return page.binding;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCCardNoticeActivity.class)));
    }

    @Override
    public void showItems(List<ItemCardNotice> items) {
        // Only redraws the rows; the adapter's contents are replaced in showItemsChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message gets the app-wide network error; any other text is shown to the
        // user in a dialog.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void showItemsChanged(List<ItemCardNotice> items, List<ItemCardNotice> lastItems) {
        // items must be non-null because isEmpty is called on it directly; an empty page hides the
        // bottom view entirely.
        if (!items.isEmpty()) {
            binding.bottomView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomView.setVisibility(View.GONE);
        }
        adapter.setItems(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before the recycler setup below and before the scroll listener reads
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachcard_notice);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardNoticeAdapter();
        binding.recyclerView.setAdapter(adapter);

        // The loader is fully configured before loadFirstPage: pages are numbered from 1 with 20
        // notices each.
        presenter = new CardNoticeListLoader(this);
        presenter.setPageView(this);
        presenter.setStartPage(1);
        presenter.setPageSize(20);
        presenter.bindActivity(this);
        presenter.loadFirstPage();

        binding.refreshLayout.setOnScrollListener(new FlingLayout.OnScrollListener() {
            @Override
            public void onScroll(FlingLayout layout, float percent) {
                // Only a positive pull moves the bottom view; zero or a negative value puts it
                // back at 0 so it never stays offset after the pull ends.
                if(percent > 0) {
                    ViewAnimUtils.setTranslationY(getBinding(VCCardNoticeActivity.this).bottomView, percent);
                } else {
                    ViewAnimUtils.setTranslationY(getBinding(VCCardNoticeActivity.this).bottomView, 0f);
                }
            }

            @Override
            public void onScrollChange(FlingLayout layout, int state) {}
        });
    }

    /**
     * Creates one CardNoticeItemView per row and tells bindNotice whether the row is the first
     * one.
     */
    public class CardNoticeAdapter extends DefaultItemsAdapter {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new CardNoticeItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The base class binds first; the notice is then bound into the row view.
            super.onBindViewHolder(holder, position);
            ItemCardNotice notice = (ItemCardNotice) itemAt(position);
            ((CardNoticeItemView) holder.itemView).bindNotice(notice, position == 0);
        }
    }
}
