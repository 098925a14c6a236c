/*
 * Shows a paged list of threaded comments for one category and can scroll once to a comment id
 * passed in at launch. CommentListPresenter loads the pages and reports back through showItems and
 * showItemsChanged. CommentPresenter wraps the entities into tree nodes, the adapter displays
 * those nodes, and the presenter's last id goes back to the list presenter for the next page.
 * Praise and comment callbacks fetch task tips. A login status event reloads the first page, and a
 * scroll listener shows or hides the go-to-top button.
 */
package com.brivivio.mo2o.information.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.info.infomsg.CommedEntity;
import com.brivivio.mo2o.core_model.info.infomsg.ItemCommEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskTipsEntity;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskTipsResult;
import com.brivivio.mo2o.core_model.type.FuncType;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.list2.CommentTree;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import info.comment.CommentPresenter;
import com.mall.app.info.comment.ui.widget.item.CommentItemView;
import info.comment.list.CommentListPresenter;
import app.util2.EventBus;
import app.holder.CuterToast;

import ui.ColorDividerDecoration;
import app.anim.AnimUtils;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import bolts.Task;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class InfoCommentActivity extends TitleBarActivity implements View.OnClickListener, PageDataHelper.PageView<ItemCommEntity>, CommentPresenter.CommentListener {

    public ImageView goToTopButton;
    public RecyclerView recyclerView;
    public InfoCommentActivity.CommentAdapter adapter;
    public LinearLayoutManager layoutManager;
    public CommentPresenter commentDataSource;
    /**
     * Created in onCreate and handed to every CommentItemView the adapter builds, so all rows
     * share this one stack.
     */
    public Stack<TextView> textViewStack;
    /**
     * Holds the comment to scroll to. It defaults to "0" when the extra is absent and is set to ""
     * after the first non-empty result, so the scroll happens once.
     */
    public String commentId;
    public String categoryId;
    public CommentListPresenter commentPresenter;

    // Shows the "go to top" button once the list has scrolled further than its own height
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Remembers whether the button is showing, so each fade runs only when the state flips and
        // not on every scroll event.
        public boolean isShowingGoToTop = false;
        public int scrolledDistance = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // When the first row is visible, the distance is recomputed from its top offset
            // instead of summed, which clears drift from added dy values. A top of -150 gives a
            // distance of 150.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                scrolledDistance = -recyclerView.getChildAt(0).getTop();
            } else {
                scrolledDistance += dy;
            }

            // The threshold is the list's own height. With a height of 1200, a distance of 1300
            // fades the button in once, and going back to 1200 or less fades it out.
            if (scrolledDistance > recyclerView.getMeasuredHeight() && !isShowingGoToTop) {
                AnimUtils.fadeIn(goToTopButton, 200L);
                isShowingGoToTop = true;
            } else if (scrolledDistance <= recyclerView.getMeasuredHeight() && isShowingGoToTop) {
                AnimUtils.fadeOut(goToTopButton, 200L);
                isShowingGoToTop = false;
            }

        }
    };

    public static void start(Context context, String cate_id,String commId) {
        // The target class goes through FuncRouter.resolveRedirect, so the launched activity may
        // not be this one. The two extra keys must match the ones read in onCreate.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(InfoCommentActivity.class));
        intent.putExtra("cateId", cate_id);
        intent.putExtra("commId", commId);
        context.startActivity(intent);
    }

    /**
     * Subscribed in onCreate and removed in onDestroy. Any login status change reloads from the
     * first page.
     */
    public EventBus.MainThreadSubscriber loginStatusListener = new EventBus.MainThreadSubscriber() {

        @Override
        public void onEvent(Object type, Object message) {
            loadComments();
        }
    };

    @Override
    public void showItems(List<ItemCommEntity> items) {
        // Appends the page to CommentPresenter and then passes its last id back, so the next page
        // request continues after these items.
        commentDataSource.addItems(items);
        updateCommentList();
    }

    public void checkTaskTips() {
        UserInfosGeter userInfosGeter = UserLoginManager.getInstance(this).getUserInfosGeter();
        // Tips are per member, so a logged-out user gets no request.
        if (!userInfosGeter.isLogined()) {
            return;
        }
        // The continuation runs on the UI thread because it may show a toast.
        ApiClient.getInstance(this).getNotReadUserTaskTips(userInfosGeter.getMemberId()).continueWith(new LoggingContinuation<TaskTipsResult, Object>() {
            @Override
            public Object onSuccess(TaskTipsResult result) {
                setShowErrors(false);
                if (result != null && result.isSucceed() && result.getData() != null && !result.getData().isEmpty()) {
                    // Only the first tip is considered
                    Iterator<TaskTipsEntity> iterator = result.getData().iterator();
                    if (iterator.hasNext()) {
                        TaskTipsEntity item = iterator.next();
                        // A toast appears only when the first tip's task type is "3" or "4". Any
                        // other first tip is ignored, even if later tips match.
                        if ("4".equals(item.getTask_type()) || "3".equals(item.getTask_type())) {
                            CuterToast.create(InfoCommentActivity.this, item.getTips_title(), item.getTips_given(), FuncType.TASK_WALL).show();
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void loadComments() {
        commentPresenter.loadFirstPage();
    }

    @Override
    public void onPraised() {
        checkTaskTips();
    }

    /**
     * Each row is a CommentItemView bound to a tree node. The cast in onBindViewHolder requires
     * every item to be a CommentNode, as produced by wrapItems.
     */
    public class CommentAdapter extends DefaultItemsAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((CommentItemView) holder.itemView).setData((CommentTree.CommentNode<CommentItemView.CommentItemData>) itemAt(position));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommentItemView itemView = new CommentItemView(parent.getContext(), textViewStack);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Rows get the same CommentPresenter whose listener is this activity.
            itemView.setCommentPresenter(commentDataSource);
            return new ItemViewHolder(itemView);
        }

    }

    public final void updateCommentList() {
        commentPresenter.setLastId(commentDataSource.getLastId());
    }

    @Override
    public void onDataChanged() {
        // Rebinds every row, since no changed range is given.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String error) {
        // A null or empty message falls back to the app-wide network error.
        if (TextUtils.isEmpty(error)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            showToast(error);
        }

    }

    @Override
    public void onItemUpdated(CommentTree.CommentNode<CommentItemView.CommentItemData> item) {

    }

    @Override
    public void onCommented(CommedEntity msg) {
        checkTaskTips();
    }

    @Override
    public void showItemsChanged(List<ItemCommEntity> oldItems, List<ItemCommEntity> newItems) {
        // Replaces the adapter's whole list with freshly wrapped nodes instead of appending.
        List<CommentTree.CommentNode<CommentItemView.CommentItemData>> nodes = commentDataSource.wrapItems(newItems);
        adapter.setItems(nodes);
        // Scroll to the comment passed in the intent once, then forget it
        if (nodes != null && !nodes.isEmpty() && !TextUtils.isEmpty(commentId)) {
            int size = nodes.size();
            // The loop does not stop at a match. If nodes 3 and 7 both carry the id, the list ends
            // up at position 7.
            for (int i = 0;i < size ; i++){
                CommentTree.CommentNode<CommentItemView.CommentItemData> it = nodes.get(i);
                if (commentId.equals(it.getId())){
                    recyclerView.scrollToPosition(i);
                }
            }
            // Clearing both the field and the presenter's info id stops later reloads, such as
            // after a login change, from jumping back or sending the id again.
            commentId = "";
            commentPresenter.setInfoId("");
        }
        updateCommentList();


    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.goto_top) {

            // A list far down jumps to row 20 first, so the smooth scroll animates about 20 rows
            // instead of all of them. From row 200 it jumps to 20 and then glides to 0.
            if (layoutManager.findFirstVisibleItemPosition() > 30) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_infos_comment);
        textViewStack = new Stack<>();
        // Both extras default to "0" when missing.
        categoryId = getExtraString("cateId", "0");
        commentId = getExtraString("commId", "0");

        goToTopButton = (ImageView) findViewById(R.id.goto_top);
        goToTopButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.list);

        adapter = new CommentAdapter();
        layoutManager = new LinearLayoutManager(this);
        // Must exist before the adapter creates rows and before the list presenter calls back,
        // since both use it.
        commentDataSource = new CommentPresenter(this, categoryId, true);
        commentDataSource.setListener(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
        // The empty-state view is attached as the adapter's header.
        adapter.setHeaderView(findViewById(R.id.empty_view));
        recyclerView.addOnScrollListener(scrollListener);
        ColorDividerDecoration mDivider = new ColorDividerDecoration(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.gray_e7));
        recyclerView.addItemDecoration(mDivider);
        commentPresenter = new CommentListPresenter(this);
        commentPresenter.setType(categoryId);
        commentPresenter.setInfoId(commentId);
        commentPresenter.setPageView(this);
        // Pages are requested 20 items at a time.
        commentPresenter.setPageSize(20);
        commentPresenter.bindActivity(this);

        // Subscribing before the first load means a login change during that load triggers a fresh
        // reload.
        EventBus.subscribe("LOGIN_STATUS_CHANGE", loginStatusListener);

        loadComments();
    }


    @Override
    public void onDestroy() {
        // Unsubscribed before super so that no reload runs on a destroyed activity.
        EventBus.unsubscribe("LOGIN_STATUS_CHANGE", loginStatusListener);
        super.onDestroy();
    }
}
