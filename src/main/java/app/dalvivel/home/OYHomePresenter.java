/*
 * Drives a goods home screen: it fetches categories, an ad list and a news list from ApiClient,
 * and pages goods through HomeGoodsListAdapter into the activity's goods adapter. initialize must
 * run first, because it reads the cateId argument and registers this object as the page view, the
 * refresh listener, the sort bar change listener, the header completion listener and the item
 * click listener. A pull refresh calls refreshAll, which reloads categories and ads and schedules
 * the news list. The news list is fetched again in a cycle: scheduleRefresh runs refreshTask, the
 * sort bar holder reports completion through onComplete, and that queues the next run. All network
 * callbacks are continued on the UI thread.
 */
package app.dalvivel.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.dalvivel.home.CategoryListResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemCategoryEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewsPublishEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.NewsPublishListResult;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.dalvivel.home.ui.widget.OYHomeListSrotBar;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import app.core.ui.common.json.JsonUtils;
import app.core.MainApplication;
import h.f.a.d0.base.BaseHelper;
import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.task.StringContinuation;
import app.dalvivel.home.goods.HomeGoodsListAdapter;
import app.dalvivel.home.widget.OYHomeHeaderView;
import bolts.Task;
import app.recycler.ItemClickListener;

import java.util.List;

public class OYHomePresenter extends BaseHelper implements PageDataHelper.PageView, OYHomeListSrotBar.OnChangeListener, OYHomeHeaderView.OnCompleteListener, ItemClickListener, BaseHeaderView.OnRefreshListener {
    /**
     * Owning screen; its sort bar, sort bar holder and goods adapter receive every result handled
     * here.
     */
    public OYHomeActivity activity;
    /**
     * Set from the cateId argument and passed to the sort bar once; it is cleared to null after
     * the sort bar reports it selected that category, so later category reloads do not apply it
     * again.
     */
    public String categoryId;
    public HomeGoodsListAdapter goodsList;
    /**
     * Fetches the news list with argument "0" and hands it to the sort bar holder; an empty body
     * or an unsuccessful result passes null instead.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before the request so that a later scheduleRefresh call, such as the one in
            // onComplete, can queue the next run.
            refreshing = false;
            ApiClient.getInstance(getContext2())
                    .getOnedollarBoardList("0")
                    .continueWith(new StringContinuation<Object>() {
                        @Override
                        public Object onSuccess(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                NewsPublishListResult result = JsonUtils.fromJson(data, NewsPublishListResult.class);
                                if (result.isSucceed()) {
                                    List<ItemNewsPublishEntity> items = result.getData();
                                    activity.getSortBarHolder().setNewPublishList(items);
                                    return null;
                                }
                            }
                            activity.getSortBarHolder().setNewPublishList(null);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    };
    /**
     * Bound to the main looper, so delayed runs of refreshTask execute on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True until the first scheduleRefresh, which runs refreshTask at once instead of waiting.
     */
    public boolean firstLoad = true;
    /**
     * Set by scheduleRefresh and cleared when refreshTask starts; while true, further
     * scheduleRefresh calls return without doing anything, so at most one run is queued.
     */
    public boolean refreshing = false;

    public OYHomePresenter(OYHomeActivity activity) {
        super(activity);
        this.activity = activity;
        // Created here but configured only in initialize.
        this.goodsList = new HomeGoodsListAdapter(activity);
    }

    @Override
    public void showItems(List items) {
        // Only redraws; the list itself reaches the adapter through showItemsChanged.
        activity.getGoodsAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh(BaseHeaderView view) {
        refreshAll();
    }

    @Override
    public void onComplete() {
        Log.i("OYHomeHeader", "onComplete");
        // The holder has finished with the current news list, so the next fetch is queued.
        scheduleRefresh();
    }

    @Override
    public void onCategorySelected(ItemCategoryEntity category, boolean selected) {
        // A new category restarts paging from the first page with the new id.
        goodsList.setCategoryId(category.get_id());
        goodsList.loadFirstPage();
    }

    @Override
    public void showErrorMessage(String message) {
        // An empty message is treated as a network failure and gets the application-wide network
        // error; any other text is shown in a dialog.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            showDialog(message);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null item ends the click without navigation.
        ItemHomeGoodsEntity item = (ItemHomeGoodsEntity) activity.getGoodsAdapter().getItemAt(position);
        if (item == null) {
            return;
        }
        String goodsId = item.getId();
        // The position is passed as a string, e.g. position 3 becomes "3".
        OYGoodsActActivity.start(activity, goodsId, position + "");
    }

    public void reloadGoods() {
        goodsList.loadFirstPage();
    }

    @Override
    public void showItemsChanged(List items, List newItems) {
        // Hands the complete list to the adapter; newItems is not used here.
        activity.getGoodsAdapter().setItems(items);
    }

    public void refreshAll() {
        loadCategories();
        // Does nothing if a news run is already queued.
        scheduleRefresh();
        loadAds();
    }
    public final void loadAds() {
        ApiClient.getInstance(getContext2())
                .getAdListOnedollarLayout()
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        if (data != null) {
                            MainADList result = JsonUtils.fromJson(data, MainADList.class);
                            // A failed result leaves the ad adapter's current items in place.
                            if (result.isSucceed()) {
                                activity.getSortBarHolder()
                                        .getMainADAdapter()
                                        .setItems(result.getData());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    // The first call loads the news list at once, later calls wait a minute.
    public void scheduleRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        // Drops any queued run before choosing between an immediate and a delayed one.
        handler.removeCallbacks(refreshTask);
        if (firstLoad) {
            firstLoad = false;
            // Runs on the calling thread, and refreshTask resets refreshing to false before its
            // request is sent.
            refreshTask.run();
        } else {
            handler.postDelayed(refreshTask, 60000);
        }
    }

    public final void loadCategories() {
        ApiClient.getInstance(getContext2())
                .getOnedollarCategoryList("0")
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            CategoryListResult result = JsonUtils.fromJson(data, CategoryListResult.class);
                            if (result.isSucceed()) {
                                // setCategories reports whether it selected the category from
                                // categoryId; if it did, the id is used up, otherwise the goods
                                // list header starts a refresh.
                                boolean restoredFromArguemnt =
                                        activity.getSortBar().setCategories(result.getData(), categoryId);
                                if (restoredFromArguemnt) {
                                    categoryId = null;
                                } else {
                                    goodsList.getHeaderView().startRefresh();
                                }
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void readCategoryId() {
        // Must run before loadCategories for the argument to reach the sort bar.
        categoryId = getArgument("cateId");
    }

    public void initialize() {
        readCategoryId();
        goodsList.bindActivity(activity);
        // Paging starts at page 1 with 30 items per request; requestPage receives these values as
        // strings.
        goodsList.setStartPage(1);
        goodsList.setPageSize(30);
        goodsList.setPageView(this);
        goodsList.setRefreshListener(this);
        // The empty view is taken from the sort bar holder's views.
        goodsList.setEmptyView(activity.getSortBarHolder().findViewById(R.id.view_empty));
        activity.getSortBar().setOnChangeListener(this);
        activity.getSortBarHolder().setOnCompleteListener(this);
        activity.getGoodsAdapter().setOnItemClickListener(this);
    }

    public void stopRefresh() {
        // Removes a queued run of refreshTask; a request already sent still completes.
        handler.removeCallbacks(refreshTask);
    }
}
