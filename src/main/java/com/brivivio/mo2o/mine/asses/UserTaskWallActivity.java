/*
 * Shows the logged-in user's task wall as a list under a header view, and reloads it from the
 * server each time the screen resumes. loadTaskWall fetches the member's tasks, marks where the
 * daily group and the additional group begin, merges both into the adapter and keeps the response
 * in taskWall, which the help icon needs for its URL. Tapping a row's button either launches a
 * running task's function or posts a reward claim. A successful claim reloads the wall and shows a
 * reward dialog.
 */
package com.brivivio.mo2o.mine.asses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.mine.taskwall.ItemTaskWallEntity;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskWallEntity;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskWallResult;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.othermodel.WebCevActivity;

import app.recycler.ItemClickListener;
import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;

import bolts.Task;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.binding.RecyclerListBinding;
import app.ui.dialog.CloneTaskDialog;
import app.ui.taskwall.TaskWallItemView;

import java.util.ArrayList;
import java.util.List;

public class UserTaskWallActivity extends TitleBarActivity implements ItemClickListener {

    /**
     * Users who are not logged in get the login prompt instead of this page.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task by closing the activities
     * above it, rather than stacking a second copy.
     */
    public static void launch(Context context) {
        if (!UserLoginManager.getInstance(context).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(context);
            return;
        }
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserTaskWallActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public RecyclerListBinding binding;

    public View headerView;

    /**
     * Last successful task wall response. It stays null until a load succeeds, and until then
     * help-icon clicks fall through to the superclass.
     */
    public TaskWallEntity taskWall;

    public HeaderFooterAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help icon gets an empty tag, which is how onTitleBarClick tells it apart from other
        // title bar clicks.
        addTitleBarIcon(R.drawable.ic_title_bt_help, "");
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_user_taskwall);
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.view_user_taskwall_header, binding.recyclerView, false);

        // The header view sits in the same RecyclerView, above the task rows.
        adapter = new HeaderFooterAdapter(new TaskWallAdapter());
        adapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows fresh task state after returning from a launched task or
        // the help page. The load callback calls dismissUiState.
        setProgressVisible(true);
        loadTaskWall();
    }

    @Override
    public void onTitleBarClick(View v, String tag) {
        if (TextUtils.isEmpty(tag) && null != taskWall) {
            WebCevActivity.start(this,
                    taskWall.getHelp_url(),
                    "任务墙说明",
                    "4");
            return;
        }
        super.onTitleBarClick(v, tag);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the row's action button reacts; clicks elsewhere on a row are ignored.
        if (view.getId() != R.id.txt_item_taskwall_btn) {
            return;
        }
        final ItemTaskWallEntity item = (ItemTaskWallEntity) adapter.getItemAt(position);
        String func = item.getFuncType();
        // A running task with a non-empty function type is opened through the app cache's
        // launcher. Any other case, including an empty function type, goes on to the reward claim.
        if (!TextUtils.isEmpty(func) && item.isRuning()) {
            MainApplication.getAppCache().launch(this, func, "", "", "");
            return;
        }

        setProgressVisible(true);

        // The claim result is handled on the UI thread. item is final so the callback can read its
        // reward type for the dialog.
        ApiClient.getInstance(this)
                .postUserTaskReceiveAward(item.getTask_id())
                .continueWith(new LoggingContinuation<SimpleData, Object>() {

                    @Override
                    public Object onSuccess(SimpleData data) {
                        dismissUiState();
                        // A null response changes nothing beyond dismissing the progress state.
                        if (data != null) {
                            if (data.isSucceed()) {

                                loadTaskWall();
                                CloneTaskDialog cloneTaskDialog = new CloneTaskDialog(UserTaskWallActivity.this);
                                cloneTaskDialog.showWithLevel(item.getReward_type(), data.getData());

                            } else {
                                showToast(data.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Replaces the list with the current member's tasks. It is called on resume and again after
     * every successful claim.
     */
    public final void loadTaskWall() {

        ApiClient.getInstance(this)
                .getUserTaskList(UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId())
                .continueWith(new LoggingContinuation<TaskWallResult, Object>() {

                    @Override
                    public Object onSuccess(TaskWallResult data) {
                        dismissUiState();
                        if (data != null) {
                            if (data.isSucceed()) {
                                taskWall = data.getData();
                                List<ItemTaskWallEntity> temp = new ArrayList<ItemTaskWallEntity>();
                                List<ItemTaskWallEntity> daily_task = taskWall.getDaily_task();
                                List<ItemTaskWallEntity> more_task = taskWall.getMore_task();
                                // The first item of each non-empty group gets its group code ("1"
                                // daily, "2" more) and the first-of-type flag, marking where each
                                // group begins. For example, 3 daily and 2 more tasks give 5 rows,
                                // flagged at rows 0 and 3.
                                if (daily_task != null && !daily_task.isEmpty()) {
                                    daily_task.get(0).setTaskCroup("1");
                                    daily_task.get(0).setTypeFrist(true);
                                    temp.addAll(daily_task);
                                }
                                if (more_task != null && !more_task.isEmpty()) {
                                    more_task.get(0).setTaskCroup("2");
                                    more_task.get(0).setTypeFrist(true);
                                    temp.addAll(more_task);
                                }
                                // All previous rows are replaced; if both groups are empty or null
                                // the list becomes empty.
                                adapter.setItems(temp);
                            } else {
                                // Server-reported failures of the load use a dialog, while failed
                                // claims use a toast.
                                createToastDialog(data.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


    public class TaskWallAdapter extends DefaultItemsAdapter {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Each item is told whether the task before it is closed
            ItemTaskWallEntity previous = (ItemTaskWallEntity) itemAt(position - 1);
            ItemTaskWallEntity item = (ItemTaskWallEntity) itemAt(position);
            // previous may be null, as the check allows, and then the flag is false.
            item.setpTaskIsClone(previous != null && previous.isClose());
            ((TaskWallItemView) holder.itemView).setData(item);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new TaskWallItemView(parent.getContext()));
        }
    }

}
