/*
 * Lists goods for one sale in a two-column grid with a category bar above it. Pages of goods are
 * fetched through StaffGoodsPageDataHelper. onCreate reads the sale id, builds the grid, adapter,
 * pinch detector and helper, and then initNetData fetches the categories for the sale and the
 * current category. Picking a category either drills into its children, pushing the previous id
 * onto oldCateIds, or refreshes the goods for that category. The back key pops that stack. The
 * helper reports back through onRequest (replace), onLoad (append), onEnd and onError. A tap opens
 * the detail screen with a shared-image transition, and noticeList and getNewTargetView find the
 * matching cell again on return.
 */
package com.brivivio.mo2o.vipcard.cardgoodslist;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import appframe.utils.AnimUtils;
import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;
import app.anim.ViewUtils;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.GoodsListPullRefreshView;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleCatEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleCatResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.helper.NormalGoodsDataHelper;
import com.brivivio.mo2o.goods.helper.ActivityListTransitionHelper;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListAdapter;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListClassifyView;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListScaleListener;
import com.brivivio.mo2o.ui.widget.goodslist.PageIndexView;
import com.brivivio.mo2o.vipcard.cardgoodslist.helper.StaffGoodsPageDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsStaffListActivity extends Mo2oActivity implements ActivityListTransitionHelper.GetNewViewer, StandardAdapter.OnItemClickListener, GoodsListClassifyView.OnChangeListener, PageDataHelper.PageDataListener<ItemGoodEntity> {

    RecyclerView recyclerView;
    GoodsListPullRefreshView refreshLayout;
    ImageView gotoTop;
    GoodsListAdapter mAdapter;
    GoodsListClassifyView goodsListClassifyView;
    PageIndexView pageIndexView;
    ScaleGestureDetector scaleGestureDetector;
    StaffGoodsPageDataHelper staffGoodsPageDataHelper;

    GridLayoutManager gridLayoutManager;
    /**
     * Read from the "cateId" extra in initData; it falls back to "0".
     */
    private String saleId = "0";
    /**
     * This is the parent category whose children the category bar currently shows. It starts at
     * "0".
     */
    private String enterCateId = "0";

    /**
     * Stack of earlier parent categories. It is pushed on drill-down in onClassifyChange and
     * popped in onKeyDown.
     */
    List<String> oldCateIds = new ArrayList<>();
    /**
     * This is two thirds of the screen height, set in initEvent. For example, a 1920-pixel screen
     * gives 1280; past that scroll offset the go-to-top button appears.
     */
    int SH = 0;
    UserInfosGeter userInfosGeter;


    /**
     * Blocks a second item tap from starting another transition until onResume resets it.
     */
    boolean isToDetail = false;

    /**
     * Items per page for the page indicator math in onScrolled and setPageCount. It is separate
     * from the fetch count given to the helper.
     */
    int pageItemCount = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide's memory cache is cleared before the image-heavy grid is built. onDestroy clears
        // it again.
        GlideUtil.clearMemory(this);
        setContentView(R.layout.activity_goods_staff_list);
        addTilteItem(TITLE_BT_CART);
        initData();
        initview();
        initEvent();
    }

    private void initData() {
        userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        saleId = getData("cateId", "0");
        enterCateId = "0";
    }

    private void initview() {
        refreshLayout = (GoodsListPullRefreshView) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        goodsListClassifyView = (GoodsListClassifyView) findViewById(R.id.myv);
        gotoTop = (ImageView) findViewById(R.id.goto_top);
        pageIndexView = (PageIndexView) findViewById(R.id.view_page_index);
    }


    private void initEvent() {

        SH = SystemConfig.getScreenHeight(this) * 2 / 3;

        // The adapter is also built for two columns, matching this span count.
        gridLayoutManager = new GridLayoutManager(this, 2);
        mAdapter = new GoodsListAdapter(FuncType.CA,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        recyclerView.setItemAnimator(getItemAnimator());
        recyclerView.setOnScrollListener(defOnScrollListener);
        // The refresh layout receives pinch gestures, and the listener gets both the layout
        // manager and the adapter so it can act on them.
        scaleGestureDetector = new ScaleGestureDetector(this, new GoodsListScaleListener(this, gridLayoutManager, mAdapter));
        refreshLayout.setScaleGestureDetector(scaleGestureDetector);

        staffGoodsPageDataHelper = new StaffGoodsPageDataHelper(this);
        staffGoodsPageDataHelper.setRootView(this);
        // The helper starts at page 1 and fetches 36 items per request. It is scoped to the
        // logged-in member, the sale, and the root category "0".
        staffGoodsPageDataHelper.setStart(1);
        staffGoodsPageDataHelper.setCount(36);
        staffGoodsPageDataHelper.setPageDataListener(this);
        staffGoodsPageDataHelper.setFuncType(FuncType.CA);
        staffGoodsPageDataHelper.setMemberId(userInfosGeter.getMemberId());
        staffGoodsPageDataHelper.setCateId(enterCateId);
        staffGoodsPageDataHelper.setSaleId(saleId);

        goodsListClassifyView.setOnChangeListener(this);
        goodsListClassifyView.setEnterCateId(enterCateId);

        // Loads the category list. Goods are requested later, when the category view reports a
        // change.
        initNetData();

        gotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a long jump, the list first snaps to position 20 so the smooth scroll covers
                // at most 20 items. For example, if the first visible item is 120, it jumps to 20
                // and then animates to 0.
                if (gridLayoutManager.findFirstVisibleItemPosition() > 30) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }


    private void initNetData() {
        // The category request uses the current saleId and enterCateId, and its continuation runs
        // on the UI thread.
        showLoading(true);
        Mo2oRequestUtil.getInstance(this).getInternalSaleCat(saleId, enterCateId)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        if (data != null) {
                            // The response JSON is parsed into an InternalSaleCatResult before its
                            // succeed flag is checked.
                            InternalSaleCatResult internalSaleCatResult = GsonUtil.getObject(data, InternalSaleCatResult.class);
                            // A failed or null response leaves the classify bar unchanged, and
                            // clears the loading indicator with an error message.
                            if (internalSaleCatResult.isSucceed()) {
                                goodsListClassifyView.setData(internalSaleCatResult.getData());
                            } else {
                                GoodsStaffListActivity.this.onError(internalSaleCatResult.getMsg());
                            }
                        } else {
                            // The continuation itself shows the network error.
                            showLoading(false);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the detail screen allows item taps again.
        isToDetail = false;
    }


    @Override
    public void onItemClick(View v, int position) {
        if (!isToDetail) {
            isToDetail = true;
            if (mAdapter != null) {
                Object obj = mAdapter.getItem(position);
                if (obj != null) {
                    // The helper's detail list is stored statically before launch so the detail
                    // screen can page through the same goods.
                    NormalGoodsDataHelper.setStaticData(staffGoodsPageDataHelper.getDetailList());
                    ItemGoodEntity goodGridItem = (ItemGoodEntity) obj;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("functype", FuncType.CA);
                    map.put("goodsIndexId", goodGridItem.getGoods_id());
                    map.put("colorIndexId", goodGridItem.getImg_color());
                    map.put("cateId", saleId);
                    // The tapped cell's image is the shared element that the transition helper
                    // animates from.
                    ImageView mImageView = (ImageView) v.findViewById(R.id.img_good);
                    ActivityListTransitionHelper.with(this).setGetNewViewer(this).startEnter(mImageView, map);
                }
            }
        }
    }


    @Override
    public void writePage() {

    }


    @Override
    public void onClassifyChange(GoodsListClassifyView.Classify classify, boolean isClick) {
        InternalSaleCatEntity itemClassify = (InternalSaleCatEntity) classify;
        // A tap on a level-1 or level-2 entry that is not "all" and has children drills down: it
        // saves the current parent, makes this entry the new parent, and refetches categories. Any
        // other case, including a change that is not a click, reloads the goods for that category.
        if (isClick && itemClassify.getLevel() <= 2 && !itemClassify.isAll() && itemClassify.hasChild()) {
            oldCateIds.add(enterCateId);
            enterCateId = itemClassify.get_cat_id();
            initNetData();
        } else {
            // The grid fades out here, and onRequest fades it back in when the new data arrives.
            AnimUtils.startHide(recyclerView, 200);
            staffGoodsPageDataHelper.setCateId(itemClassify.get_cat_id());
            NetLogUtil.getInstance().writePage(this, "", "", "", itemClassify.get_cat_id(), "");
            showLoading(true);
            staffGoodsPageDataHelper.refresh();
        }
    }

    @Override
    public void onRequest(List<ItemGoodEntity> data, List<ItemGoodEntity> items) {
        showLoading(false);
        // Scrolling to the top before replacing the data makes the new list start at its
        // beginning.
        recyclerView.scrollToPosition(0);
        mAdapter.setData(data);
        AnimUtils.startShow(recyclerView, 200);
        setPageCount();
    }


    @Override
    public void onLoad(List<ItemGoodEntity> items) {
        // The adapter already holds the new items, so its count includes them. For example, with
        // count 72 and size 36, oldCount is 36 and scrollP is min(2 + 36, 72) = 38.
        if (items != null && !items.isEmpty()) {
            int count = mAdapter.getItemCount();
            int size = items.size();
            int oldCount = count - size;
            final int scrollP = Math.min(gridLayoutManager.getSpanCount() + oldCount, count);
            mAdapter.notifyItemRangeInserted(oldCount, size);
            setPageCount();
            // The 400 ms delay matches the add duration in getItemAnimator, so the scroll starts
            // after the inserted cells have animated in.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(scrollP);
                }
            }, 400);
        }
    }


    private RecyclerView.ItemAnimator getItemAnimator() {
        DefaultItemAnimator mAnimator = new DefaultItemAnimator();
        mAnimator.setAddDuration(400);
        mAnimator.setMoveDuration(300);
        mAnimator.setChangeDuration(300);
        // A remove duration of zero makes replaced data disappear at once instead of fading under
        // the new items.
        mAnimator.setRemoveDuration(0);
        return mAnimator;
    }

    /**
     * While the list is scrolling, the page indicator is shown and the go-to-top button is hidden.
     * Once the list is idle, the indicator hides and the button shows only past SH.
     */
    RecyclerView.OnScrollListener defOnScrollListener = new RecyclerView.OnScrollListener() {
        ViewUtils.ScrollGetter recyclerViewScrollGeter;
        boolean isShowPageIndex = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isShowPageIndex) {
                int end = gridLayoutManager.findLastVisibleItemPosition();
                // The page is the last visible position divided by the page size, rounded up. For
                // example, position 45 gives ceil(45 / 30) = 2, and position 0 gives 0.
                int index = (int) Math.ceil((double) end / pageItemCount);
                pageIndexView.setPageIndex(index);
            }
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The scroll getter is created lazily from the first RecyclerView that reports a state
            // change.
            if (recyclerViewScrollGeter == null) {
                recyclerViewScrollGeter = ViewUtils.createScrollGetter(recyclerView);
            }
            int scrollY = recyclerViewScrollGeter.getScrollY();
            // State 0 is RecyclerView's idle state.
            if (newState == 0) {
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
    };

    /**
     * If the helper's count string does not parse, goodsCount stays 0 and the indicator gets 0
     * pages. For example, "95" gives ceil(95 / 30) = 4 pages.
     */
    private void setPageCount() {
        int goodsCount = 0;
        try {
            goodsCount = Integer.parseInt(staffGoodsPageDataHelper.getGoodsCount());
        } catch (Exception e) {
        }

        int pageCount = (int) Math.ceil((double) goodsCount / pageItemCount);
        pageIndexView.setPageCount(pageCount);
    }


    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page), Toast.LENGTH_SHORT);
        showLoading(false);
    }

    @Override
    public void onError(String msg) {
        showLoading(false);
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }


    /**
     * Scans the adapter in order and compares ids without regard to case. It returns the first row
     * whose goods id and color both match. If the goods id matches but no color does, it returns
     * the last row of that first block of matching ids; if nothing matches, it returns -1. For
     * example, with rows 4 to 6 holding goods "A" in colors x, y and z, searching for "A" and "w"
     * returns 6.
     */
    public int findID(String goodId, String colorId) {
        boolean isGoodId = false;
        int index = -1;
        int n = mAdapter.getItemCount();
        for (int i = 0; i < n; i++) {
            ItemGoodEntity itemGood = (ItemGoodEntity) mAdapter.getItem(i);
            if (itemGood != null) {
                if (itemGood.getGoods_id().equalsIgnoreCase(goodId)) {
                    isGoodId = true;
                    index = i;
                    if (itemGood.getImg_color().equalsIgnoreCase(colorId)) {
                        return index;
                    }
                } else if (isGoodId) {
                    return index;
                }
            }
        }
        return index;
    }


    @Override
    public int noticeList(Object object) {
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
        if (index != -1) {
            View itemView = gridLayoutManager.findViewByPosition(index);
            if (itemView != null) {
                View img = itemView.findViewById(R.id.img_good);
                if (img != null) {
                    return img;
                }
            }
        }
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPass = false;
        // Back with a non-empty stack restores the previous parent category and refetches the
        // category list, consuming the key. Otherwise the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!oldCateIds.isEmpty())) {
            enterCateId = oldCateIds.remove(oldCateIds.size()-1);
            initNetData();
            isPass = true;
        }

        if (!isPass) {
            return super.onKeyDown(keyCode, event);
        }

        return isPass;
    }


    @Override
    protected void onDestroy() {
        // The transition helper is closed and Glide's memory is cleared before the activity itself
        // is destroyed.
        ActivityListTransitionHelper.close();
        GlideUtil.clearMemory(this);
        super.onDestroy();
    }

}
