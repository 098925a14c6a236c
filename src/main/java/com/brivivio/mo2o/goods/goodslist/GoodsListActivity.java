/*
 * Shows a paged two-column grid of goods for one category and brand, with a category strip, a sort
 * toolbar, a filter panel, a brand dropdown, an ad header and a share button. onCreate reads the
 * extras, binds views and then calls setupContent, which wires the adapter, listeners and
 * GoodListLoader and ends in applyCategory, which navigates to a ShareData entry. onItemPrepared
 * fetches that entry's category tree into the classify view. Category, sort or filter changes call
 * requestGoodsPage, which configures the loader from the current views, and the loader reports
 * back through showItemsChanged, showItems and showErrorMessage. The loading flag gates repeated
 * setCancelableDialogs(true) calls across these steps.
 */
package com.brivivio.mo2o.goods.goodslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.ScaleGestureView;
import com.brivivio.mo2o.common.view.coor.FlingAppBarLayout;
import com.brivivio.mo2o.common.view.coor.RecyclerPartnerView;
import com.brivivio.mo2o.core_model.good.classify.ClassifyEntity;
import com.brivivio.mo2o.core_model.good.classify.ClassifyResult;
import com.brivivio.mo2o.core_model.good.classify.ItemClassifyEntity;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.GoodPropertyListEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.PTreeHelper;
import com.brivivio.mo2o.core_model.good.goodlist.property.PropertyEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.PropertyResult;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.goodslist.widgit.GoodsListAdView;
import com.brivivio.mo2o.goods.goodslist.widgit.GoodsListToolbar;
import com.brivivio.mo2o.goods.goodslist.widgit.PageIndexView;
import com.brivivio.mo2o.goods.goodslist.widgit.classify.GoodsClassifyView;
import com.brivivio.mo2o.goods.goodslist.widgit.screen.ScreenView;
import com.brivivio.mo2o.ui.widget.brandlist.BrandListView;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.anim.ViewUtils;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.visitlog.VisitLogManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.StackNavigationActivity;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;
import app.goods.detail.action.CachedGoodsRequest;
import app.goods.list.loader.GoodListLoader;
import app.goods.list.view.BrandTitleBar;
import app.goods.list.view.GoodsGridAdapter;
import app.goods.list.view.GridZoomListener;
import app.goods.list.view.Reloadable;
import app.goods.transition.GoodsTransition;
import app.dialog2.ShareDialog3;

import bolts.Task;
import bolts.Continuation;

import java.util.List;

