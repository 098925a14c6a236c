/*
 * Shows a two-column grid of goods for one brand and category, pages it through a page-data
 * helper, and opens a tapped item in a detail screen with a shared-image transition. onCreate
 * builds the title bar and binds the views, and initEvent wires the adapter, pinch gesture,
 * toolbar and two page helpers before initNetData runs 200 ms later to fetch the brand's category
 * tree. Category, filter and sort changes reset the helper's query and call refresh, and results
 * come back through onRequest, onLoad, onEnd and onError. brandId, enterCateId and the oldCateIds
 * stack are shared state: drilling into a category pushes the previous id, and Back pops it and
 * reloads.
 */
package com.brivivio.mo2o.goods;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import appframe.utils.AnimUtils;
import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;
import app.anim.ViewUtils;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.GoodsListPullRefreshView;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.brivivio.mo2o.core_model.good.classify.ClassifyEntity;
import com.brivivio.mo2o.core_model.good.classify.ClassifyResult;
import com.brivivio.mo2o.core_model.good.classify.ItemClassifyEntity;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodlist.SortModelEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.GoodPropertyListEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.ItemPropertyItf;
import com.brivivio.mo2o.core_model.good.goodlist.property.PTreeHelper;
import com.brivivio.mo2o.core_model.good.goodlist.property.PropertyEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.PropertyResult;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.helper.NormalGoodsDataHelper;
import com.brivivio.mo2o.goods.helper.ActivityListTransitionHelper;
import com.brivivio.mo2o.goods.helper.GoodPageDataHelper;
import com.brivivio.mo2o.goods.helper.PersellPageDataHelper;
import com.brivivio.mo2o.ui.widget.brandlist.BrandListView;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListAdapter;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListClassifyView;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListScaleListener;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListTitlebar;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListToolbar;
import com.brivivio.mo2o.ui.widget.goodslist.PageIndexView;
import com.brivivio.mo2o.ui.widget.goodslist.PullSizeView;
import com.brivivio.mo2o.ui.widget.goodslist.screen.ScreenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as listener for its own adapter, page helper, category strip, toolbar and click targets,
 * and supplies the views the list transition helper needs to animate back from detail.
 */
