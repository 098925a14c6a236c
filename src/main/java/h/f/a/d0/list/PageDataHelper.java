/*
 * Loads a list page by page through the subclass's requestPage, parses each JSON body into the
 * first generic argument's class, and merges what extractItems returns into items. Along the way
 * it drives the pull-to-refresh header, the load-more footer and the empty view. loadFirstPage and
 * loadNextPage chain requestPage, then responseParser, then loadCallback on the UI thread, which
 * stops the animations and hands data to handleResult or a message to notifyError. subscription
 * holds the cancellation source of the latest load, and each new load cancels the previous one.
 * Pull gestures reach the loaders only once bindActivity or bindView attaches the forwarders.
 */
package h.f.a.d0.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import app.core.ui.common.json.JsonUtils;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import app.util.Result;
import bolts.CancellationTokenSource;
import bolts.Task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载数据的通用类
 */
public abstract class PageDataHelper<T extends ResultEntity, K> {
    /**
     * 请求异步的上下文引用
     */
    public Context context;
    /**
     * 当前正在进行的请求，在点击下一页的时候应该取消，防止重复加载和冲突
     */
    public CancellationTokenSource subscription;
    /**
     * 起始页
     */
    public int startPage = 0;
    /**
     * 当前页，从0开始，表示已加载并绑定的页数,0表示已经加载第一页,1表示已加载并绑定两页
     */
    public int currentPage = -1;
    /**
     * 每页的大小默认20
     */
    public int pageSize = 20;

    /**
     * Every item loaded so far, in page order. loadFirstPage replaces it with a new list and
     * refresh clears it. handleResult uses its emptiness to tell a first page from a later one.
     */
    public List<K> items;
    /**
     * 界面展示的列表绑定接口
     */
    public PageView<K> pageView;
    /**
     * 下拉刷新视图
     */
    public BaseHeaderView headerView;
    /**
     * 上拉加载视图
     */
    public BaseFooterView footerView;

    public PullRefreshLayout refreshLayout;
    /**
     * 空列表的显示视图
     */
    public View emptyView;

    /**
     * When set, these listeners take over the pull and load-more gestures from the default
     * loadFirstPage and loadNextPage calls in the forwarders.
     */
    public BaseHeaderView.OnRefreshListener refreshListener;
    public BaseFooterView.OnLoadListener loadListener;

