/*
 * Shows the PR goods as a pinch-scalable two-column grid, loads them page by page through
 * PersellPageDataHelper, and opens the detail screen with a shared-image transition when an item
 * is tapped. onCreate reads the user, binds the views and wires the grid, adapter, scale detector
 * and data helper before starting the first refresh. Results come back through onRequest, onLoad,
 * onEnd and onError. The scroll listener shows a page indicator while the list moves and the
 * go-to-top button once the list rests far enough down. On the way back from details, the
 * transition helper calls noticeList and getNewTargetView to find the grid cell that matches the
 * item shown. isToDetail blocks repeat taps until onResume clears it.
 */
package com.brivivio.mo2o.goods;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;
import app.anim.ViewUtils;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.GoodsListPullRefreshView;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.helper.NormalGoodsDataHelper;
import com.brivivio.mo2o.goods.helper.ActivityListTransitionHelper;
import com.brivivio.mo2o.goods.helper.PersellPageDataHelper;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListAdapter;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListScaleListener;
import com.brivivio.mo2o.ui.widget.goodslist.PageIndexView;

import java.util.HashMap;
import java.util.List;

public class GoodsPrListActivity extends Mo2oActivity implements
        ActivityListTransitionHelper.GetNewViewer, StandardAdapter.OnItemClickListener, PageDataHelper.PageDataListener<ItemGoodEntity> {

    GoodsListPullRefreshView refreshLayout;
    RecyclerView recyclerView;
    ImageView gotoTop;
    PageIndexView pageIndexView;

    GoodsListAdapter mAdapter;
    /**
     * Scroll threshold in pixels, set in initEvent. When the list comes to rest beyond it, the
     * go-to-top button appears.
     */
    int SH = 0;

    ScaleGestureDetector scaleGestureDetector;
    UserInfosGeter userInfosGeter;
    PersellPageDataHelper persellPageDataHelper;
    GridLayoutManager gridLayoutManager;

    /**
     * Set on the first item tap and cleared in onResume, so a second tap before the detail screen
     * opens is ignored.
     */
    boolean isToDetail = false;
    /**
     * Number of items per page in the page indicator. It is used for both the total page count and
     * the current page index, independently of the request count of 36 given to the data helper.
     */
    int pageItemCount = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears Glide's memory cache before this image-heavy list loads. onDestroy clears it
        // again.
        GlideUtil.clearMemory(this);
        setContentView(R.layout.activity_goods_pr_list);
        addTilteItem(TITLE_BT_CART);
        // Must run before initEvent, which reads the member id from userInfosGeter.
        initData();
        initview();
        initEvent();
    }

    private void initData() {
        userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();

    }

    private void initview() {
        refreshLayout= (GoodsListPullRefreshView) findViewById(R.id.refreshLayout);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerview);
        gotoTop= (ImageView) findViewById(R.id.goto_top);
        pageIndexView= (PageIndexView) findViewById(R.id.view_page_index);
    }

    private void initEvent() {
        // Two thirds of the screen height. For example, a 1920 px screen gives a threshold of 1280
        // px.
        SH = SystemConfig.getScreenHeight(this) * 2 / 3;
        gridLayoutManager = new GridLayoutManager(this, 2);

        // The adapter's column count of 2 matches the grid span. The scale listener receives both
        // the layout manager and the adapter.
        mAdapter = new GoodsListAdapter(FuncType.PR, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        recyclerView.setItemAnimator(getItemAnimator());
        recyclerView.setOnScrollListener(defOnScrollListener);

        scaleGestureDetector = new ScaleGestureDetector(this,
                new GoodsListScaleListener(this, gridLayoutManager, mAdapter));
        refreshLayout.setScaleGestureDetector(scaleGestureDetector);

        // The data helper must be fully configured, including this activity as its listener,
        // before initNetData calls refresh.
        persellPageDataHelper = new PersellPageDataHelper(this);
        persellPageDataHelper.setRootView(this);
        persellPageDataHelper.setStart(1);
        persellPageDataHelper.setCount(36);
        persellPageDataHelper.setPageDataListener(this);
        persellPageDataHelper.setMemberId(userInfosGeter.getMemberId());
        persellPageDataHelper.setCateId("0");

        initNetData();

        gotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is far down, it jumps to item 20 first so the smooth scroll only
                // animates a short distance. For example, with item 90 as the first visible item,
                // it jumps to 20 and then glides to 0.
                if (gridLayoutManager.findFirstVisibleItemPosition() > 30) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.smoothScrollToPosition(0);

            }
        });
    }

    private void initNetData() {
        // The loading indicator stays up until onRequest, onEnd or onError hides it.
        showLoading(true);
        persellPageDataHelper.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the detail screen re-enables item taps.
        isToDetail = false;
    }

    @Override
    public void onItemClick(View v, int position) {

        if (!isToDetail) {
            isToDetail = true;
            if (mAdapter != null) {
                Object odj = mAdapter.getItem(position);
                if (odj != null) {
                    // The helper's detail list is stored statically before the transition starts,
                    // so the detail screen can read it.
                    NormalGoodsDataHelper.setStaticData(persellPageDataHelper.getDetailList());
                    ItemGoodEntity goodGridItem = (ItemGoodEntity) odj;
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("functype", FuncType.PR);
                    map.put("goodsIndexId", goodGridItem.getGoods_id());
                    map.put("colorIndexId", goodGridItem.getImg_color());

                    // The tapped cell's image is the start view of the shared-image transition.
                    ImageView mImageView = (ImageView) v.findViewById(R.id.img_good);
                    ActivityListTransitionHelper.with(this)
                            .setGetNewViewer(this)
                            .startEnter(mImageView, map);
                }
            }
        }
    }

    @Override
    public void onRequest(List<ItemGoodEntity> data, List<ItemGoodEntity> items) {
        // Handles a full refresh: the view returns to the top before the adapter gets the new
        // list, then the grid fades in.
        showLoading(false);
        recyclerView.scrollToPosition(0);
        mAdapter.setData(data);
        AnimUtils.startShow(recyclerView, 200);
        setPageCount();
    }

    @Override
    public void onLoad(final List<ItemGoodEntity> items) {
        if (items == null || items.isEmpty())
            return;
        // The n new items are treated as already at the end of the adapter's list. count includes
        // them, and count - n is the first new position, which is why only a notify call is made.
        final int count = mAdapter.getItemCount();
        int n = items.size();
        // The target is one grid row into the new page, capped at the last item. For example,
        // count 72, n 36 and span 2 give min(38, 72) = 38.
        final int scrollP = Math.min((count - n)
                + gridLayoutManager.getSpanCount(), count);

        mAdapter.notifyItemRangeInserted(count - n, n);
        setPageCount();
        // The 400 ms delay matches the add-animation duration set in getItemAnimator, so scrolling
        // starts after the inserted items have appeared.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(scrollP);
            }
        },400);

    }

    private void setPageCount() {
        int goodsCount = 0;
        try {
            // The total goods count arrives as a string. If it cannot be parsed, it stays 0, which
            // makes the page count 0.
            goodsCount = Integer.parseInt(persellPageDataHelper.getGoodsCount());
        } catch (Exception e) {
        }
        // Rounds up a partial last page. For example, 95 goods / 30 = 3.17, which gives 4 pages.
        int pageCount = (int) Math.ceil((double) goodsCount
                / pageItemCount);
        pageIndexView.setPageCount(pageCount);
    }

    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page),
                Toast.LENGTH_SHORT);
        showLoading(false);
    }

    @Override
    public void onError(String msg) {

        showLoading(false);
        // With no server message, the generic network error text is shown instead.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    // Returns the position matching both ids, otherwise the last position of the goods id's run, or -1
    public int findID(String goodId, String colorId) {
        boolean isGoodId = false;
        int index = -1;
        int n = mAdapter.getItemCount();
        // The scan assumes that entries of the same goods id sit next to each other, and it
        // compares ids without regard to case. For example, with [A/red, A/blue, B/red], findID(A,
        // green) reaches B and returns 1, and findID(C, red) returns -1.
        for (int i = 0; i < n; i++) {
            ItemGoodEntity itemGood = (ItemGoodEntity) mAdapter.getItem(i);
            if (itemGood != null) {
                if (itemGood.getGoods_id().equalsIgnoreCase(goodId)) {
                    isGoodId = true;
                    index = i;
                    if (itemGood.getImg_color().equalsIgnoreCase(colorId))
                        return index;
                } else {
                    if (isGoodId)
                        return index;
                }

            }
        }

        return index;
    }

    @Override
    public int noticeList(Object object) {
        // Called by the transition helper with the color entity shown in the detail screen. The
        // grid scrolls to the matching cell, and the index is returned so the helper can ask
        // getNewTargetView for it.
        String id = ((ItemColorEntity) object).getGoods_id();
        String cid = ((ItemColorEntity) object).getImg_color();

        int index = findID(id, cid);
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index);
        }
        return index;

    }

    @Override
    public View getNewTargetView(int index) {
        View view = null;
        if (index != -1) {
            // findViewByPosition gives null for a position that is not laid out, so null is
            // returned when the cell is off screen.
            View itemView = gridLayoutManager.findViewByPosition(index);
            if (itemView != null)
                view = itemView.findViewById(R.id.img_good);
        }
        return view;
    }

    private RecyclerView.ItemAnimator getItemAnimator() {
        DefaultItemAnimator mAnimator = new DefaultItemAnimator();
        mAnimator.setAddDuration(400);
        mAnimator.setMoveDuration(300);
        mAnimator.setChangeDuration(300);
        // A zero remove duration makes removed items vanish at once.
        mAnimator.setRemoveDuration(0);
        return mAnimator;
    }

    @Override
    protected void onDestroy() {
        // Closes the transition helper when the activity goes away.
        ActivityListTransitionHelper.close();
        GlideUtil.clearMemory(this);
        super.onDestroy();
    }

    RecyclerView.OnScrollListener defOnScrollListener = new RecyclerView.OnScrollListener() {
        ViewUtils.ScrollGetter recyclerViewScrollGeter;
        boolean isShowPageIndex = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The scroll getter is created lazily, on the first state change.
            if (recyclerViewScrollGeter == null)
                recyclerViewScrollGeter = ViewUtils
                        .createScrollGetter(recyclerView);
            int scrollY = recyclerViewScrollGeter.getScrollY();
            // When the list rests, the go-to-top button is shown or hidden by distance and the
            // page indicator is hidden. During a drag or fling, the button is hidden and the
            // indicator shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollY > SH) {
                    AnimUtils.startShow(gotoTop, 200);
                } else if (scrollY <= SH) {
                    AnimUtils.startHide(gotoTop, 200);
                }
                AnimUtils.startHide(pageIndexView, 200);
                isShowPageIndex = false;
            } else {
                AnimUtils.startHide(gotoTop, 200);
                AnimUtils.startShow(pageIndexView, 200);
                isShowPageIndex = true;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The index updates only while the indicator is visible. For example, with position 65
            // as the last visible item, ceil(65 / 30) = page 3.
            if (isShowPageIndex) {
                int index = (int) Math.ceil(
                        (double) gridLayoutManager.findLastVisibleItemPosition()
                                / pageItemCount);
                pageIndexView.setPageIndex(index);
            }
        }
    };
}
