/*
 * Shows a ranking list fetched from the guess top-income endpoint, with a fixed header row above
 * the entries and pull-to-refresh. Data is requested on every onResume and on every pull-down.
 * Each response stops the refresh indicator, then either replaces the list items or shows the
 * server's message as a toast. Each row is a RankingItemView bound to a SecUserEntity and its
 * position.
 */
package com.brivivio.mo2o.guess.rankinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.seclist.SecListResult;
import com.brivivio.mo2o.core_model.guess.seclist.SecUserEntity;

import ui.ColorDividerDecoration;

import bolts.Task;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.api.ApiClient;
import app.binding.ListBaseBinding;
import app.binding.NoViewBinding;
import app.guess.ranking.RankingItemView;

public class GuessRankingListActivity extends TitleBarActivity implements BaseHeaderView.OnRefreshListener {

    public static void start(Context context) {
        // The Intent targets whatever class FuncRouter.resolveRedirect returns for this activity.
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(GuessRankingListActivity.class)));
    }


    public ListBaseBinding binding;
    /**
     * Holds the header-wrapping adapter; loadRankingData sets items on this field.
     */
    public HeaderFooterAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guess_ranking_list);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final ColorDividerDecoration itemDecoration = new ColorDividerDecoration(this, 1, 1, getResources().getColor(R.color.gray_e7));
        binding.recyclerView.addItemDecoration(itemDecoration);

        final NoViewBinding headView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_rankinglist_header, binding.recyclerView, false);

        // This local shadows the field. The field gets the wrapper built from it two lines below.
        final ItemsAdapter adapter = new RankingListAdapter();
        adapter.setHeaderView(binding.emptyView);
        this.adapter = new HeaderFooterAdapter(adapter);
        // Inflated without attaching, so the RecyclerView adds the header row through the wrapper
        // adapter.
        this.adapter.addHeaderView(headView.getRoot());
        binding.recyclerView.setAdapter(this.adapter);

        binding.header.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the ranking each time the screen returns to the foreground, not
        // only on first creation.
        loadRankingData();
    }

    public final void loadRankingData() {
        // Turned on before the request and switched back off as the first step of the callback.
        setCancelableDialogs(true);
        ApiClient.getInstance(this).getGuessTopInCome("0").continueWith(new LoggingContinuation<SecListResult, Object>() {
            @Override
            public Object onSuccess(SecListResult result) {
                setCancelableDialogs(false);
                // The pull-down indicator is stopped before the result is checked, so it also
                // stops on a null or failed result.
                binding.header.stopRefresh();
                // A null result leaves the current items unchanged; a failed one keeps them and
                // shows the message.
                if (result != null) {
                    if (result.isSucceed()) {
                        adapter.setItems(result.getData());
                    } else {
                        showToast(result.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public class RankingListAdapter extends DefaultItemsAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Both the item and the position come from this inner adapter, so the header row added
            // by the wrapper is not counted in the position.
            final SecUserEntity user = (SecUserEntity) itemAt(position);
            ((RankingItemView) holder.itemView).bind(user, position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code instead of inflated, with full width and content height.
            final FrameLayout view = new RankingItemView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onRefresh(BaseHeaderView refreshLayout) {
        // The pull-down runs the same load as onResume; its callback ends the refresh.
        loadRankingData();
    }
}
