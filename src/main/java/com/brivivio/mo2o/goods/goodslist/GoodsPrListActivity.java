/*
 * Shows PR goods in a two-column, pinch-zoomable grid that a SimpleGoodListLoader fills page by
 * page, and opens a goods detail screen with a shared-image transition when an item is tapped.
 * onCreate runs initUserInfo, bindViews and initRecyclerView in that order, because the loader is
 * set up with the member id and the views must be found before they are wired. The loader reports
 * back through showItemsChanged for a fresh list and showItems for appended pages. Both recompute
 * pageCount, which the scroll listener reads to decide whether the page indicator appears. The
 * activity is handed to GoodsTransition as its locator, so getPosition and getViewAt can be used
 * to find an item's image.
 */
package com.brivivio.mo2o.goods.goodslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.ScaleGestureView;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.goodslist.widgit.PageIndexView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.anim.ViewUtils;
import app.account.login.UserLoginManager;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.goods.detail.action.CachedGoodsRequest;
import app.goods.list.loader.SimpleGoodListLoader;
import app.goods.list.view.GoodsGridAdapter;
import app.goods.list.view.GridZoomListener;
import app.goods.transition.GoodsTransition;
import app.recycler.ItemClickListener;

import java.util.List;

/**
 * 只显示pr项目的列表
 */
