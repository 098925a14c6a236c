/*
 * Shows staff internal-sale goods for one entry category in a two-column grid, with a category
 * strip above it. loadClassify fetches the category level for cateId and currentCateId into
 * classifyView. reload() reads the strip's current selection and either drills one level deeper or
 * tells the SearchGoodListLoader presenter to load the first page for that category. The presenter
 * calls back showItems or showItemsChanged, which update the adapter and recompute pageCount for
 * the floating page index shown while scrolling. onCreate must run initData, findViews and then
 * initRecycler, because initRecycler uses the found views and the user info that initData reads.
 */
package com.brivivio.mo2o.goods.goodslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.ScaleGestureView;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleCatEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleCatResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.goodslist.widgit.PageIndexView;
import com.brivivio.mo2o.goods.goodslist.widgit.classify.GoodsClassifyView;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.anim.ViewUtils;
import app.recycler.ItemClickListener;

import app.core.FuncRouter;
import app.core.MainApplication;
import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.visitlog.VisitLogManager;
import app.task.StringContinuation;
import app.goods.detail.action.CachedGoodsRequest;
import app.goods.list.loader.SearchGoodListLoader;
import app.goods.list.view.GoodsGridAdapter;
import app.goods.list.view.GridZoomListener;
import app.goods.list.view.Reloadable;
import app.goods.transition.GoodsTransition;
import app.core.ui.common.json.JsonUtils;
import h.f.a.vipcard.BindCardActivity;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the page view for the loader, the click listener for the adapter, the view locator for
 * the detail transition and the change listener given to the classify view.
 */
public class GoodsStaffListActivity extends BindCardActivity implements GoodsTransition.ViewLocator, ItemClickListener, Reloadable, PageDataHelper.PageView<ItemGoodEntity>
{
    public SearchGoodListLoader presenter;
    public UserInfosGeter userInfos;

    public GoodsClassifyView classifyView;
    public RecyclerView recyclerView;
    public PageIndexView pageIndexView;
    public ScaleGestureView scaleGestureView;
    public ImageView gotoTopView;
    public ScaleGestureDetector scaleDetector;

    public GridLayoutManager layoutManager;
    public GoodsGridAdapter adapter;
    /**
     * Holds parent category ids while the user drills down. reload pushes the current id before it
     * descends, and the back key pops the last id, so the stack depth equals the drill depth.
     */
    public List<String> cateIdStack = new ArrayList<>();

    /**
     * This is the scroll offset past which the go-to-top button fades in. initRecycler sets it to
     * two thirds of the screen height.
     */
    public int twoThirdsHeight = 0;
    /**
     * Stops repeated taps from opening several detail screens. The first click sets it, and only
     * onResume clears it.
     */
    public boolean itemClicked = false;

    /**
     * Rows requested per page. updatePageCount also divides the total count by it, and so does the
     * page index when it divides the last visible position.
     */
    public int pageSize = 30;
    public int pageCount = 0;