public class GoodsListActivity extends StackNavigationActivity<GoodsListActivity.ShareData> implements
        GoodsTransition.ViewLocator, ItemClickListener,
        PageDataHelper.PageView<ItemGoodEntity>, Reloadable,
        GoodsListToolbar.OnWayChangeListener,
        ScreenView.OnCloneListener, View.OnClickListener {
    /**
     * Views are bound in bindViews and must not be used before onCreate has called it.
     */
    public ScaleGestureView scaleGestureView;
    public RecyclerPartnerView recyclerView;
    public GoodsClassifyView classifyView;
    public GoodsListToolbar toolbar;
    public ScreenView screenView;
    public ImageView gotoTopButton;
    public PageIndexView pageIndexView;
    /*-------------- extra data --------------*/
    public UserInfosGeter userInfo;
    /**
     * Default to FuncType.CA and "0" when the extras are missing; applyCategory overwrites them on
     * every category change.
     */
    public String functype;
    public String brandId;
    public String cateId;
    /*---------------- store data --------------*/
    public GridLayoutManager gridLayoutManager;
    public HeaderFooterAdapter goodsAdapter;
    public BrandTitleBar headerView;
    public BrandListView brandListView;
    public ScaleGestureDetector scaleGestureDetector;
    /**
     * Created in setupContent with start page 1 and pageSize rows per page; every goods request
     * goes through it.
     */
    public GoodListLoader presenter;
    public FlingAppBarLayout appBarLayout;
    /**
     * Header row of the grid, inflated without a parent; preDrawListener resizes it so an empty
     * grid still fills the visible area.
     */
    public View emptyView;
    /**
     * Set by onItemClick and cleared in onResume, so a second tap before the detail screen has
     * been left and resumed is ignored.
     */
    public boolean itemClickPending = false;

    /**
     * Static entry point used by the ad-load continuation to run reloadWithFilters on this
     * activity.
     */
    public static void reloadFromActivity(GoodsListActivity activity) {
        activity.reloadWithFilters();
    }

    /**
     * Passes the three values as string extras that readIntentExtras later reads back, with
     * defaults for any that are null.
     */
    public static void startGoodsList(Context context, String functype,
                                      String cateId, String brandId) {
        Intent intent = new Intent(context,
                FuncRouter.resolveRedirect(GoodsListActivity.class));
        intent.putExtra("functype", functype);
        intent.putExtra("cateId", cateId);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }

    /****************** implement PageView *********************/

    @Override
    public void showItems(List<ItemGoodEntity> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Treats the last items.size() adapter rows as the new ones, so they must already be
        // counted: with 1 header, 30 old and 30 new rows the count is 61 and rows 31 to 60 are
        // notified.
        int positionStart = goodsAdapter.getItemCount();
        int itemCount = items.size();
        goodsAdapter.notifyItemRangeInserted(positionStart
                - itemCount, itemCount);
        updatePageCount();
    }

    /**
     * Shared by the loader's page size, updatePageCount and the page index shown while scrolling.
     */
    public int pageSize = 30;
    public int pageCount = 0;

    /****************** implement OnCloneListener,OnWayChangeListener *********************/

    @Override
    public void onClone() {
        requestGoodsPage();
    }

    @Override
    public void onWayChanged() {
        requestGoodsPage();
    }

    @Override
    public void onTitleBarClick(View view, String tag) {
        // The share button uses the current navigation entry's texts, which fall back to fixed
        // text when empty; every other tag goes to the base class.
        if ("TITLE_BT_SHARE_IMG".equals(tag)) {
            ShareData data = getCurrent();
            if (data == null) {
                return;
            }
            new ShareDialog3(this).shareContent(data.getShareTitle(),
                    data.getShareContent(),
                    data.getShareUrl(),
                    data.getShareIcon());
            return;
        }
        super.onTitleBarClick(view, tag);
    }

    /****************** implement GoodsTransition.ViewLocator *********************/
    @Override
    public View getViewAt(int position) {
        // Returns the image of the grid cell at an adapter position so the transition can animate
        // back to it; null for -1 or for a cell that is not laid out, such as one off screen.
        if (position == -1) {
            return null;
        }
        View viewAt = gridLayoutManager.findViewByPosition(position);
        if (viewAt == null) {
            return null;
        }
        return viewAt.findViewById(R.id.img_good);
    }

    @Override
    public int getPosition(Object data) {
        // The data must be an ItemColorEntity, or the cast throws; scrolling to a found row brings
        // its cell into layout so getViewAt can find it.
        ItemColorEntity entity = (ItemColorEntity) data;
        final int i = findGoodPosition(entity.getGoods_id(), entity.getImg_color());
        if (i >= 0) {
            recyclerView.smoothScrollToPosition(i);
        }
        return i;
    }

    /**
     * An exact goods-and-colour match wins; otherwise the result is the last row of the first run
     * of rows with that goods id. For rows A/red, A/blue, B/red, searching A/green gives 1, A/red
     * gives 0, and C gives -1. Null rows are skipped.
     */
    public int findGoodPosition(String goodsId, String colorId) {
        int total = goodsAdapter.getItemCount();
        int index = -1;
        boolean found = false;
        for (int i = 0; i < total; i++) {
            Object data = goodsAdapter.getItemAt(i);
            if (data != null) {
                ItemGoodEntity good = (ItemGoodEntity) data;
                if (good.getGoods_id().equalsIgnoreCase(goodsId)) {
                    if (good.getImg_color().equalsIgnoreCase(colorId)) {
                        index = i;
                        break;
                    } else {
                        // The goods id matched but the colour did not; the search keeps going
                        // through the run in case a later row matches exactly.
                        found = true;
                        index = i;
                    }
                } else if (found) {
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Insertions animate over 400 ms and moves over 300 ms, while change and remove updates appear
     * at once.
     */
    public final RecyclerView.ItemAnimator createItemAnimator() {
        RecyclerView.ItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
        animator.setAddDuration(400L);
        animator.setMoveDuration(300L);
        animator.setChangeDuration(0L);
        animator.setRemoveDuration(0L);
        return animator;
    }

    public final void readIntentExtras() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        // cateId defaults to "0", which stays parseable when BrandToggle.showBrandList calls
        // Integer.parseInt on it.
        functype = getExtraString("functype", FuncType.CA);
        brandId = getExtraString("brandId", "0");
        cateId = getExtraString("cateId", "0");
    }

    /**
     * Sizes the empty header to the recycler height minus the app bar height, with a floor of 30%
     * of the recycler height, or to 0 while it is gone. For a recycler of 1000 px and an app bar
     * of 800 px, 200 is raised to 300.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        // Starts at MAX_VALUE so the first pass always applies a height.
        public int lastHeight = Integer.MAX_VALUE;

        @Override
        public boolean onPreDraw() {
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            int measuredHeight = 0;
            if (emptyView.getVisibility() != View.GONE) {
                measuredHeight = recyclerView.getMeasuredHeight()
                        - appBarLayout.getMeasuredHeight();
                final int con = recyclerView.getMeasuredHeight() * 3 / 10;
                if (measuredHeight < con) {
                    measuredHeight = con;
                }
            }
            // Layout params are only set when the height changes, because setLayoutParams requests
            // a new layout and would do so on every frame. lp can be null while the header has not
            // been attached.
            if (lastHeight != measuredHeight && lp != null) {
                lp.height = measuredHeight;
                emptyView.setLayoutParams(lp);
                lastHeight = measuredHeight;
            }
            // Returning true lets the current frame draw.
            return true;
        }
    };

    public final void setupContent() {
        // The brand list and brand logo buttons show only for FuncType.CA.
        headerView.setBtBrandlistShow(FuncType.CA.equals(functype));
        headerView.setBtBrandLogoShow(FuncType.CA.equals(functype));
        appBarLayout.setPartner(recyclerView);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        final GoodsGridAdapter adapter = new GoodsGridAdapter();
        // The same empty view is registered on the inner adapter and added as a header of the
        // wrapping adapter, so header offsets apply to wrapper positions.
        adapter.setHeaderView(emptyView);
        goodsAdapter = new HeaderFooterAdapter<>(adapter);
        goodsAdapter.addHeaderView(emptyView);
        goodsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setItemAnimator(createItemAnimator());
        // The pinch zoom listener works on the inner grid adapter and the same layout manager used
        // for paging.
        scaleGestureDetector = new ScaleGestureDetector(this,
                new GridZoomListener(this, recyclerView,
                        gridLayoutManager, adapter));
        scaleGestureView.setScaleGestureDetector(scaleGestureDetector);
        headerView.setOnBtBrandlistClickListener(brandToggle);
        gotoTopButton.setOnClickListener(this);
        screenView.setOnCloneListener(this);
        toolbar.setOnWayChangeListener(this);
        toolbar.setScreenView(screenView);
        presenter = new GoodListLoader(this);
        presenter.setPageView(this);
        presenter.bindActivity(this);
        presenter.setStartPage(1);
        presenter.setPageSize(pageSize);
        classifyView.setOnChangeListener(this);
        // preDrawListener needs recyclerView, appBarLayout and emptyView, which are all bound by
        // now.
        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        vto.addOnPreDrawListener(preDrawListener);
        // Runs last because it uses classifyView, brandToggle and the navigation that the steps
        // above prepare.
        applyCategory(functype, brandId, cateId);
    }

    public final void reloadWithFilters() {
        // Resets sort to sales and clears every filter before reloading, then fetches the filter
        // options for the selected category; with no category selected the goods request returns
        // at once and no options are fetched.
        setCancelableDialogs(true);
        toolbar.selectSalesSort();
        screenView.resetAll();
        requestGoodsPage();
        ItemClassifyEntity classify = (ItemClassifyEntity) this.classifyView
                .getNowClassify();
        if (classify == null) {
            return;
        }
        loadPropertyList(classify.getCat_id());
    }

    /**
     * request to update activity ad
     */
    public final void loadAdForClassify() {
        ItemClassifyEntity entity = (ItemClassifyEntity) classifyView
                .getNowClassify();
        if (entity == null) {
            return;
        }
        // The grid fades out while the ad loads and fades back in when goods or an error arrive.
        AnimUtils.fadeOut(recyclerView, 200L);
        setCancelableDialogs(true);
        adView.loadAd(entity.getLayout_style())
                .continueWith(new Continuation<Boolean, Object>() {

                    @Override
                    public Object then(Task<Boolean> task) {
                        reloadFromActivity(GoodsListActivity.this);
                        return null;
                    }
                });
    }

    public GoodsListAdView adView;
    /**
     * Tracks and toggles the brand dropdown; it is created at construction because applyCategory
     * calls it from setupContent.
     */
    public BrandToggle brandToggle  = new BrandToggle();


    public final void bindViews() {
        scaleGestureView = (ScaleGestureView) findViewById(R.id.scale_gesture_view);
        recyclerView = (RecyclerPartnerView) findViewById(R.id.recycler_view);
        classifyView = (GoodsClassifyView) findViewById(R.id.myv);
        toolbar = (GoodsListToolbar) findViewById(R.id.gltb);
        screenView = (ScreenView) findViewById(R.id.view_screen);
        brandListView = (BrandListView) findViewById(R.id.brandListView);
        gotoTopButton = (ImageView) findViewById(R.id.goto_top);
        pageIndexView = (PageIndexView) findViewById(R.id.view_page_index);
        adView = (GoodsListAdView) findViewById(R.id.ad_view);
        appBarLayout = (FlingAppBarLayout) findViewById(R.id.appbar_layout);
        // Inflated with a null parent, so its root has no layout params until the adapter attaches
        // it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_goods_list_empty, null);
    }

    /****************** implement activity life cycle *********************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe navigation is turned off for this screen.
        setSwipeEnabled(Boolean.FALSE);
        // headerView is created here, before setupContent, which configures its buttons.
        setTitleBar(headerView = new BrandTitleBar(this));
        inflateContentView(R.layout.activity_goods_list, false);
        findTitleItem("TITLE_BT_SHARE_IMG");
        findTitleItem("TITLE_BT_CART");
        // Extras are read before setupContent, which uses functype, brandId and cateId.
        readIntentExtras();
        bindViews();
        setupContent();
    }

    /**
     * Left empty; the first page is opened by applyCategory at the end of setupContent.
     */
    @Override
    public void openDefaultPage() {

    }

    /**
     * Fetches the brand and category tree for the entry's category and fills the header, share
     * texts and classify view from the first ClassifyEntity and its first category.
     */
    @Override
    public void onItemPrepared(ShareData data) {
        if (data == null) {
            return;
        }
        setCancelableDialogs(true);
        ApiClient.getInstance(this)
                .getBrandWithCategoryPlusList(brandId, data.getCateId(), functype)
                .continueWith(new StringContinuation<Object>() {

                    @Override
                    public Object onSuccess(String bodyString) {
                        if (bodyString != null) {
                            ClassifyResult cr = JsonUtils.fromJson(bodyString, ClassifyResult.class);
                            if (cr.isSucceed()) {
                                // Share texts go to the entry current when the response arrives,
                                // not to the parameter.
                                ShareData data = getCurrent();
                                if (cr.getData() != null && cr.getData().size() > 0) {
                                    ClassifyEntity ce = cr.getData().get(0);
                                    headerView.setBrandLogoUrl(ce.getBrand_logo());
                                    headerView.setTvCate(ce.getNavigation_name());
                                    if (ce.getCategoryList() != null
                                            && ce.getCategoryList().size() > 0) {
                                        ItemClassifyEntity entity = ce.getCategoryList().get(0);
                                        data.setShareTitle(entity.getShare_title());
                                        data.setShareContent(entity.getShare_content());
                                        data.setShareIcon(entity.getShare_icon());
                                        classifyView.setData(ce.getCategoryList());
                                        // On this path the method returns without calling
                                        // setCancelableDialogs(false), so the loading state stays
                                        // set; the empty and failed paths clear it below.
                                        return null;
                                    }
                                }
                                // With no data, the share texts are cleared so their getters
                                // return the fixed fallbacks, and the classify view is emptied.
                                data.setShareTitle("");
                                data.setShareContent("");
                                data.setShareIcon("");
                                classifyView.setData(null);
                            }
                        }
                        setCancelableDialogs(false);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void applyBrandCategory(String brand, String cate) {
        applyCategory(FuncType.CA, brand, cate);
    }

    /**
     * Clears the navigation history so the new category is the only entry, closes the brand
     * dropdown, stores the ids and tells the classify view which category to select before
     * navigating.
     */
    public void applyCategory(String type, String brand, String cate) {
        clearHistory();
        brandToggle.hideBrandList();
        functype = type;
        brandId = brand;
        cateId = cate;
        classifyView.setEnterCateId(cate);
        navigateTo(new ShareData(cate));
    }

    @Override
    public void onDestroy() {
        // Clears the shared transition state so a later grid does not use this one's views.
        GoodsTransition.clearState();
        super.onDestroy();
    }

    public final void requestGoodsPage() {
        // Marks loading before the null check, so with no selected category the method returns
        // with loading still set.
        setCancelableDialogs(true);
        ItemClassifyEntity entity = (ItemClassifyEntity) this.classifyView
                .getNowClassify();
        if (entity == null) {
            return;
        }
        VisitLogManager.logFunctionVisit(this,
                "",
                "",
                entity.getCat_id(),
                "");
        // The selected category id is passed as the loader keyword; filter and sort models are
        // read from the views each time.
        presenter.setKeyword(entity.getCat_id());
        presenter.setScreenModel(screenView.getNowScreenModel());
        presenter.setSortModel(toolbar.getNowGoodsSort());
        presenter.setCategoryId(functype);
        presenter.setBrandId(userInfo.getMemberId());
        // loadFirstPage restarts paging from the start page set in setupContent.
        presenter.loadFirstPage();
    }

    /**
     * get the screen data:
     */
    public final void loadPropertyList(String cat_id) {
        // The result feeds the toolbar's filter options, with colour properties and other
        // attributes merged into one list.
        ApiClient.getInstance(this)
                .getAppPropertyList(functype, cat_id, null, brandId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String bodyString) {
                        if (bodyString != null) {
                            PropertyResult result = JsonUtils.fromJson(bodyString, PropertyResult.class);
                            if (result.isSucceed()) {
                                PropertyEntity propertyEntity = result.getData();
                                List<GoodPropertyListEntity> data = PTreeHelper
                                        .mergeColorAndAttr(
                                                propertyEntity.getColorPropertyListArray(),
                                                propertyEntity.getGoodPropertyListArray());
                                toolbar.setScreenData(data);
                            }
                        }
                        // Error display is turned off after any non-failed response, whether or
                        // not it parsed as a success.
                        setShowErrors(false);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void showErrorMessage(String msg) {
        setCancelableDialogs(false);
        // Clears the grid and fades it back in. An empty message shows the generic network error;
        // otherwise the message is shown in a dialog.
        goodsAdapter.setItems(null);
        AnimUtils.fadeIn(recyclerView, 200L);
        if (TextUtils.isEmpty(msg)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(msg);
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public ViewUtils.ScrollGetter scrollHelper;
        // Scroll distance beyond which the go-to-top button appears: two thirds of the screen
        // width, 720 px on a 1080 px wide screen.
        public int scrollThreshold = DisplayUtils.getScreenWidth(MainApplication.getInstance()) * 2 / 3;
        public boolean pageIndexVisible = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Created on the first scroll state change, because it needs the RecyclerView.
            if (scrollHelper == null) {
                scrollHelper = ViewUtils.createScrollGetter(recyclerView);
            }
            final int scrollY = scrollHelper.getScrollY();
            // When scrolling stops, the top button shows only past the threshold and the page
            // index hides; during scrolling the top button hides and the page index shows if there
            // is more than one page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollY > scrollThreshold) {
                    AnimUtils.fadeIn(gotoTopButton, 200L);
                } else if (scrollY <= scrollThreshold) {
                    AnimUtils.fadeOut(gotoTopButton, 200L);
                }
                AnimUtils.fadeOut(pageIndexView, 200L);
                pageIndexVisible = false;
            } else {
                AnimUtils.fadeOut(gotoTopButton, 200L);
                if (pageCount > 1) {
                    AnimUtils.fadeIn(pageIndexView, 200L);
                    pageIndexVisible = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (pageIndexVisible) {
                // Header rows are left out before dividing: with 1 header and the last visible
                // position at 45, 44 / 30 rounds up to page 2.
                double count = Math.max(gridLayoutManager.findLastVisibleItemPosition() - goodsAdapter.getHeaders().size(), 0);
                double size = pageSize;
                final int i = (int) Math.ceil(count / size);
                pageIndexView.setPageIndex(i);
            }
        }
    };

    public final void updatePageCount() {
        int count = 0;
        // A total that is missing or not numeric leaves count at 0, giving 0 pages.
        try {
            count = Integer.parseInt(presenter.getTotalCount());
        } catch (Exception e) {
        }
        double total = count;
        double size = pageSize;
        // Rounds up, so 61 goods at 30 per page give 3 pages.
        pageCount = (int) Math.ceil(total / size);
        pageIndexView.setPageCount(pageCount);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the open filter panel closes it and is not passed on, so it does not
        // also trigger the view under it.
        if (screenView.isShowing() && !isTouchInsideView(screenView, ev)) {
            screenView.hide();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean loading = false;

    @Override
    public void setCancelableDialogs(boolean cancelable) {
        // While already loading, further true calls are ignored, so only the first one reaches the
        // base class; false always passes and clears the flag.
        if (loading && cancelable) return;
        this.loading = cancelable;
        super.setCancelableDialogs(cancelable);
    }

    @Override
    public void reload() {
        // Called when the classify selection changes.
        final ItemClassifyEntity entity = (ItemClassifyEntity) this.classifyView.getNowClassify();
        final boolean sb = classifyView.isSmoothScroll();
        if (entity == null) {
            return;
        }
        // A category with children, at level 2 or less, that is not the "all" entry and was not
        // reached by smooth scrolling opens as a new navigation entry; otherwise the ad and goods
        // reload for it.
        if (!sb && entity.hasChild() && entity.getLevel() <= 2 && !entity.isAll()) {
            navigateTo(new ShareData(entity.getCat_id()));
        } else {
            loadAdForClassify();
        }
    }

    @Override
    public void showItemsChanged(List<ItemGoodEntity> badItems, List<ItemGoodEntity> goodItems) {
        setCancelableDialogs(false);
        recyclerView.resetState();
        // Replaces the whole list with the first list argument, resets the recycler's scroll
        // partner state and refreshes the page count.
        goodsAdapter.setItems(badItems);
        AnimUtils.fadeIn(recyclerView, 200L);
        updatePageCount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goto_top) {
            int i = gridLayoutManager.findFirstVisibleItemPosition();
            // If the first visible row is beyond 30, the grid jumps to row 20 first, so the smooth
            // scroll back to the top covers at most about 20 rows.
            if (i > 30) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            return;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Blocks repeated taps until onResume clears the flag; a tap on a null row also leaves it
        // set.
        if (itemClickPending) {
            return;
        }
        itemClickPending = true;
        if (goodsAdapter != null) {
            final Object data = goodsAdapter.getItemAt(position);
            if (data != null) {
                ItemGoodEntity entity = (ItemGoodEntity) data;
                // The loader's detail list is cached for the detail screen, and the extras
                // identify the tapped goods and colour within it.
                CachedGoodsRequest.cacheItems(presenter.getDetailList());
                final Intent intent = new Intent();
                intent.putExtra("functype", functype);
                intent.putExtra("goodsIndexId", entity.getGoods_id());
                intent.putExtra("colorIndexId", entity.getImg_color());
                final ImageView imagePoster = (ImageView) view.findViewById(R.id.img_good);
                GoodsTransition transition = GoodsTransition.create(this);
                // This activity locates the matching cell when the transition returns, using
                // getPosition and getViewAt.
                transition.setViewLocator(this);
                transition.startWithTransition(imagePoster, intent);
            }
        }
    }

    /**
     * Keeps brandListOpen in step with the dropdown animation and the header arrow state; hide and
     * show return true only when they changed the state.
     */
    public class BrandToggle implements View.OnClickListener {
        public boolean brandListOpen = false;

        public boolean hideBrandList() {
            if (brandListOpen) {
                brandListOpen = false;
                headerView.setBtBrandlistUp(false);
                AnimUtils.slideOutUpDefault(brandListView);
                return true;
            }
            return false;
        }

        public boolean showBrandList() {
            if (!brandListOpen) {
                // cateId must be an integer string, or parseInt throws.
                brandListView.setSelectId(Integer.parseInt(cateId));
                brandListOpen = true;
                headerView.setBtBrandlistUp(true);
                AnimUtils.slideInFromTopDefault(brandListView);
                return true;
            }
            return false;
        }


        @Override
        public void onClick(View v) {
            if (brandListOpen) {
                hideBrandList();
            } else {
                showBrandList();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the brand dropdown first, then the filter panel, and only then uses the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (brandToggle.hideBrandList()) {
                return true;
            }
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
        // Allows item taps again after returning from the detail screen.
        itemClickPending = false;
    }

    /**
     * One navigation entry per category. It holds that category's share texts, and as an inner
     * class it builds the share URL from the activity's current functype and user code at call
     * time.
     */
    public class ShareData {
        public String cateId;
        public String shareIcon;
        public String shareTitle;
        public String shareContent;

        public ShareData(String cateId) {
            this.cateId = cateId;
        }

        public String getCateId() {
            return cateId;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;

        }

        public String getShareTitle() {
            // An empty title, including one cleared by onItemPrepared, falls back to a fixed text.
            if (TextUtils.isEmpty(shareTitle)) {
                return "这货太正了吧！就问你要不要入手";
            }
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            // An empty content falls back to a fixed text in the same way as the title.
            if (TextUtils.isEmpty(shareContent)) {
                return "嘿，别错过我的好介绍——去看看我在Lumora上发现了什么？";
            }
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return ShareUrls.categoryGoodsUrl(functype, cateId,
                    userInfo.getUser_code());

        }
    }
}
