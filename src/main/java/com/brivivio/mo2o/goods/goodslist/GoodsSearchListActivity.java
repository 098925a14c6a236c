/*
 * Shows search results for a keyword, brand and category in a two-column, pinch-zoomable grid fed
 * by a GoodListLoader, with a sort toolbar and a filter panel (ScreenView) whose changes reload
 * the list. launch starts the activity with the search extras, which initData reads back with
 * defaults; onCreate then finds the views, and setupList wires the listeners and triggers the
 * first load. Each reload logs a visit, pushes the current filter and sort into the loader and
 * restarts it from the first page. A separate property request fills the toolbar's filter data,
 * and the overridden setCancelableDialogs records in isLoading whether a load is running.
 */
package com.brivivio.mo2o.goods.goodslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.ScaleGestureView;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.GoodPropertyListEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.PTreeHelper;
import com.brivivio.mo2o.core_model.good.goodlist.property.PropertyEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.PropertyResult;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.goodslist.widgit.GoodsListToolbar;
import com.brivivio.mo2o.goods.goodslist.widgit.PageIndexView;
import com.brivivio.mo2o.goods.goodslist.widgit.screen.ScreenView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.anim.ViewUtils;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.goods.detail.action.CachedGoodsRequest;
import app.goods.list.loader.GoodListLoader;
import app.goods.list.view.GoodsGridAdapter;
import app.goods.list.view.GridZoomListener;
import app.goods.transition.GoodsTransition;
import app.recycler.ItemClickListener;
import app.task.StringContinuation;
import app.visitlog.VisitLogManager;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

import java.util.List;

/**
 * 搜索界面的商品列表
 */