    /**
     * Reads the actual type argument at index from the direct superclass declaration. For class A
     * extends PageDataHelper<FooEntity, Foo>, index 0 gives FooEntity.class. Returns Object.class
     * when the direct superclass is raw or the argument is not a plain class, such as a type
     * variable. An index outside the argument count throws.
     */
    public Class getEntityClass(int index) {
        Type superClass = getClass().getGenericSuperclass();
        if (!(superClass instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] typeVariables = ((ParameterizedType) superClass).getActualTypeArguments();
        if (!(index < typeVariables.length && index >= 0)) {
            throw new RuntimeException("Index outof bounds");
        }
        if (!(typeVariables[index] instanceof Class<?>)) {
            return Object.class;
        }
        return (Class<?>) typeVariables[index];
    }

    public PageDataHelper(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * A null page is ignored, leaving target unchanged.
     */
    public void appendItems(List<K> target, List<K> items) {
        if (items != null) {
            target.addAll(items);
        }
    }

    public List<K> getItems() {
        return items;
    }

    public abstract List<K> extractItems(T result);

    public void setRefreshListener(BaseHeaderView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public BaseHeaderView getHeaderView() {
        return headerView;
    }

    /**
     * Same as showHeaderLoadingDelay(300).
     */
    public void showHeaderLoading() {
        if (headerView != null) {
            headerView.startRefresh(300);
        }
    }

    public void showHeaderLoadingDelay(int delay) {
        if (headerView != null) {
            headerView.startRefresh(delay);
        }
    }

    public void setPageView(PageView<K> pageView) {
        this.pageView = pageView;
    }

    /**
     * Each lookup sits in its own try, so a missing view or a view of another type leaves the
     * remaining ones bound. The empty view lookup needs no guard because emptyView may be null.
     */
    public void bindActivity(Activity activity) {
        try {
            headerView = (BaseHeaderView) activity.findViewById(R.id.header);
            headerView.setOnRefreshListener(pullRefreshForwarder);
        } catch (Exception ignore) {
        }
        try {
            footerView = (BaseFooterView) activity.findViewById(R.id.footer);
            footerView.setOnLoadListener(loadMoreForwarder);
        } catch (Exception ignore) {
        }
        try {
            refreshLayout = (PullRefreshLayout) activity.findViewById(R.id.refreshLayout);
        } catch (Exception ignore) {
        }
        emptyView = activity.findViewById(R.id.view_empty);
    }

    public void bindView(View view) {
        try {
            headerView = (BaseHeaderView) view.findViewById(R.id.header);
            headerView.setOnRefreshListener(pullRefreshForwarder);
        } catch (Exception ignore) {
        }
        try {
            footerView = (BaseFooterView) view.findViewById(R.id.footer);
            footerView.setOnLoadListener(loadMoreForwarder);
        } catch (Exception ignore) {
        }
        try {
            refreshLayout = (PullRefreshLayout) view.findViewById(R.id.refreshLayout);
            // The footer stays off until handleResult receives a non-empty first page.
            refreshLayout.setHasFooter(false);
        } catch (Exception ignore) {
        }
        emptyView = view.findViewById(R.id.view_empty);
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * 加载第一页
     */
    public Task<Boolean> loadFirstPage() {
        // Cancelling the previous source skips its pending loadCallback, so an older response
        // cannot merge into the list being rebuilt.
        if (subscription != null && !subscription.isCancellationRequested()) {
            subscription.cancel();
        }
        subscription = new CancellationTokenSource();
        // Emptying items makes handleResult take its first-page branch. startPage is sent as the
        // page number, so startPage 1 with pageSize 20 requests "1" and "20".
        currentPage = -1;
        items = new ArrayList<>();
        Task<Result<String>> load = requestPage(context, "" + startPage, "" + pageSize);
        return load.continueWith(responseParser)
                .continueWith(loadCallback, Task.UI_THREAD_EXECUTOR, subscription.getToken());
    }

    /**
     * 加载下一页，尚未加载过数据时改为加载第一页
     */
    public Task<Boolean> loadNextPage() {

        if (subscription != null && !subscription.isCancellationRequested()) {
            subscription.cancel();
        }
        subscription = new CancellationTokenSource();
        // With no page bound yet, this falls back to a first-page load.
        if (currentPage == -1) {
            Log.e("PageDataHelper", "加载数据前先刷新一次！");
            return loadFirstPage();
        }
        // Requests the page after the last bound one. With startPage 1, currentPage is 1 after the
        // first page, so this asks for "2".
        Task<Result<String>> load = requestPage(context, (currentPage + 1) + "", pageSize + "");
        return load.continueWith(responseParser)
                .continueWith(loadCallback, Task.UI_THREAD_EXECUTOR, subscription.getToken());
    }

    /**
     * Receives the page number and page size as decimal strings, and the returned body is parsed
     * by responseParser.
     */
    public abstract Task<Result<String>> requestPage(Context context, String pageNo, String pageSize);

    /**
     * 下拉刷新和上拉加载，优先交给外部设置的监听器处理
     */
    public BaseHeaderView.OnRefreshListener pullRefreshForwarder = new BaseHeaderView.OnRefreshListener() {
        @Override
        public void onRefresh(BaseHeaderView refreshLayout) {
            if (refreshListener != null) {
                refreshListener.onRefresh(refreshLayout);
            } else {
                loadFirstPage();
            }
        }
    };
    public BaseFooterView.OnLoadListener loadMoreForwarder = new BaseFooterView.OnLoadListener() {
        @Override
        public void onLoad(BaseFooterView swipeLoadMoreFooterLayout) {
            if (loadListener != null) {
                loadListener.onLoad(swipeLoadMoreFooterLayout);
            } else {
                loadNextPage();
            }
        }
    };

    public StringContinuation<PageResult> responseParser = new StringContinuation<PageResult>() {
        @Override
        public PageResult onSuccess(String rawResult) {
            // A destroyed host activity or an empty body yields null instead of a PageResult, so
            // nothing is parsed.
            if (context instanceof TitleBarActivity) {
                if (((TitleBarActivity) context).isDestroyed()) {
                    return null;
                }
            }
            PageResult result = new PageResult();
            if (TextUtils.isEmpty(rawResult)) {
                return null;
            }
            // Relies on getEntityClass(0) resolving to T's class, since the parsed object is cast
            // to ResultEntity and then to T. A failed response keeps success false and carries the
            // entity's message.
            ResultEntity resultEntity = (ResultEntity) JsonUtils.fromJson(rawResult, getEntityClass(0));
            if (resultEntity.isSucceed()) {
                result.setSuccess(true);
                List<K> data = extractItems((T) resultEntity);
                result.setData(data);
                return result;
            } else {
                result.setMessage(resultEntity.getMsg());
                return result;
            }
        }
    };
    public TaskHandler<PageResult, Boolean> loadCallback = new TaskHandler<PageResult, Boolean>() {
        @Override
        public Boolean handle(TaskSnapshot<PageResult> snapshot) {
            // Both animations stop before any outcome is checked, so an error or a missing result
            // still ends the spinner. The returned flag becomes the Boolean result of the
            // loadFirstPage or loadNextPage task.
            if (headerView != null) {
                headerView.stopRefresh();
            }
            if (footerView != null) {
                footerView.stopLoad();
            }
            if (!snapshot.hasResult()) {
                notifyError("");
                return false;
            }
            PageResult result = snapshot.getResult();
            if (result.isSuccess()) {
                handleResult(result.getData());
            } else {
                notifyError(result.getMessage());
            }

            return result.isSuccess();
        }
    };

    /**
     * Clearing items before handleResult(null) takes the first-page branch: it notifies with null
     * data and shows the empty view. currentPage is set back to -1 after it, since that branch sets
     * it to startPage.
     */
    public void refresh() {
        items.clear();
        handleResult(null);
        currentPage = -1;
        // Cancelling after the reset skips a pending loadCallback, so an in-flight response cannot
        // refill the cleared list.
        cancelRequest();
    }

    public void cancelRequest() {
        if (subscription != null && !subscription.isCancellationRequested()) {
            subscription.cancel();
        }
    }

    public final void handleResult(List<K> data) {
        // The branch depends on items being empty, not on currentPage. Trace with startPage 0: a
        // first page of 20 items sets currentPage to 0 and turns the footer on, a second page of
        // 20 makes it 1, and an empty third page shows no-more and leaves it at 1. An empty first
        // page leaves items empty, so the next data is again treated as a first page.
        if (items.isEmpty()) {
            /* 首页初始状态 */
            currentPage = startPage;
            appendItems(items, data);
            // oldList receives items, which already holds data, and newList receives the page
            // itself, possibly null.
            notifyItemsChanged(items, data);
            // Both branches skip refreshLayout when the refreshLayout view was not found.
            if (data == null || data.isEmpty()) {
                if (refreshLayout != null) {
                    refreshLayout.setHasFooter(false);
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setHasFooter(true);
                }
                if (footerView != null) {
                    footerView.resetLoad();
                }
            }
        } else {
            if (data == null || data.isEmpty()) {
                /* 没有新数据（前提是有数据才能有这种情况）*/
                if (footerView != null) {
                    footerView.showNoMore();
                }
            } else {
                /* 有新数据 */
                currentPage++;
                appendItems(items, data);
                notifyItemsAppended(data);
            }
        }
        // Empty view visibility follows the merged list after every call, including refresh.
        if (items.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Outcome of parsing one response: either success with the extracted data, or failure with the
     * server message. The defaults describe a failure with no message.
     */
    public class PageResult {
        public boolean success = false;
        public List<K> data = null;
        public String message = "";

        public List<K> getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setData(List<K> data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * All three notify methods do nothing until setPageView supplies a view.
     */
    public final void notifyError(String msg) {
        if (pageView != null) {
            pageView.showErrorMessage(msg);
        }
    }

    public final void notifyItemsAppended(final List<K> items) {
        if (pageView != null) {
            pageView.showItems(items);
        }
    }

    public final void notifyItemsChanged(List<K> oldList, List<K> newList) {
        if (pageView != null) {
            pageView.showItemsChanged(oldList, newList);
        }
    }

    /**
     * 列表展示的通用接口
     */
    public interface PageView<T> {

        /**
         * Called after a load-more with only the newly appended page.
         */
        void showItems(List<T> items);

        /**
         * Called for a first page or a refresh, with the whole item list and the page data, which
         * refresh passes as null.
         */
        void showItemsChanged(List<T> oldList, List<T> newList);

        /**
         * Receives an empty string when a load produced no result.
         */
        void showErrorMessage(String msg);
    }
}