public class GoodsListActivity extends Mo2oActivity implements ActivityListTransitionHelper.GetNewViewer,
    StandardAdapter.OnItemClickListener,
    PageDataHelper.PageDataListener<ItemGoodEntity>,
    GoodsListClassifyView.OnChangeListener,
    GoodsListToolbar.OnWayChangeListener,
    View.OnClickListener {

    public static final String TAG = GoodsListActivity.class.getCanonicalName();
    GoodsListPullRefreshView refreshLayout;
    RecyclerView recyclerView;
    GoodsListClassifyView goodsListClassifyView;
    PullSizeView pullSizeView;
    ScreenView screenView;
    BrandListView brandListView;
    View btnSreach;
    ImageView imgLogo;
    View btDownUp;
    ImageView gotoTop;
    PageIndexView pageIndexView;

    GoodsListTitlebar goodsListTitlebar;
    GoodsListToolbar goodsListToolbar;

    GoodsListAdapter mAdapter;
    GridLayoutManager gridLayoutManager;
    GoodPageDataHelper goodPageDataHelper;
    PersellPageDataHelper persellPageDataHelper;
    UserInfosGeter userInfosGeter;


    /**
     * Replaced in initData by the "functype" value, then passed to the adapter, the page helper
     * and both server requests.
     */
    private String funcType = FuncType.CA;
    /**
     * initNetData overwrites this with the brand id returned by the server, which getPropertyList
     * and the search jump then use.
     */
    private String brandId = "0";
    private String enterCateId = "0" ;
    /**
     * Stack of earlier category ids: a drill-down in onClassifyChange pushes, Back pops the last
     * one, and setClassifyData starts a new empty stack.
     */
    List<String> oldCateIds= new ArrayList<>();
    /**
     * Scroll threshold set in initview to two thirds of the screen height, e.g. 1920 px gives
     * 1280, past which the go-to-top button shows once scrolling stops.
     */
    int SH = 0;

    /**
     * Guards showBrandList and hideBrandList so each slide animation runs only on a real state
     * change.
     */
    private boolean isShowBrandList = false;

    ScaleGestureDetector scaleGestureDetector;

    /**
     * Set by the first item tap and cleared in onResume, so extra taps during the detail
     * transition are dropped.
     */
    boolean isToDetail = false;

    /**
     * Page size given to the helper; also the divisor for the page index and the page count.
     */
    int pageItemCount = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlideUtil.clearMemory(this);
        goodsListTitlebar = new GoodsListTitlebar(this);
        setTitlebar(goodsListTitlebar);
        setContentView(R.layout.activity_goods_list);
        setTitle("");
        addTilteItem(TITLE_BT_CART);
        // initData must run first because initEvent reads funcType, enterCateId and
        // userInfosGeter, and initview must run before initEvent so the views exist when listeners
        // are attached.
        initData();
        initview();
        initEvent();
    }

    private void initData(){
        userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        // getData receives FuncType.CA as its default argument, matching the field's initial
        // value.
        funcType = getData("functype", FuncType.CA);

        enterCateId = getData("cateId", "0");
        brandId = getData("brandId", "0");

        oldCateIds = new ArrayList<>();
    }

    private void initview(){
        // Multiplies before dividing so integer division loses at most one pixel.
        SH = SystemConfig.getScreenHeight(this) * 2 / 3;
        refreshLayout = (GoodsListPullRefreshView) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        goodsListClassifyView = (GoodsListClassifyView) findViewById(R.id.myv);
        pullSizeView = (PullSizeView) findViewById(R.id.vv);
        screenView = (ScreenView) findViewById(R.id.view_screen);
        brandListView = (BrandListView) findViewById(R.id.brandListView);
        btnSreach = findViewById(R.id.btn_sreach);
        // These two views belong to the title bar built in onCreate, not to the content layout.
        btDownUp = goodsListTitlebar.getBtDownUp();
        imgLogo = goodsListTitlebar.getImgLogo();
        imgLogo.setVisibility(View.VISIBLE);
        gotoTop = (ImageView) findViewById(R.id.goto_top);
        pageIndexView = (PageIndexView) findViewById(R.id.view_page_index);
    }

    private void initEvent(){
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The layout manager and the adapter both start at two columns; the scale listener gets
        // both so a pinch it handles can act on them together.
        mAdapter = new GoodsListAdapter(funcType ,2);
        mAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(getItemAnimator());

        scaleGestureDetector = new ScaleGestureDetector(this, new
                GoodsListScaleListener(this, gridLayoutManager,mAdapter));
        refreshLayout.setScaleGestureDetector(scaleGestureDetector);

        btDownUp.setOnClickListener(this);
        btnSreach.setOnClickListener(this);
        gotoTop.setOnClickListener(this);

        goodsListToolbar = pullSizeView.getToolbar();
        goodsListToolbar.setOnWayChangeListener(this);
        goodsListToolbar.setScreenView(screenView);

        pullSizeView.setRecyclerView(recyclerView);
        // pullSizeView takes both the list and this activity's scroll listener, so page-index and
        // go-to-top handling runs through it.
        pullSizeView.setOtderScrollListener(defOnScrollListener);

        goodPageDataHelper = new GoodPageDataHelper(this);
        goodPageDataHelper.setPageDataListener(this);
        goodPageDataHelper.setRootView(this);
        // Pages start at 1 and hold pageItemCount items each.
        goodPageDataHelper.setStart(1);
        goodPageDataHelper.setCount(pageItemCount);
        goodPageDataHelper.setMemberId(userInfosGeter.getMemberId());
        goodPageDataHelper.setFuncType(funcType);
        goodPageDataHelper.setCateId(enterCateId);

        // The presale helper belongs to pullSizeView but is kept on the same member and category
        // as the goods helper.
        persellPageDataHelper = pullSizeView.getPersellPageDataHelper();
        persellPageDataHelper.setMemberId(userInfosGeter.getMemberId());
        persellPageDataHelper.setCateId(enterCateId);

        goodsListClassifyView.setOnChangeListener(this);
        goodsListClassifyView.setEnterCateId(enterCateId);

        // Delays the first category request by 200 ms on the main thread's handler.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                initNetData();
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables item taps after returning from the detail screen.
        isToDetail = false;
    }

    /**
     * 分类切换
     */
    @Override
    public void onClassifyChange(GoodsListClassifyView.Classify classify, boolean isClick) {
        // A tapped level-1 or level-2 entry that is not "all" pushes the current id and reloads
        // the whole category tree; any other change (level 3 or deeper, an "all" entry, or a
        // non-click change) only reloads the goods for that category.
        final ItemClassifyEntity itemClassify = (ItemClassifyEntity) classify;
        if(isClick && itemClassify.getLevel() <= 2 && !itemClassify.isAll()){
            oldCateIds.add(enterCateId);
            enterCateId = itemClassify.getCat_id();
            initNetData();
        }else{
            AnimUtils.startHide(recyclerView , 200);
            persellPageDataHelper.setCateId(itemClassify.getCat_id());
            NetLogUtil.getInstance().writePage(this ,"" ,"" ,"" ,itemClassify.getCat_id(),"");
            // Clears the previous filter because property filters belong to the old category.
            goodPageDataHelper.setScreenModel(null);
            goodPageDataHelper.setCateId(itemClassify.getCat_id());
            showLoading(true);
            // Presale data refreshes first; continueWith then runs the goods refresh and property
            // request on the UI thread whether that refresh succeeded or failed.
            persellPageDataHelper.refresh().continueWith(new Continuation<Boolean , Object>(){

                @Override public Object then(Task<Boolean> task) throws Exception {
                    goodPageDataHelper.refresh();
                    getPropertyList(itemClassify.getCat_id());
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        }
    }

    /**
     * 设置品牌和分类并重新加载
     * @param brandId
     * @param cateId
     */
    public void setClassifyData(String brandId , String cateId){
        this.brandId = brandId ;
        this.enterCateId = cateId ;
        // A fresh stack keeps Back from returning to categories of the previous brand.
        oldCateIds = new ArrayList<>();
        hideBrandList();
        initNetData();
    }

    private void initNetData(){
        showLoading(true);
        Mo2oRequestUtil.getInstance(this).getBrandWithCategoryPlusList(brandId , enterCateId,funcType).continueWith(new HttpStrContinuation<Object>() {

            @Override
            public Object httpThen(String data) throws Exception {
                // A null response or an unsuccessful result leaves the title, logo and categories
                // unchanged.
                if(data != null){
                    ClassifyResult classifyData = GsonUtil.getObject(data , ClassifyResult.class);
                    if(classifyData.isSucceed()) {
                        // Only the first returned entry is used; its brand id replaces the
                        // requested one.
                        ClassifyEntity classify = classifyData.getData().get(0);
                        brandId = classify.getBrand_id();
                        GlideUtil.loadImage(classify.getBrand_logo(), imgLogo);
                        setTitle(classify.getNavigation_name());
                        goodsListClassifyView.setData(classify.getCategoryList());
                        // While the brand toggle is not visible, schedules it to slide in 500 ms
                        // later with an overshoot.
                        if(btDownUp.getVisibility() != View.VISIBLE) {
                            btDownUp.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    btDownUp.setVisibility(View.GONE);
                                    AnimUtils.sildeInY(btDownUp, 300, -1, new OvershootInterpolator());
                                }
                            }, 500);
                        }
                    }
                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 顯示品牌列表
     */
    protected void showBrandList(){
        if(!isShowBrandList){
            // enterCateId must be a decimal integer here or parseInt throws NumberFormatException;
            // the default "0" parses.
            brandListView.setSelectId(Integer.parseInt(enterCateId));
            isShowBrandList = true;
            btDownUp.setSelected(true);
            AnimUtils.sildeInToTop(brandListView);
        }
    }

    /**
     * 隐藏品牌列表
     */
    protected void hideBrandList(){
        if(isShowBrandList){
            isShowBrandList = false;
            btDownUp.setSelected(false);
            AnimUtils.sildeOutToTop(brandListView);
        }
    }


    @Override
    public void onIsAppChange(boolean left) {
        showLoading(true);
        AnimUtils.startHide(recyclerView,200);
        // refresh reuses whatever category, sort and screen settings the helper already holds.
        goodPageDataHelper.refresh();
    }

    @Override
    public void onFilterChange(List<ItemPropertyItf> datas) {
        showLoading(true);
        AnimUtils.startHide(recyclerView,200);
        PTreeHelper.getScreenModel(datas);
        // Turns the selected property items into a screen model for the next request.
        goodPageDataHelper.setScreenModel(PTreeHelper.getScreenModel(datas));
        goodPageDataHelper.refresh();
    }

    @Override
    public void onSortChange(SortModelEntity sortModel) {
        showLoading(true);
        AnimUtils.startHide(recyclerView,200);
        goodPageDataHelper.setSortModel(sortModel);
        goodPageDataHelper.refresh();
    }

    private void getPropertyList(String classCateId){
        Mo2oRequestUtil.getInstance(this).getAPPPropertyList(funcType,classCateId, " ", brandId).continueWith(new HttpStrContinuation<Object>(){
            @Override
            public Object httpThen(String data) throws Exception {
                if(data != null){
                    PropertyResult propertyData = GsonUtil.getObject(data, PropertyResult.class);
                    if(propertyData.isSucceed()) {
                        PropertyEntity property = propertyData.getData();
                        // Colour and attribute properties are merged into one list for the
                        // toolbar's screen panel.
                        List<GoodPropertyListEntity> goodPropertyLists = PTreeHelper.mergeColorAndAttr(property.getColorPropertyListArray(), property.getGoodPropertyListArray());
                        goodsListToolbar.setScreenData(goodPropertyLists);
                    }
                }
                // Runs whether or not the response was present or successful.
                setShowErrorMsg(false);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_sreach){
            HashMap<String,String> dataMap = new HashMap<>();
            dataMap.put("brandId", brandId);
            dataMap.put("cateId", enterCateId);
            MainApplicationUtil.getActivityJumpManager().gotoSearch(this ,dataMap);
        }else if(id == R.id.goto_top){
            // Past item 30 it first jumps to item 20, so the smooth scroll back to 0 covers at
            // most 20 items.
            if(gridLayoutManager.findFirstVisibleItemPosition() > 30) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }else{
            if(isShowBrandList){
                hideBrandList();
            }else{
                showBrandList();
            }
        }
    }

    /**
     * 列表滚动监听
     */
    RecyclerView.OnScrollListener defOnScrollListener = new RecyclerView.OnScrollListener() {

        // Created lazily on the first state change because it needs the RecyclerView passed to the
        // callback.
        ViewUtils.ScrollGetter recyclerViewScrollGeter;
        boolean isShowPageIndex = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(recyclerViewScrollGeter == null) {
                recyclerViewScrollGeter = ViewUtils.createScrollGetter(recyclerView);
            }
            int scrollY = recyclerViewScrollGeter.getScrollY();
            // When scrolling stops, go-to-top shows only past SH and the page index hides; while
            // scrolling, go-to-top hides and the page index shows.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(scrollY > SH){
                    AnimUtils.startShow(gotoTop, 200);
                }else if(scrollY <= SH){
                    AnimUtils.startHide(gotoTop, 200);
                }
                AnimUtils.startHide(pageIndexView, 200);
                isShowPageIndex = false;
            }else{
                AnimUtils.startHide(gotoTop, 200);
                AnimUtils.startShow(pageIndexView, 200);
                isShowPageIndex = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if(isShowPageIndex) {
                // Last visible position divided by page size, rounded up: position 45 gives
                // ceil(1.5) = 2, position 60 gives 2, position 61 gives 3.
                int index = (int) Math.ceil( (double) gridLayoutManager.findLastVisibleItemPosition()/ pageItemCount);
                pageIndexView.setPageIndex(index);
            }
        }
    };

    /**
     * 点击商品 准备跳转商品详情
     * @param v
     * @param position
     */
    @Override
    public void onItemClick(View v, int position) {
        // Only the first tap passes; later ones return until onResume clears the flag.
        if(!isToDetail){
            isToDetail = true;
        }else{
            return;
        }
        if(mAdapter == null){
            return;
        }
        Object odj = mAdapter.getItem(position);
        if(odj == null){
            return;
        }
        ItemGoodEntity goodGridItem = (ItemGoodEntity) odj;
        //把列表数据交给详情页
        NormalGoodsDataHelper.setStaticData(goodPageDataHelper.getDetailList());
        HashMap<String,String> map = new HashMap<>();
        map.put("functype",funcType);
        map.put("goodsIndexId", goodGridItem.getGoods_id());
        map.put("colorIndexId", goodGridItem.getImg_color());
        ImageView mImageView = (ImageView) v.findViewById(R.id.img_good);
        // The tapped cell's image is the shared view for the enter animation, and this activity
        // answers the return callbacks.
        ActivityListTransitionHelper.with(this).setGetNewViewer(this).startEnter(mImageView, map);
    }

    /**
     * 根据商品ID和颜色ID 查找商品在列表中的位置
     * @param goodId
     * @param colorId
     * @return
     */
    public int findID(String goodId , String colorId){
        // Scans the adapter for the goods id, recording each matching index and stopping early on
        // an exact colour match. The scan also ends at the first non-matching item after a run of
        // matches, so same-id entries are expected to be adjacent. For [A/red, A/blue, B/red],
        // A/blue gives 1, A/green also gives 1 (the last A), and C gives -1. Null items are
        // skipped.
        boolean isGoodId = false;
        int index = -1;
        int n = mAdapter.getItemCount();
        for(int i = 0 ; i < n ; i++){
            ItemGoodEntity itemGood = (ItemGoodEntity) mAdapter.getItem(i);
            if(itemGood != null){
                if(itemGood.getGoods_id().equalsIgnoreCase(goodId)) {
                    isGoodId = true;
                    index = i;
                    if (itemGood.getImg_color().equalsIgnoreCase(colorId)) {
                        index = i;
                        break;
                    }
                }else if(isGoodId){
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 通知列表关闭动画
     * @param object
     * @return
     */
    @Override
    public int noticeList(Object object) {
        // The argument is treated as an ItemColorEntity; its goods id and colour locate the list
        // row to animate back to.
        String id = ((ItemColorEntity)object).getGoods_id();
        String cid =((ItemColorEntity)object).getImg_color();
        int index = findID(id , cid);
        if(index >= 0){
            // Scrolling brings the row on screen so getNewTargetView can find its view.
            recyclerView.smoothScrollToPosition(index);
        }
        pullSizeView.setMinHeigthCloseHeigth();
        return index;
    }

    /**
     * 获取关闭动画的View
     * @param index
     * @return
     */
    @Override
    public View getNewTargetView(int index) {
        View view = null;
        if(index != -1) {
            // findViewByPosition returns null when the row is not laid out, and null is then
            // returned.
            View itemView = gridLayoutManager.findViewByPosition(index);
            if (itemView != null) {
                view = itemView.findViewById(R.id.img_good);
            }
        }
        return view;
    }

    @Override public void writePage() {

    }

    @Override
    public void onRequest(List<ItemGoodEntity> data ,List<ItemGoodEntity> oldData ) {
        showLoading(false);
        // A fresh first page replaces the data, so the list is reset to the top before setData.
        recyclerView.scrollToPosition(0);
        mAdapter.setData(data);
        AnimUtils.startShow(recyclerView, 200);

        setPageCount();
    }

    @Override
    public void onLoad(List<ItemGoodEntity> items) {
        if(items != null && !items.isEmpty()){
            int count = mAdapter.getItemCount();
            int size = items.size();
            // The adapter already counts the appended items, so the first new index is count minus
            // size; with 60 and 30, old is 30 and scrollP is min(2 + 30, 60) = 32.
            int old = count - size;
            final int scrollP = Math.min(gridLayoutManager.getSpanCount() + old,count);
            mAdapter.notifyItemRangeInserted(old,size);
            setPageCount();
            // The 400 ms delay matches the add duration in getItemAnimator, so the scroll starts
            // after the inserted cells have animated in.
            recyclerView.postDelayed(new Runnable() {
                @Override public void run() {
                    recyclerView.smoothScrollToPosition(scrollP);
                }
            }, 400);
        }
    }

    private void setPageCount(){
        int goodsCount = 0;
        try{
            // A goods count that cannot be parsed leaves 0, which gives a page count of 0.
            goodsCount = Integer.parseInt(goodPageDataHelper.getGoodsCount());
        }catch (Exception ex){}
        // Rounds up, e.g. 95 goods at 30 per page gives 4 pages.
        int pageCount = (int) Math.ceil(goodsCount / (double)pageItemCount);
        pageIndexView.setPageCount(pageCount);
    }

    @Override
    public void onEnd() {
        showToastMsg(getString(R.string.the_last_page) , Toast.LENGTH_SHORT);
        showLoading(false);
    }

    @Override
    public void onError(String msg) {
        showLoading(false);
        // Empties the list on failure, then shows it again so the empty state is visible.
        mAdapter.setData(null);
        AnimUtils.startShow(recyclerView, 200);
        // An empty message falls back to the generic network error text.
        if(TextUtils.isEmpty(msg)){
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        }else{
            showMsg(msg);
        }
    }

    private RecyclerView.ItemAnimator getItemAnimator(){
        DefaultItemAnimator mAnimator = new DefaultItemAnimator();
        mAnimator.setAddDuration(400);
        mAnimator.setMoveDuration(300);
        // Change and remove run with no animation, so a refresh clears old cells at once while new
        // ones fade in.
        mAnimator.setChangeDuration(0);
        mAnimator.setRemoveDuration(0);
        return mAnimator;
    }

    /**
     * 分发事件
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // A touch outside the open screen panel closes it and returns false without dispatching,
        // so that touch does not reach the list.
        if(screenView.isShow() && !isTouchView(screenView,ev)){
            screenView.hide();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the brand list first, then the screen panel, then steps back one category
        // level, and only then reaches the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isShowBrandList){
                hideBrandList();
                return true;
            }else if(screenView.isShow()){
                screenView.hide();
                return true;
            }else if(!oldCateIds.isEmpty()){
                // Restores the most recent earlier category and reloads its tree.
                enterCateId = oldCateIds.remove(oldCateIds.size() - 1);
                initNetData();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Closes the transition helper and clears the image memory cache before the base teardown.
        ActivityListTransitionHelper.close();
        GlideUtil.clearMemory(this);
        super.onDestroy();
    }
}