public class GoodsSearchListActivity extends TitleBarActivity implements
        GoodsTransition.ViewLocator,
        ItemClickListener,
        PageDataHelper.PageView<ItemGoodEntity>,
        GoodsListToolbar.OnWayChangeListener,
        ScreenView.OnCloneListener,
        View.OnClickListener {

    public GoodListLoader presenter;
    public UserInfosGeter userInfo;
    /**
     * Set to FuncType.SE in initData, then sent in visit logs, loader settings, the property
     * request and the detail intent.
     */
    public String funcType;
    public RecyclerView recyclerView;
    public ImageView gotoTop;
    public ScaleGestureView scaleGestureView;
    public GoodsListToolbar toolbar;
    public ScreenView screenView;
    public PageIndexView pageIndexView;
    public GridLayoutManager layoutManager;
    public ScaleGestureDetector scaleDetector;
    public GoodsGridAdapter adapter;
    public String searchKeyword;
    public String brandId;
    public String cateId;
    public boolean itemClicked = false;
    /**
     * Serves as the loader's page size and as the divisor for page indicator numbers.
     */
    public int pageSize = 30;
    public int pageCount = 0;
    /**
     * True from a setCancelableDialogs(true) call until the next setCancelableDialogs(false).
     */
    public boolean isLoading = false;

    /**
     * 打开搜索结果列表
     *
     * @param context
     * @param strCev     搜索关键词
     * @param brandId    品牌id
     * @param categoryId 分类id
     */
    public static void launch(Context context, String strCev, String brandId, String categoryId) {
        // The target class passes through FuncRouter.resolveRedirect, so the activity started may
        // be a different class. The extra keys here must match those read in initData.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsSearchListActivity.class));
        intent.putExtra("strCev", strCev);
        intent.putExtra("brandId", brandId);
        intent.putExtra("cateId", categoryId);
        context.startActivity(intent);
    }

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


    @Override
    public void onClone() {
        reloadList();
    }


    /**
     * Returns the exact goods id and color match, else the last adjacent entry with the same goods
     * id, else -1; null entries are skipped.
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

    public final RecyclerView.ItemAnimator createItemAnimator() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(400);
        animator.setMoveDuration(300);
        animator.setChangeDuration(300);
        animator.setRemoveDuration(0);
        return animator;
    }

    /**
     * Missing extras default to an empty keyword and "1" for brand and category; the title is the
     * search_result string followed by the keyword.
     */
    public final void initData() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        funcType = FuncType.SE;
        searchKeyword = getExtraString("strCev", "");
        brandId = getExtraString("brandId", "1");
        cateId = getExtraString("cateId", "1");
        setTitle(getResources().getString(R.string.search_result) + searchKeyword);
    }

    @Override
    public void onWayChanged() {
        reloadList();
    }

    /**
     * Must run after bindViews. The loader is created last because loadFirstPage, called at the
     * end, uses it along with the toolbar and the screen view.
     */
    public final void setupList() {
        layoutManager = new GridLayoutManager(this, 2);

        adapter = new GoodsGridAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setHeaderView(findViewById(R.id.empty_view));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(createItemAnimator());

        scaleDetector = new ScaleGestureDetector(this, new GridZoomListener(this, recyclerView, layoutManager, adapter));
        scaleGestureView.setScaleGestureDetector(scaleDetector);

        gotoTop.setOnClickListener(this);
        screenView.setOnCloneListener(this);
        toolbar.setOnWayChangeListener(this);
        toolbar.setScreenView(screenView);
        // scrollListener is declared lower in the class, but as an instance field initializer it
        // is already set when the activity is constructed, before onCreate.
        recyclerView.addOnScrollListener(scrollListener);

        presenter = new GoodListLoader(this);
        presenter.setPageView(this);
        presenter.bindActivity(this);
        presenter.setStartPage(1);
        presenter.setPageSize(pageSize);
        loadFirstPage();
    }

    /**
     * Sort and filters are reset before reloading, so the first load ignores earlier choices.
     * Because isLoading is already true after the first setCancelableDialogs(true), the call
     * inside reloadList returns early and only one dialog is requested. The property request for
     * cateId runs alongside the list load.
     */
    public final void loadFirstPage() {
        setCancelableDialogs(true);
        toolbar.selectDefaultSort();
        screenView.resetAll();
        reloadList();
        loadProperties(cateId);
    }


    public final void bindViews() {
        scaleGestureView = (ScaleGestureView) findViewById(R.id.scale_gesture_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        screenView = (ScreenView) findViewById(R.id.view_screen);
        toolbar = (GoodsListToolbar) findViewById(R.id.gltb);
        gotoTop = (ImageView) findViewById(R.id.goto_top);
        pageIndexView = (PageIndexView) findViewById(R.id.view_page_index);
    }

    /**
     * Shared by the first load, sort changes and filter changes; every call logs a visit, then
     * refills all loader parameters from the current fields, filter model and toolbar sort before
     * fetching the start page.
     */
    public final void reloadList() {
        setCancelableDialogs(true);
        VisitLogManager.logFunctionVisit(this, "", funcType, cateId, searchKeyword);

        presenter.setKeyword(cateId);
        presenter.setScreenModel(screenView.getNowScreenModel());
        presenter.setSortModel(toolbar.getNowGoodsSort());
        presenter.setCategoryId(funcType);
        presenter.setBrandId(userInfo.getMemberId());
        presenter.setShopId(searchKeyword);
        presenter.loadFirstPage();
    }

    /**
     * The continuation runs on the UI thread so it can update the toolbar. Null data, or a result
     * that is not succeeded, leaves the filter data unchanged. Color and attribute property lists
     * are merged into one list for the toolbar.
     */
    public final void loadProperties(String categoryId) {
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.getAppPropertyList(funcType, categoryId, searchKeyword, brandId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                if (data != null) {
                    PropertyResult result = JsonUtils.fromJson(data, PropertyResult.class);
                    if (result.isSucceed()) {
                        PropertyEntity entity = result.getData();
                        List<GoodPropertyListEntity> screenData = PTreeHelper.mergeColorAndAttr(entity.getColorPropertyListArray(), entity.getGoodPropertyListArray());
                        toolbar.setScreenData(screenData);

                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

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

    /**
     * Any parse failure gives 0 pages, which keeps the indicator hidden while scrolling; 61
     * results give ceil(61 / 30.0) = 3 pages.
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
    public boolean dispatchTouchEvent(MotionEvent event) {
        //touch在筛选面板以外时收起面板
        if (screenView.isShowing() && !isTouchInsideView(screenView, event)) {
            screenView.hide();
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setCancelableDialogs(boolean cancelable) {
        if (isLoading) {
            if (cancelable) {
                return;
            }
        }
        isLoading = cancelable;
        super.setCancelableDialogs(cancelable);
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
        setContentView(R.layout.activity_goods_sreach_list);
        findTitleItem("TITLE_BT_CART");
        initData();
        bindViews();
        setupList();
    }

    @Override
    public void onDestroy() {
        GoodsTransition.clearState();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (screenView.isShowing()) {
                screenView.hide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        itemClicked = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goto_top) {
            int first = layoutManager.findFirstVisibleItemPosition();
            if (first > 30) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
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
        intent.putExtra("functype", funcType);
        intent.putExtra("goodsIndexId", entity.getGoods_id());
        intent.putExtra("colorIndexId", entity.getImg_color());

        ImageView imgGood = (ImageView) view.findViewById(R.id.img_good);

        GoodsTransition transition = GoodsTransition.create(this);
        transition.setViewLocator(this);
        transition.startWithTransition(imgGood, intent);
    }


    /**
     * Shows the go-to-top button only when idle past the threshold, and shows the page indicator
     * only while moving with more than one page. The threshold is two thirds of the screen height,
     * read through the application context when the activity is constructed.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        ViewUtils.ScrollGetter scrollHelper;
        int screenHeight = DisplayUtils.getScreenHeight(MainApplication.getInstance());
        int scrollThreshold = screenHeight * 2 / 3;
        boolean pageIndexShown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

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
            // While the indicator is visible, the last visible position is converted to a page
            // number on every scroll step.
            if (pageIndexShown) {
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, a value of 45 from findLastVisibleItemPosition gives ceil(45 / 30.0) = 2.
                int page = (int) Math.ceil(firstVisibleItem / (double) pageSize);
                pageIndexView.setPageIndex(page);
            }
        }
    };

}
