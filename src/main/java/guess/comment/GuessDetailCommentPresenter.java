/*
 * Drives a guess detail screen's comment list. Pull-to-refresh loads the guess detail, then
 * GuessCommListLoader's first page; pages are handed to GuessCommentDataSource, whose wrapped
 * items go to the activity's list. The presenter is also the data source's CommentViewCallback, so
 * refusals surface as dialogs or toasts. Login status events from EventBus restart the refresh
 * until unregisterLoginListener removes the subscription. Picking a guess option opens the
 * cathectic dialog and then the comment dialog.
 */
package guess.comment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.details.GuessDetailEntity;
import com.brivivio.mo2o.core_model.guess.details.GuessDetailResult;
import com.brivivio.mo2o.core_model.guess.details.comm.ItemCommEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.guess.details.GuessingActivity;

import bolts.Continuation;
import bolts.Task;

import app.binding.RefreshListBaseBinding;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.list2.CommentTree.CommentNode;
import app.list2.ItemListPresenter;
import h.f.a.d0.list.PageDataHelper;
import app.task.LoggingContinuation;
import app.guess.dialog.GuessCathecticDialog;
import app.guess.dialog.GuessSecDialog;
import app.guess.comm.GuessCommListLoader;
import app.guess.dt.view.GuessChooseGridView;
import app.guess.dt.comment.CommentView.CommentData;
import app.dialog2.ShareDialog3;
import app.util2.EventBus;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import app.util.Result;

import java.util.List;

public class GuessDetailCommentPresenter implements PageDataHelper.PageView<ItemCommEntity>,GuessChooseGridView.OnChooseClickListener, BaseHeaderView.OnRefreshListener, GuessCommentDataSource.CommentViewCallback {

    public GuessingActivity activity;
    public GuessCommListLoader commentList;
    public String cateId ="0";
    public UserInfosGeter userInfos;
    public GuessDetailEntity guessDetail;
    public GuessCommentDataSource dataSource;
    public RefreshListBaseBinding binding;

    /**
     * The loader is bound to the pull-refresh layout with this presenter as page view and refresh
     * listener; cateId comes from the "cateId" extra (default "0") and is shared with the loader
     * and data source, and setListener(this) routes refusal messages to showMessage.
     */
    public GuessDetailCommentPresenter(GuessingActivity activity, RefreshListBaseBinding binding) {
        super();
        this.activity = activity;
        this.binding = binding;
        commentList = new GuessCommListLoader(activity);
        commentList.bindView(this.binding.pullrefreshlayout);
        commentList.setPageView(this);
        commentList.setRefreshListener(this);
        commentList.setPageSize(20);
        cateId = activity.getExtraString("cateId", "0");
        commentList.setGuessId(cateId);
        userInfos = UserLoginManager.getInstance(activity).getUserInfosGeter();
        dataSource = new GuessCommentDataSource(activity, cateId);
        dataSource.setListener(this);
        userInfos.isLogined();
        EventBus.subscribe("LOGIN_STATUS_CHANGE", loginStatusListener);
    }

    /**
     * Any login status event, whatever its param, re-runs the full refresh so points and comment
     * permissions match the new account.
     */
    public EventBus.MainThreadSubscriber loginStatusListener = new EventBus.MainThreadSubscriber() {

        @Override
        public void onEvent(Object param, Object event) {
            refreshCommentList();
        }
    };

    @Override
    public void showMessage(boolean showDialog, String msg) {
        if(showDialog) {
            activity.createMessageDialog(msg);
        }
        else{
            activity.showToast(msg);
        }
    }

    public ItemListPresenter getDataSource(){
        return this.dataSource;
    }

    public void refreshCommentList() {
        // The header's refresh loads the guess first (onRefresh), then its comments.
        commentList.showHeaderLoading();
        // Points are refreshed alongside the header refresh so the displayed balance matches the
        // reloaded guess.
        UserLoginManager.getInstance(activity).refreshPoints();
    }

    public void unregisterLoginListener() {
        EventBus.unsubscribe("LOGIN_STATUS_CHANGE", loginStatusListener);
    }

    public void showShareDialog() {
        ShareDialog3 shareDialog = new ShareDialog3(activity);
        shareDialog.shareContent("","", "", "");
    }
    /**
     * Opens the comment dialog prefilled with content; whatever Boolean it completes with,
     * reload(null) then starts the new-comment path through the data source's permission gate.
     */
    public final void sendComment(String content) {
        final GuessSecDialog dialog = new  GuessSecDialog(activity);
        dialog.open(content).continueWith(new Continuation<Boolean, Object>() {

            @Override
            public Object then(Task<Boolean> task) {
                dataSource.reload(null);//发起新评论
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);
    }

    public final void refreshCommentView() {
        commentList.setOrderType(dataSource.getLastId());
    }

    @Override
    public void showItems(List<ItemCommEntity> items) {
        // Appended pages go into the data source, while showItemsChanged replaces the whole list
        // shown by the activity.
        dataSource.addItems(items);
        refreshCommentView();
    }
    @Override
    public void showItemsChanged(List<ItemCommEntity> old, List<ItemCommEntity> items) {
        activity.showList(dataSource.wrapItems(items));
        refreshCommentView();
    }

    @Override
    public void onItemUpdated(CommentNode<CommentData> node) {

    }

    @Override
    public void onDataChanged() {
        // Data-source changes redraw the entire adapter instead of single rows.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(final BaseHeaderView refreshLayout) {
        // The guess detail must load first; the first comment page is requested only on success,
        // and a null or failed result stops the header refresh.
        Task<Result<GuessDetailResult>> loadTask = ApiClient.getInstance(activity).getGuessingEntity(cateId, userInfos.getMemberId());
        loadTask.continueWith(new LoggingContinuation<GuessDetailResult, Object>() {

            @Override
            public Object onSuccess(GuessDetailResult result) {
                if (result != null && result.isSucceed()) {
                    guessDetail = result.getData();
                    activity.showGuessDetail(guessDetail);
                    commentList.loadFirstPage();
                } else {
                    refreshLayout.stopRefresh();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onChooseClick(final View view, int position,
                              final GuessChooseGridView.GuessChoice choice, boolean isAvailable) {
        // An unavailable option only shows a toast and leaves the selection untouched.
        if (!isAvailable) {
            activity.showToast(activity.getResources().getString(R.string.end_wait_next_time));
            return;
        }
        // The option stays highlighted while the dialog is open; the dismiss listener unselects it
        // however the dialog closes.
        view.setSelected(true);

        GuessCathecticDialog dialog = new GuessCathecticDialog(activity);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                view.setSelected(false);
            }
        });

        // Relies on guessDetail from an earlier onRefresh; once the dialog's task completes,
        // points are refreshed, the cached permission is cleared so it is checked anew, and the
        // comment dialog opens with the returned text.
        Task<String> task = dialog.open(guessDetail.getGuessId(), choice.getGuessItemCathectInfos());
        task.continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) {
                UserLoginManager.getInstance(activity).refreshPoints();
                dataSource.clearCommAble();
                sendComment(task.getResult());
                return null;
            }
        });
    }

    @Override
    public void showErrorMessage(String msg) {
        // A null or empty message falls back to the app-wide network error notice.
        if (TextUtils.isEmpty(msg)) {
            MainApplication.getInstance().showNetworkError();
        }
        else {
            activity.showToast(msg);
        }
    }
}