    /**
     * The target class goes through FuncRouter.resolveRedirect, so the activity that starts may be
     * a different class. initData reads back the cateId extra.
     */
    public static void start(Context context, String cateId, String name)
    {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsStaffListActivity.class));
        intent.putExtra("cateId", cateId);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    @Override
    public void showItems(List<ItemGoodEntity> items)
    {
        if (items != null && !items.isEmpty())
        {
            // The new items are taken to be already in the adapter's data, so they fill the last
            // count positions. For example, 60 items after a 30-item page gives an insert of
            // positions 30 to 59.
            int first = adapter.getItemCount();
            int count = items.size();
            adapter.notifyItemRangeInserted(first - count, count);
            updatePageCount();
        }
    }

    @Override
    public void showItemsChanged(List<ItemGoodEntity> changedItems, List<ItemGoodEntity> allItems)
    {
        // Replaces the adapter content as a whole, as after a first-page load, and clears the
        // dialog that reload opened.
        setCancelableDialogs(false);
        adapter.setItems(changedItems);
        updatePageCount();
    }

    @Override
    public void openDefaultPage()
    {
    }

    @Override
    public int getPosition(Object item)
    {
        // The transition passes back the colour entry of the goods it is returning to.
        // Smooth-scrolling to that position lets the grid lay out the cell so getViewAt can find
        // it.
        ItemColorEntity itemColor = (ItemColorEntity) item;
        int position = findGoodPosition(itemColor.getGoods_id(), itemColor.getImg_color());
        if (position >= 0)
        {
            recyclerView.smoothScrollToPosition(position);
        }
        return position;
    }

    /**
     * Returns the row with a matching goods id and colour, both compared ignoring case. If no
     * colour matches, it returns the last row of the first run of rows with that id. If the id is
     * absent, it returns -1. For ids A,B,B,C and a colour that no B row has, rows 1 and 2 set
     * result, row 3 ends the run, and the method returns 2.
     */
    public int findGoodPosition(String id, String color)
    {
        int result = -1;
        int count = adapter.getItemCount();
        boolean find = false;
        for (int i = 0; i < count; i++)
        {
            ItemGoodEntity eachItem = (ItemGoodEntity) adapter.itemAt(i);
            if (eachItem != null)
            {
                if (eachItem.getGoods_id().equalsIgnoreCase(id))
                {

                    if (eachItem.getImg_color().equalsIgnoreCase(color))
                    {
                        result = i;
                        break;
                    }
                    else
                    {
                        // Same goods in a different colour: keep this row as a fallback but keep
                        // scanning for an exact colour match.
                        result = i;
                        find = true;
                    }
                }
                else if (find)
                {
                    // The run of rows for the matched id has ended, so no exact colour can follow;
                    // stop and keep the fallback.
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public void showErrorMessage(String msg)
    {
        setCancelableDialogs(false);
        // An empty or null message falls back to the app-wide network error instead of an empty
        // dialog.
        if (TextUtils.isEmpty(msg))
        {
            MainApplication.getInstance().showNetworkError();
        }
        else
        {
            createMessageDialog(msg);
        }
    }

    public final RecyclerView.ItemAnimator createItemAnimator()
    {

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(400);
        itemAnimator.setMoveDuration(300);
        itemAnimator.setChangeDuration(300);
        // Removed rows vanish at once, while additions and moves stay animated.
        itemAnimator.setRemoveDuration(0);
        return itemAnimator;
    }

    /**
     * cateId is the entry category from the intent, defaulting to "0". currentCateId is the level
     * being browsed and starts at the root "0".
     */
    public String cateId = "0";
    public String currentCateId = "0";

    public final void initData()
    {
        this.userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        cateId = getExtraString("cateId", "0");
        currentCateId = "0";
    }

    public final void initRecycler()
    {
        // For example, on a 1920-pixel-high screen the go-to-top threshold is 1280.
        twoThirdsHeight = DisplayUtils.getScreenHeight(this) * 2 / 3;

        layoutManager = new GridLayoutManager(this, 2);
        adapter = new GoodsGridAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setHeaderView(findViewById(R.id.empty_view));

        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.setOnScrollListener(scrollListener);

        scaleDetector = new ScaleGestureDetector(this, new GridZoomListener(this, recyclerView, layoutManager, adapter));

        this.scaleGestureView.setScaleGestureDetector(scaleDetector);

        // The loader starts at page 1 with pageSize rows. It receives the entry category as its
        // keyword and the browsed category as its brand id; reload later replaces the brand id
        // with the chosen category.
        this.presenter = new SearchGoodListLoader(this);
        this.presenter.bindActivity(this);
        this.presenter.setStartPage(1);
        this.presenter.setPageSize(pageSize);
        this.presenter.setPageView(this);
        this.presenter.setCategoryId(FuncType.CA);
        this.presenter.setShopId(this.userInfos.getMemberId());
        this.presenter.setBrandId(currentCateId);
        this.presenter.setKeyword(cateId);


        this.classifyView.setOnChangeListener(this);
        this.classifyView.setEnterCateId(currentCateId);

        // 加载分类名
        loadClassify();

        gotoTopView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the grid is far down, it first jumps to row 20 so that the smooth scroll to
                // the top stays short.
                if (layoutManager.findFirstVisibleItemPosition() > 30)
                {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    public final void loadClassify()
    {
        // Opens a cancelable loading dialog. The callback runs on the UI thread because it touches
        // classifyView.
        setCancelableDialogs(true);
        ApiClient.getInstance(this).getInternalSaleCat(this.cateId, currentCateId).continueWith(new StringContinuation<Object>()
        {
            @Override
            public Object onSuccess(String body)
            {
                if (body != null)
                {
                    InternalSaleCatResult result = JsonUtils.fromJson(body, InternalSaleCatResult.class);
                    // On this success path the dialog is left open; showItemsChanged and
                    // showErrorMessage both clear it later.
                    if (result.isSucceed() && result.getData() != null && result.getData().size() > 0)
                    {
                        classifyView.setData(result.getData());
                        return null;
                    }
                }
                // A null body, a failed result or an empty category list all end here and only
                // close the dialog.
                setCancelableDialogs(false);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void findViews()
    {
        this.scaleGestureView = (ScaleGestureView) findViewById(R.id.root);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.classifyView = (GoodsClassifyView) findViewById(R.id.myv);
        this.gotoTopView = (ImageView) findViewById(R.id.goto_top);
        this.pageIndexView = (PageIndexView) findViewById(R.id.view_page_index);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        inflateContentView(R.layout.activity_goods_staff_list, false);
        findTitleItem("TITLE_BT_CART");
        initData();
        findViews();
        initRecycler();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        itemClicked = false;
    }

    @Override
    public void onDestroy()
    {
        // Clears the transition's shared state before the activity is torn down.
        GoodsTransition.clearState();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While the user is inside a subcategory, Back returns to the parent level instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.cateIdStack.isEmpty())
        {
            this.currentCateId = this.cateIdStack.remove(this.cateIdStack.size() - 1);
            loadClassify();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getViewAt(int position)
    {
        // Returns null when the position is -1 (item not found) or the cell is not laid out, for
        // example when it is off screen.
        if (position == -1) return null;

        View itemView = this.layoutManager.findViewByPosition(position);
        if (itemView == null) return null;
        return itemView.findViewById(R.id.img_good);
    }

    @Override
    public void onItemClick(View view, int position)
    {
        if (this.itemClicked)
            return;

        // The flag is set before the null checks, so a click on an empty slot also blocks further
        // clicks until onResume.
        this.itemClicked = true;

        if (adapter == null) return;
        Object o = adapter.itemAt(position);
        if (o == null) return;
        // The loader's detail list is handed to CachedGoodsRequest before the detail screen is
        // launched.
        CachedGoodsRequest.cacheItems(this.presenter.getDetailList());
        ItemGoodEntity item = (ItemGoodEntity) o;
        Intent intent = new Intent();
        intent.putExtra("functype", com.brivivio.mo2o.core_model.type.FuncType.CA);
        intent.putExtra("goodsIndexId", item.getGoods_id());
        intent.putExtra("colorIndexId", item.getImg_color());
        intent.putExtra("cateId", cateId);

        ImageView photoImage = (ImageView) view.findViewById(R.id.img_good);
        GoodsTransition transition = GoodsTransition.create(this);
        transition.setViewLocator(this);
        transition.startWithTransition(photoImage, intent);
    }

    @Override
    public void reload()
    {
        InternalSaleCatEntity entity = (InternalSaleCatEntity) classifyView.getNowClassify();
        // Goods are loaded when the strip is smooth-scrolling, when the entry is below level 2,
        // when it is an "all" entry or when it has no children. Otherwise the view steps into the
        // category's children.
        if (classifyView.isSmoothScroll() || entity.getLevel() > 2 || entity.isAll() || (!entity.hasChild()))
        {
            this.presenter.setBrandId(entity.get_cat_id());
            VisitLogManager.logFunctionVisit(this, "", "", entity.get_cat_id(), "");
            setCancelableDialogs(true);
            this.presenter.loadFirstPage();
        }
        else
        {
            // The current level is pushed so that the back key can return to it.
            this.cateIdStack.add(currentCateId);
            currentCateId = entity.get_cat_id();
            // 重新加载分类
            loadClassify();
        }
    }

    public final void updatePageCount()
    {
        int count = 0;
        try
        {
            // If the total count is missing or not a number, count stays 0 and pageCount becomes
            // 0, which keeps the page index hidden.
            count = Integer.parseInt(this.presenter.getTotalCount());
        }
        catch (Exception e)
        {
        }
        // For example, 61 items with a page size of 30 gives ceil(2.03) = 3 pages.
        pageCount = (int) Math.ceil((double) count / (double) pageSize);
        pageIndexView.setPageCount(pageCount);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        // Created on the first state change, once the RecyclerView is available.
        public ViewUtils.ScrollGetter scrollHelper;
        public boolean showPageIndex = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollHelper == null)
            {
                scrollHelper = ViewUtils.createScrollGetter(recyclerView);
            }
            int scrollY = scrollHelper.getScrollY();
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                // At rest, the go-to-top button shows only when the grid is scrolled past two
                // thirds of the screen height; the page index always hides.
                if (scrollY > twoThirdsHeight)
                {
                    AnimUtils.fadeIn(gotoTopView, 200);
                }
                else if (scrollY <= twoThirdsHeight)
                {
                    AnimUtils.fadeOut(gotoTopView, 200);
                }
                AnimUtils.fadeOut(pageIndexView, 200);
                showPageIndex = false;
            }
            else
            {
                AnimUtils.fadeOut(gotoTopView, 200);

                // While the grid is moving, the go-to-top button hides, and the page index shows
                // only when there is more than one page.
                if (pageCount > 1)
                {
                    AnimUtils.fadeIn(pageIndexView, 200);
                    showPageIndex = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            if (showPageIndex)
            {
                // Page number from the last visible position. For example, position 45 gives
                // ceil(45/30.0) = 2.
                int index = (int) Math.ceil((double) layoutManager.findLastVisibleItemPosition() / pageSize);
                pageIndexView.setPageIndex(index);
            }
        }
    };
}
