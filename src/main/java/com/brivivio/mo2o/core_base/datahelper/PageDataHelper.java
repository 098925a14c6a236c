/*
 * Drives paged loading for a pull-to-refresh list: refresh restarts at the start page, and load
 * asks for the page after the last one loaded. A subclass supplies request, which returns the raw
 * HTTP JSON for a page, and getList, which pulls the items out of the parsed result. The JSON is
 * parsed on a background executor into a ResultSet. toClone then runs on the UI thread to append
 * the items, move index, stop the header and footer animations and toggle the empty view and
 * footer. Across calls the helper keeps data, index (-1 means nothing loaded yet) and a
 * cancellation token source that each new refresh or load replaces. Header and footer gestures
 * call refresh and load unless the caller sets its own listeners, and results reach the caller
 * through PageDataListener.
 */
package com.brivivio.mo2o.core_base.datahelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class PageDataHelper<T extends ResultEntity, K> {

    /**
     * onRequest gets the whole list and the first page after a refresh, onLoad gets each later
     * non-empty page, onEnd fires when a later page is empty or null, and onError fires when the
     * parsed result is not successful.
     */
    public interface PageDataListener<T> {
        void onRequest(List<T> data, List<T> items);

        void onLoad(List<T> items);

        void onEnd();

        void onError(String msg);
    }

    /**
     * When set, these replace the default gesture handling, so the caller must call refresh or
     * load itself.
     */
    BaseHeaderView.OnRefreshListener newOnRefreshListener;
    BaseFooterView.OnLoadListener newOnLoadListener;
    PageDataListener<K> pageDataListener;

    /**
     * Replaced on every refresh and load; cancelling it only skips the UI-thread continuation,
     * since the token is never passed to request.
     */
    protected CancellationTokenSource cancellationTokenSource;
    PullRefreshLayout pullRefreshLayout;
    BaseHeaderView headerView;
    BaseFooterView footerView;
    View empty;

    Context context;
    List<K> data;

    /**
     * start is the page number sent on refresh and the value index takes after the first page
     * arrives; index is the last page loaded, -1 before any; count is the page size sent as a
     * string.
     */
    int start = 0;
    int index = -1;
    int count = 20;

    /**
     * Extracts the page's items from the parsed response; it is called only when isSucceed() is
     * true, and a null return is treated like an empty page.
     */
    protected abstract List<K> getList(T dataSrc);

    public PageDataHelper(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 从软件布局中获取视图
     */
    public void setRootView(View view) {
        // Each lookup sits in its own try: a missing view makes the listener call throw
        // NullPointerException, which is swallowed and leaves that field null; a wrong view type
        // throws ClassCastException and leaves the field unchanged.
        try {
            headerView = (BaseHeaderView) view.findViewById(R.id.header);
            headerView.setOnRefreshListener(onRefreshListener);
        } catch (Exception e) {
        }
        try {
            footerView = (BaseFooterView) view.findViewById(R.id.footer);
            footerView.setOnLoadListener(onLoadListener);
        } catch (Exception e) {
        }
        try {
            pullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.refreshLayout);
            // The footer stays hidden until toClone has data, so a load gesture cannot come before
            // the first page.
            pullRefreshLayout.setHasFooter(false);
        } catch (Exception e) {
        }
        // Not guarded, so empty is simply null when the layout has no such view.
        empty = view.findViewById(R.id.view_empty);
    }

    /**
     * Same lookups as the View version, made against the activity's content.
     */
    public void setRootView(Activity activity) {
        try {
            headerView = (BaseHeaderView) activity.findViewById(R.id.header);
            headerView.setOnRefreshListener(onRefreshListener);
        } catch (Exception e) {
        }
        try {
            footerView = (BaseFooterView) activity.findViewById(R.id.footer);
            footerView.setOnLoadListener(onLoadListener);
        } catch (Exception e) {
        }
        try {
            pullRefreshLayout = (PullRefreshLayout) activity.findViewById(R.id.refreshLayout);
            pullRefreshLayout.setHasFooter(false);
        } catch (Exception e) {
        }
        empty = activity.findViewById(R.id.view_empty);
    }

    public void setEmptyView(View empty) {
        this.empty = empty;
    }

    /**
     * Does nothing when setRootView found no header.
     */
    public void init() {
        if (headerView != null) {
            headerView.startRefresh(400);
        }

    }

    public void init(int delay) {
        if (headerView != null) {
            headerView.startRefresh(delay);
        }

    }

    public Task<Boolean> refresh() {
        // Cancels any chain still in flight so its stale result is not applied by toClone after
        // the new request.
        if (cancellationTokenSource != null && !cancellationTokenSource.isCancellationRequested())
            cancellationTokenSource.cancel();
        cancellationTokenSource = new CancellationTokenSource();
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setHasFooter(false);
        }
        index = -1;
        // A new list rather than clear(), so a list handed out earlier through getData or
        // onRequest keeps its old contents.
        data = new ArrayList<>();
        // For example, with start 0 and count 20 this calls request(context, "0", "20"), parses on
        // a background thread, then runs httpContinuation on the UI thread only if parsing did not
        // fail and the token was not cancelled.
        return request(context, start + "", count + "")
                .continueWith(httpDataContinuation, Task.BACKGROUND_EXECUTOR)
                .onSuccess(httpContinuation, Task.UI_THREAD_EXECUTOR, cancellationTokenSource.getToken());
    }

    // 加载
    public Task<Boolean> load() {
        if (cancellationTokenSource != null && !cancellationTokenSource.isCancellationRequested())
            cancellationTokenSource.cancel();
        cancellationTokenSource = new CancellationTokenSource();
        // No page has been loaded yet, so the call falls back to refresh, which cancels and
        // replaces the token source just created.
        if (index == -1) {
            //原则只有Refresh后才会Load
            Log.e("PageDataHelper", "加载数据前先刷新一次！");
            return refresh();
        } else {
            if (pullRefreshLayout != null) {
                // Pull-to-refresh is disabled while a page loads; toClone turns it back on.
                pullRefreshLayout.setHasHeader(false);
            }
            // After a refresh with start 0 sets index to 0, this asks for page "1".
            return request(context, (index + 1) + "", count + "")
                    .continueWith(httpDataContinuation, Task.BACKGROUND_EXECUTOR)
                    .onSuccess(httpContinuation, Task.UI_THREAD_EXECUTOR, cancellationTokenSource.getToken());
        }
    }

    public List<K> getData() {
        return data;
    }

    protected abstract Task<HttpResult<String>> request(Context context, String index, String count);

    HttpStrContinuation<ResultSet> httpDataContinuation = new HttpStrContinuation<ResultSet>() {
        @Override
        public ResultSet httpThen(String jsonStr) throws Exception {
            setShowErrorMsg(false);
            // A destroyed Mo2oActivity gets a null result instead of a parsed page.
            if (PageDataHelper.this.context instanceof Mo2oActivity
                    && ((Mo2oActivity) PageDataHelper.this.context).isDestroyed()) {
                return null;
            }
            ResultSet resultSet = new ResultSet();
            List<K> items = null;
            // Empty JSON leaves sec false, items null and msg empty, so it is reported as an error
            // with an empty message.
            if (!TextUtils.isEmpty(jsonStr)) {
                // The target class is the subclass's first type argument T, read through
                // getGenericType(0).
                T dataSrc = (T) GsonUtil.getObject(jsonStr, PageDataHelper.this.getGenericType(0));
                if (dataSrc.isSucceed()) {
                    items = getList(dataSrc);
                    resultSet.setSec(true);
                } else {
                    resultSet.setMsg(dataSrc.getMsg());
                }
            }
            resultSet.setItems(items);
            return resultSet;
        }
    };

    Continuation<ResultSet, Boolean> httpContinuation = new Continuation<ResultSet, Boolean>() {

        @Override
        public Boolean then(Task<ResultSet> task) throws Exception {
            // onError fires first, and toClone still runs, so a failed response also stops the
            // animations and updates the empty view.
            ResultSet resultSet = task.getResult();
            if (!resultSet.isSec()) {
                onError(resultSet.getMsg());
            }
            toClone(resultSet.getItems());
            // This flag becomes the result of the task returned by refresh and load.
            return resultSet.isSec();
        }
    };

    /**********************************************
     * 数据处理
     *********************************************/
    class ResultSet {
        /**
         * Carries the parse outcome from the background thread to the UI thread: sec for success,
         * the page items and any error message.
         */
        boolean sec = false;
        List<K> items;
        String msg = "";

        public boolean isSec() {
            return sec;
        }

        public void setSec(boolean sec) {
            this.sec = sec;
        }

        public List<K> getItems() {
            return items;
        }

        public void setItems(List<K> items) {
            this.items = items;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * An empty data list marks a first page: index is set to start and onRequest fires even when
     * items is null or empty. Otherwise a non-empty page advances index and fires onLoad, and an
     * empty one fires onEnd without moving index, so the next load asks for the same page again.
     * For example, with start 1 a refresh of 20 items sets index 1, a load of "2" with 20 items
     * sets index 2, and a load of "3" with no items calls onEnd and keeps index 2.
     */
    private void toClone(List<K> items) {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setHasHeader(true);
        }
        if (headerView != null) {
            headerView.stopRefresh();
        }
        if (footerView != null) {
            footerView.stopLoad();
        }
        if (data.isEmpty()) {
            index = start;
            setList(data, items);
            onRequest(data, items);
        } else {
            if (items != null && !items.isEmpty()) {
                index++;
                setList(data, items);
                onLoad(items);
            } else {
                onEnd();
            }
        }
        // The footer, and so further loading, is offered only while there is data; otherwise the
        // empty view is shown.
        if (data.isEmpty()) {
            if (empty != null) {
                empty.setVisibility(View.VISIBLE);
            }
            if (pullRefreshLayout != null) {
                pullRefreshLayout.setHasFooter(false);
            }
        } else {
            if (empty != null) {
                empty.setVisibility(View.GONE);
            }
            if (pullRefreshLayout != null) {
                pullRefreshLayout.setHasFooter(true);
            }
        }

    } //end of toClone()

    /**
     * Forwarding helpers that do nothing when no PageDataListener is set.
     */
    private void onRequest(List<K> data, List<K> items) {
        if (pageDataListener != null) {
            pageDataListener.onRequest(data, items);
        }
    }

    private void onLoad(List<K> items) {
        if (pageDataListener != null) {
            pageDataListener.onLoad(items);
        }
    }

    private void onEnd() {
        if (pageDataListener != null) {
            pageDataListener.onEnd();
        }
    }

    private void onError(String msg) {
        if (pageDataListener != null) {
            pageDataListener.onError(msg);
        }
    }

    /**
     * 设置集合
     */
    protected void setList(List<K> data, List<K> items) {
        if (items != null) {
            data.addAll(items);
        }

    }

    /* 得到子类声明的第 index 个范型 */
    public Class getGenericType(int index) {
        // Reads the type arguments declared by the class directly above the runtime class. For
        // example, for class X extends PageDataHelper<MyResult, Item>, index 0 gives
        // MyResult.class and 1 gives Item.class. A superclass without type arguments, or an
        // argument that is not a plain Class, gives Object.class, and an index outside the
        // arguments throws RuntimeException.
        Class clazz;
        Type genType = getClass().getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            clazz = Object.class;
        } else {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            if (index >= params.length || index < 0) {
                throw new RuntimeException("Index outof bounds");
            }
            if (!(params[index] instanceof Class)) {
                clazz = Object.class;
            } else {
                clazz = (Class) params[index];
            }
        }
        return clazz;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }

    // >>>>>> 监听
    public void setOnLoadListener(BaseFooterView.OnLoadListener onLoadListener) {
        this.newOnLoadListener = onLoadListener;
    }

    public void setOnRefreshListener(BaseHeaderView.OnRefreshListener onRefreshListener) {
        this.newOnRefreshListener = onRefreshListener;
    }


    /**
     * Default gesture handlers, installed on the header and footer by setRootView; they hand off
     * to the caller's listeners when set and otherwise call refresh or load.
     */
    BaseHeaderView.OnRefreshListener onRefreshListener = new BaseHeaderView.OnRefreshListener() {
        @Override
        public void onRefresh(BaseHeaderView baseHeaderView) {
            if (newOnRefreshListener != null) {
                newOnRefreshListener.onRefresh(baseHeaderView);
            } else {
                refresh();
            }
        }
    };

    BaseFooterView.OnLoadListener onLoadListener = new BaseFooterView.OnLoadListener() {
        @Override
        public void onLoad(BaseFooterView baseFooterView) {
            if (newOnLoadListener != null) {
                newOnLoadListener.onLoad(baseFooterView);
            } else {
                load();
            }
        }
    };

    public void setPageDataListener(PageDataListener<K> pageDataListener) {
        this.pageDataListener = pageDataListener;
    }

    // 清空数据
    public void reSet() {
        // Order matters: data must be cleared before toClone so it shows the empty view and hides
        // the footer, and index is set back to -1 after it, since toClone sets it to start.
        data.clear();
        toClone(null);
        index = -1;
        // Cancels any pending chain so a late response cannot refill the list after the reset.
        close();
    }

    // 关闭回话
    public void close() {
        // Only the UI-thread continuation is skipped; an HTTP request already started is left to
        // finish.
        if (cancellationTokenSource != null && !cancellationTokenSource.isCancellationRequested())
            cancellationTokenSource.cancel();
    }

    public BaseHeaderView getHeaderView() {
        return headerView;
    }

}
