/*
 * Home screen with a two-column goods grid in a RecyclerView, whose header holds a sort bar.
 * updateSortBarPosition moves the sort bar between its slot in that header and a static container,
 * so the bar stays pinned once its slot scrolls out of view. Both list scrolling and the
 * FlingLayout pull scroll call it. OYHomePresenter does the loading: it initializes and refreshes
 * on create, reloads goods on restart and stops refreshing on destroy. A polling timer runs only
 * between onResume and onPause.
 */
package com.brivivio.mo2o.dalvivel.home.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;
import com.brivivio.mo2o.dalvivel.home.ui.widget.OYHomeListSrotBar;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import app.core.page.TitleBarActivity;
import app.dalvivel.home.OYHomePresenter;
import app.dalvivel.home.widget.OYHomeGoodsItemView;
import app.dalvivel.home.widget.OYHomeHeaderView;
import app.util2.TimingManager;
import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;
import app.ui.GridDividerDecoration;

public class OYHomeActivity extends TitleBarActivity {

    public OYHomePresenter homeHelper;
    public FlingLayout refreshLayout;
    public HeaderFooterAdapter goodsAdapter;
    public RecyclerView listView;
    public OYHomeHeaderView sortBarHolder;
    public ViewGroup topContainer;
    public ViewGroup staticContainer;
    public OYHomeListSrotBar sortBar;

    public HeaderFooterAdapter getGoodsAdapter() {
        return goodsAdapter;
    }

    public OYHomeHeaderView getSortBarHolder() {
        return sortBarHolder;
    }

    public OYHomeListSrotBar getSortBar() {
        return sortBar;
    }

    public FlingLayout.OnScrollListener flingListener = new FlingLayout.OnScrollListener() {
        @Override
        public void onScrollChange(FlingLayout parent, int state) {

        }

        @Override
        public void onScroll(FlingLayout parent, float fraction) {
            updateSortBarPosition();
        }
    };

    // Pins the sort bar to the static container once its header slot scrolls above the content area.
    public void updateSortBarPosition() {
        // Compares on-screen y positions. For example, if the content view's top is at 200 and the
        // header slot's top is at 150, the slot has moved above the content, so the bar goes into
        // staticContainer.
        int[] topLocation = new int[2];
        topContainer.getLocationOnScreen(topLocation);
        int[] contentLocation = new int[2];
        getContentView().getLocationOnScreen(contentLocation);
        ViewParent parent = sortBar.getParent();
        ViewGroup needBox;
        if (contentLocation[1] > topLocation[1]) {
            needBox = staticContainer;
        } else {
            needBox = topContainer;
        }
        // The bar is moved only when its container changes, so most scroll events do nothing. It
        // is removed first because a view that still has a parent cannot be added to another
        // ViewGroup.
        if (parent != needBox) {
            if (parent != null)
                ((ViewGroup) parent).removeView(sortBar);
            needBox.addView(sortBar);
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateSortBarPosition();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_home);

        refreshLayout = (FlingLayout) findViewById(R.id.refreshLayout);
        listView = (RecyclerView) findViewById(R.id.list);
        // Lets items draw into the list's padding area instead of being clipped at it.
        listView.setClipToPadding(false);
        sortBarHolder = new OYHomeHeaderView(this);
        // The sort bar and its header slot both come from the header view, so the bar starts
        // inside the scrolling header.
        sortBar = sortBarHolder.getOyHomeListSrotBar();
        topContainer = sortBarHolder.getBoxSrotbar();
        staticContainer = (ViewGroup) findViewById(R.id.box_static_srotbar);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        listView.setLayoutManager(layoutManager);
        goodsAdapter = new HeaderFooterAdapter<>(new HomeGoodsAdapter());
        goodsAdapter.addHeaderView(sortBarHolder);
        listView.setAdapter(goodsAdapter);
        listView.addOnScrollListener(scrollListener);
        GridDividerDecoration decoration = new GridDividerDecoration(this,
                new ColorDrawable(getResources().getColor(R.color.simple_line_lightbg)), 1);
        // No dividers on the outer edges, only 1-unit lines between cells.
        decoration.setEdgeFlags(false, false, false, false);
        decoration.dividerSize = 1;
        listView.addItemDecoration(decoration);

        refreshLayout.setOnScrollListener(flingListener);

        pollingTimer = new TimingManager();
        // The timer is tagged with this key, and onResume and onPause start and stop it.
        pollingTimer.setTarget("OY_HOME_LIST_TIMEING");

        homeHelper = new OYHomePresenter(this);
        homeHelper.initialize();
        homeHelper.refreshAll();
    }

    public TimingManager pollingTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();

        homeHelper.stopRefresh();
    }

    @Override
    public void onPause() {
        // The timer stops before the superclass pause runs, so polling ends as the screen leaves
        // the foreground.
        pollingTimer.stop();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen returns from the stopped state, so the first load is
        // left to refreshAll in onCreate.
        homeHelper.reloadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();

        pollingTimer.start();
    }

    public class HomeGoodsAdapter extends DefaultItemsAdapter {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OYHomeGoodsItemView itemView = new OYHomeGoodsItemView(parent.getContext());
            // Each cell fills its grid column and wraps its height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            // The base adapter binds first, then the cell receives the goods entity at this
            // position.
            super.onBindViewHolder(viewHolder, position);
            ((OYHomeGoodsItemView) viewHolder.itemView).setData((ItemHomeGoodsEntity) itemAt(position));
        }
    }
}
