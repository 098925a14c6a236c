/*
 * Drives a home screen. onActivityCreate configures the paging helper and registers this presenter
 * as the listener for the sort bar, the header queue view, the adapter clicks, paging and
 * pull-to-refresh. getNetData starts three independent requests, for categories, the board list
 * and ads, and each one updates its own part of the activity on the UI thread. A category change
 * sets the helper's category id and refreshes the paged list. Paged results reach the adapter
 * through onRequest and onLoad. The board list is fetched at once on the first call and after a
 * 60-second delay on later calls. Each time the header queue finishes it schedules the next fetch,
 * and onD cancels a fetch that has been scheduled but not yet run.
 */
package com.brivivio.mo2o.dalvivel.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import appframe.utils.GsonUtil;
import appframe.view.ShowQueueView;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.dalvivel.home.CategoryListResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemCategoryEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewsPublishEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.NewsPublishListResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.dalvivel.home.helper.OYHomePageDataHelper;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.dalvivel.home.ui.widget.OYHomeListSrotBar;
import com.brivivio.mo2o.ui.widget.main.mainad.MainADAdapter;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.HashMap;
import java.util.List;

public class OYHomePresenter extends BasePresenter implements PageDataHelper.PageDataListener,
        OYHomeListSrotBar.OnChangeListener, ShowQueueView.OnCompleteListener,
        StandardAdapter.OnItemClickListener, BaseHeaderView.OnRefreshListener {
    OYHomeActivity oyHomeActivity;
    OYHomePageDataHelper oyHomePageDataHelper;
    /**
     * Requests the board list with "0". On a successful parse it hands the list to the header. An
     * empty body or a failed result gives the header null instead.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Mo2oRequestUtil.getInstance(getContext()).getOnedollarBoardList("0")
                    .continueWith(new HttpStrContinuation() {
                        @Override
                        public Object httpThen(String data) throws Exception {

                            if (!TextUtils.isEmpty(data)) {
                                NewsPublishListResult newsPublishListResult = GsonUtil
                                        .getObject(data, NewsPublishListResult.class);
                                if (newsPublishListResult.isSucceed()) {
                                    List<ItemNewsPublishEntity> itemNewsPublishEntitys = newsPublishListResult
                                            .getData();
                                    oyHomeActivity.getOyHomeHeader().putNewsPublishList(
                                            itemNewsPublishEntitys);
                                    return null;
                                }
                            }
                            oyHomeActivity.getOyHomeHeader().putNewsPublishList(null);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    };
    /**
     * Bound to the main looper, so delayed runs of the runnable start on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the first call of getOnedollarBoardList runs the fetch at once; every later call
     * schedules it with a delay.
     */
    boolean isFrist = true;

    public OYHomePresenter(OYHomeActivity oyHomeActivity) {
        super(oyHomeActivity);
        this.oyHomeActivity = oyHomeActivity;
        // The helper is created here, but it gets its root view, paging values and listeners only
        // in onActivityCreate.
        oyHomePageDataHelper = new OYHomePageDataHelper(oyHomeActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        // Pull-to-refresh reloads all three sources. After the first call the board list part only
        // reschedules, 60 s later.
        getNetData();
    }

    public void onActivityCreate() {
        oyHomePageDataHelper.setRootView(oyHomeActivity);
        // Gives the helper a start of 1 and a count of 30 before any refresh uses them.
        oyHomePageDataHelper.setStart(1);
        oyHomePageDataHelper.setCount(30);
        oyHomePageDataHelper.setPageDataListener(this);
        oyHomePageDataHelper.setOnRefreshListener(this);
        // The empty view is looked up inside the header view rather than in the activity layout.
        oyHomePageDataHelper.setEmptyView(oyHomeActivity.getOyHomeHeader().findViewById(
                R.id.view_empty));
        oyHomeActivity.getOyHomeListSrotBar().setOnChangeListener(this);
        oyHomeActivity.getOyHomeHeader().setOnCompleteListener(this);
        oyHomeActivity.getOyHomeAdapter().setItemClickListener(this);
    }

    public void getNetData() {
        // The three requests do not depend on each other, so their callbacks can finish in any
        // order.
        getOnedollarCategoryList();
        getOnedollarBoardList();//公布列表
        getOnYuanAdList();//广告
    }

    /**
     * 只刷新活动列表
     */
    public void getActListData() {
        oyHomePageDataHelper.refresh();
    }

    /**
     * 获取广告
     */
    private void getOnYuanAdList() {
        Mo2oRequestUtil.getInstance(getContext()).getOnYuanAdList()
                .continueWith(new HttpStrContinuation() {
                    @Override
                    public Object httpThen(String dataStr) throws Exception {

                        // Only a null body is rejected here. The adapter is updated only when the
                        // parsed result reports success.
                        if (null != dataStr) {
                            MainADList mainADList = GsonUtil.getObject(dataStr, MainADList.class);
                            if (mainADList.isSucceed()) {
                                MainADAdapter mainADAdapter = oyHomeActivity.getOyHomeHeader()
                                        .getMainADAdapter();
                                mainADAdapter.setDatas(mainADList.getData());
                                mainADAdapter.notifyDataSetChanged();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 获取商品列表的分类
     */
    private void getOnedollarCategoryList() {
        Mo2oRequestUtil.getInstance(getContext()).getOnedollarCategoryList("0")
                .continueWith(new HttpStrContinuation() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        if (!TextUtils.isEmpty(data)) {
                            CategoryListResult categoryListResult = GsonUtil.getObject(data,
                                    CategoryListResult.class);
                            if (categoryListResult.isSucceed()) {
                                List<ItemCategoryEntity> itemCategoryEntities = categoryListResult
                                        .getData();
                                // With no categories, the activity list is refreshed here
                                // directly. When categories exist this method starts no refresh
                                // and only passes them to the sort bar.
                                if (null == itemCategoryEntities
                                        || itemCategoryEntities.isEmpty()) {
                                    oyHomePageDataHelper.refresh();
                                }
                                oyHomeActivity.getOyHomeListSrotBar().setData(
                                        categoryListResult.getData());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 获取公布列表
     */
    public void getOnedollarBoardList() {
        // Any pending run is removed first, so repeated calls restart the delay instead of
        // stacking. For example, a post at 0 s followed by another call at 30 s leaves one run,
        // due at 90 s.
        handler.removeCallbacks(runnable);
        if (isFrist) {
            isFrist = false;
            runnable.run();
        } else {
            // The delay is 60 * 1000 = 60000 ms.
            handler.postDelayed(runnable, 60 * 1000);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        ItemHomeGoodsEntity itemHomeGoodsEntity = (ItemHomeGoodsEntity) oyHomeActivity
                .getOyHomeAdapter().getItem(position);
        // A position with no item is ignored, so no navigation happens.
        if (null != itemHomeGoodsEntity) {
            String id = itemHomeGoodsEntity.getId();
            String goodsName = itemHomeGoodsEntity.getGoods_name();
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("functype", FuncType.ONEDOLLAR);
            dataMap.put("cateId", id);
            dataMap.put("title", goodsName);
            // The position is turned into a string because the map holds only string values.
            dataMap.put("goodsListIndex", position+"");
            MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(oyHomeActivity, dataMap);
        }

    }

    /********************************************************************************************************************
     * ShowQueueView OnCompleteListener / OYHomeListSrotBar OnChangeListener
     ********************************************************************************************************************/
    @Override
    public void onComplete() {
        // Each time the header queue finishes, the next board list fetch is scheduled, so the
        // fetches repeat for as long as the queue keeps completing.
        getOnedollarBoardList();
    }

    @Override
    public void onClassifyChange(ItemCategoryEntity itemClassify, boolean ref) {
        // The category id is set before the refresh so that the refresh uses the new category.
        oyHomePageDataHelper.setCateId(itemClassify.get_id());
        oyHomePageDataHelper.refresh();
    }

    /********************************************************************************************************************
     * PageDataHelper  PageDataListener
     ********************************************************************************************************************/
    @Override
    public void onRequest(List data, List items) {
        // Only replaces the adapter data. Redrawing is left to onLoad, which calls
        // notifyDataSetChanged.
        oyHomeActivity.getOyHomeAdapter().setData(data);
    }

    @Override
    public void onLoad(List items) {
        oyHomeActivity.getOyHomeAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String msg) {
        // An empty message falls back to the generic network error string. Otherwise the message
        // is shown as given.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    public void onD() {
        // Only a queued run is removed. A request that has already started still delivers its
        // result to the header.
        handler.removeCallbacks(runnable);
    }

}