public class GoodsPrListActivity extends TitleBarActivity implements
        GoodsTransition.ViewLocator,
        ItemClickListener,
        PageDataHelper.PageView<ItemGoodEntity> {

    /**
     * Created in initRecyclerView and passes results back through the PageView callbacks of this
     * activity.
     */
    public SimpleGoodListLoader presenter;
    public UserInfosGeter userInfo;
    public PageIndexView pageIndexView;
    public ImageView gotoTop;
    public ScaleGestureView scaleGestureView;
    public RecyclerView recyclerView;
    public GoodsGridAdapter adapter;
    public GridLayoutManager layoutManager;
    public ScaleGestureDetector scaleDetector;
    /**
     * Scroll distance in pixels past which the go-to-top button appears once scrolling stops;
     * initRecyclerView sets it to two thirds of the screen height, e.g. 1280 on a 1920-pixel
     * screen.
     */
    public int scrollThreshold = 0;
    /**
     * Blocks a second detail screen from opening on repeated taps; cleared again in onResume.
     */
    public boolean itemClicked = false;
    /**
     * Items per page used only for the page indicator arithmetic in updatePageCount and
     * onScrolled.
     */
    public int pageSize = 30;
    /**
     * Page total derived from the loader's total count; only when it is above 1 does the indicator
     * show while scrolling.
     */
    public int pageCount = 0;
    /**
     * While the list moves, the go-to-top button fades out and the page indicator fades in. When
     * the list settles, the indicator fades out and the button shows only if the list is scrolled
     * past scrollThreshold.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        ViewUtils.ScrollGetter scrollHelper;
        boolean pageIndexShown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Created lazily on the first state change from the recycler view it reports on, then
            // reused.
            if (scrollHelper == null) {
                scrollHelper = ViewUtils.createScrollGetter(recyclerView);
            }
            int scrollY = scrollHelper.getScrollY();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                if (scrollY > scrollThreshold) {
                    AnimUtils.fadeIn(gotoTop, 200);
                } else if (scrollY <= scrollThreshold) {
                    AnimUtils.fadeOut(gotoTop, 200);
                }
                AnimUtils.fadeOut(pageIndexView, 200);
                pageIndexShown = false;
            } else {
                AnimUtils.fadeOut(gotoTop, 200);
                if (pageCount > 1) {
                    AnimUtils.fadeIn(pageIndexView, 200);
                    pageIndexShown = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Page numbers are only pushed while the indicator is visible, so scroll callbacks
            // after it hides do no work.
            if (pageIndexShown) {
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, a value of 45 from findLastVisibleItemPosition gives ceil(45 / 30.0) = 2, and 0 gives page
                // 0.
                int page = (int) Math.ceil(firstVisibleItem / (double) pageSize);
                pageIndexView.setPageIndex(page);
            }
        }
    };


    /**
     * The adapter count already includes the appended page, so the inserted range is the last
     * items.size() positions. For example, a count of 72 after a 36-item page notifies positions
     * 36 to 71. A null or empty page leaves the list and the page count untouched.
     */
    @Override
    public void showItems(List<ItemGoodEntity> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int count = adapter.getItemCount();
        int itemCount = items.size();
        adapter.notifyItemRangeInserted(count - itemCount, itemCount);
        updatePageCount();
    }

    /**
     * Linear scan that treats entries with the same goods id as adjacent: an exact id and color
     * match returns at once. Otherwise the index of the last same-id entry is returned, or -1 if
     * none exists. For example, with A/red, B/blue, B/green, C/red and a search for B/white,
     * positions 1 and 2 match and C stops the scan, so 2 is returned. Entries for which itemAt
     * returns null are skipped.
     */
    public int findItemIndex(String goodsId, String color) {
        int count = adapter.getItemCount();
        ItemGoodEntity item;
        boolean matched = false;
        int matchedIndex = -1;
        for (int i = 0; i < count; i++) {
            item = (ItemGoodEntity) adapter.itemAt(i);
            if (item == null) {
                continue;
            }
            if (item.getGoods_id().equalsIgnoreCase(goodsId)) {
                matched = true;
                if (item.getImg_color().equalsIgnoreCase(color)) {
                    return i;
                }
                matchedIndex = i;
            } else if (matched) {
                break;
            }
        }
        return matchedIndex;
    }

    /**
     * Removals take zero time, so replaced items vanish at once, while additions animate over 400
     * ms.
     */
    public final RecyclerView.ItemAnimator createItemAnimator() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(400);
        animator.setMoveDuration(300);
        animator.setChangeDuration(300);
        animator.setRemoveDuration(0);
        return animator;
    }

    public final void initUserInfo() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
    }

    /**
     * Needs bindViews and initUserInfo to have run first, since it uses the found views and the
     * member id; it ends by starting the first load.
     */
    public final void initRecyclerView() {
        int windowHeight = DisplayUtils.getScreenHeight(this);
        scrollThreshold = windowHeight * 2 / 3;

        layoutManager = new GridLayoutManager(this, 2);
        adapter = new GoodsGridAdapter();
        adapter.setHeaderView(findViewById(R.id.empty_view));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.setOnScrollListener(scrollListener);

        // Pinch gestures caught by the root ScaleGestureView go to a GridZoomListener that holds
        // the recycler view, its layout manager and the adapter.
        scaleDetector = new ScaleGestureDetector(this, new GridZoomListener(this, recyclerView, layoutManager, adapter));
        scaleGestureView.setScaleGestureDetector(scaleDetector);

        presenter = new SimpleGoodListLoader(this);
        presenter.bindActivity(this);
        presenter.setStartPage(1);
        presenter.setPageSize(36);
        presenter.setPageView(this);
        // The loader requests 36 items per page from page 1, with the member id as category id and
        // the keyword "0".
        presenter.setCategoryId(userInfo.getMemberId());
        presenter.setKeyword("0");
        loadFirstPage();


        gotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When far down the list, jumping to item 20 first keeps the smooth scroll short.
                // For example, with item 100 first visible, the list snaps to 20 and then animates
                // only 20 rows up.
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first > 30) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }


    public final void loadFirstPage() {
        // Marks a load as started; showItemsChanged and showErrorMessage call
        // setCancelableDialogs(false) when the result arrives.
        setCancelableDialogs(true);
        presenter.loadFirstPage();
    }

    public final void bindViews() {
        scaleGestureView = (ScaleGestureView) findViewById(R.id.root);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        gotoTop = (ImageView) findViewById(R.id.goto_top);
        pageIndexView = (PageIndexView) findViewById(R.id.view_page_index);
    }

    /**
     * A missing or non-numeric total is caught and counts as 0 pages. A total of 95 with pageSize
     * 30 gives ceil(95 / 30.0) = 4 pages.
     */
    public final void updatePageCount() {
        int count = 0;
        try {
            count = Integer.parseInt(presenter.getTotalCount());
        } catch (Exception ex) {
        }
        pageCount = (int) Math.ceil(count / (double) pageSize);
        pageIndexView.setPageCount(pageCount);
    }

    /**
     * Returns the product image of the row at that adapter position. It returns null for -1, or
     * when the row is not currently laid out, for example when it is scrolled off screen.
     */
    @Override
    public View getViewAt(int index) {
        if (index == -1) {
            return null;
        }
        View itemView = layoutManager.findViewByPosition(index);
        if (itemView == null) {
            return null;
        }
        return itemView.findViewById(R.id.img_good);
    }

    @Override
    public int getPosition(Object ev) {
        ItemColorEntity event = (ItemColorEntity) ev;
        int index = findItemIndex(event.getGoods_id(), event.getImg_color());
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index);
        }
        return index;
    }


    @Override
    public void showErrorMessage(String message) {
        setCancelableDialogs(false);
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (itemClicked) {
            return;
        }
        itemClicked = true;

        if (adapter == null) {
            return;
        }

        Object item = adapter.itemAt(position);
        if (item == null) {
            return;
        }

        CachedGoodsRequest.cacheItems(presenter.getDetailList());

        ItemGoodEntity entity = (ItemGoodEntity) item;
        Intent intent = new Intent();
        intent.putExtra("functype", FuncType.PR);
        intent.putExtra("goodsIndexId", entity.getGoods_id());
        intent.putExtra("colorIndexId", entity.getImg_color());

        ImageView imgGood = (ImageView) view.findViewById(R.id.img_good);

        GoodsTransition transition = GoodsTransition.create(this);
        transition.setViewLocator(this);
        transition.startWithTransition(imgGood, intent);
    }

    @Override
    public void showItemsChanged(List<ItemGoodEntity> items, List<ItemGoodEntity> actionHold) {
        setCancelableDialogs(false);

        recyclerView.scrollToPosition(0);
        adapter.setItems(items);
        AnimUtils.fadeIn(recyclerView, 200);
        updatePageCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pr_list);

        findTitleItem("TITLE_BT_CART");

        initUserInfo();
        bindViews();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        GoodsTransition.clearState();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        itemClicked = false;
    }
}
