/*
 * Adapts the guess comment API to the generic item-list presenter, turning posts, replies,
 * deletions and sub-comment pages into the tasks that presenter expects. Every reload passes
 * through a permission gate first. checkCommentAble asks the server once whether commenting is
 * allowed and caches the answer in commAbleEntity. loadOrShowError then either calls the base
 * reload or sends the refusal text to the registered CommentViewCallback. Each request turns the
 * activity's progress indicator on and dismisses it in a continuation that runs on the UI thread.
 */
package guess.comment;

import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.agent.AgentStatusGetter;
import com.brivivio.mo2o.core_model.guess.details.comm.CheckCommAbleEntity;
import com.brivivio.mo2o.core_model.guess.details.comm.CheckCommAbleResult;
import com.brivivio.mo2o.core_model.guess.details.comm.CommedEntity;
import com.brivivio.mo2o.core_model.guess.details.comm.CommedResult;
import com.brivivio.mo2o.core_model.guess.details.comm.GuessSubCommEntity;
import com.brivivio.mo2o.core_model.guess.details.comm.GuessSubCommResult;
import com.brivivio.mo2o.core_model.guess.details.comm.ItemCommEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import bolts.Task;

import app.startup.AgentStatusManager;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.list2.CommentTree.CommentNode;
import app.list2.ItemListPresenter;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.guess.dt.comment.CommentView.CommentData;
import app.util.Result;

import java.util.List;

/**
 * <事件评论列表>
 */
public class GuessCommentDataSource extends ItemListPresenter<CommentData> {
    /**
     * Guess id used by the add-comment and permission requests; the constructor replaces the "0"
     * default.
     */
    public String cateId = "0";
    /**
     * Cached permission answer; null means the next checkCommentAble call asks the server, and
     * clearCommAble resets it to null.
     */
    public CheckCommAbleEntity commAbleEntity=null;
    /**
     * In-flight permission request; while it is non-null, checkCommentAble returns at once, so
     * repeated taps do not stack requests; onSuccess sets it back to null.
     */
    public Task<Result<CheckCommAbleResult>> pendingRequest;
    /**
     * Set by setListener only when the listener also implements CommentViewCallback; while it is
     * null, notifyView drops messages.
     */
    public CommentViewCallback callback;
    public TitleBarActivity activity;

    /**
     * Adds a message channel to the list listener; loadOrShowError passes showDialog true for
     * refused new comments and false for refused replies.
     */
    public interface CommentViewCallback extends ItemListPresenter.ListListener<CommentData>{
        void showMessage(boolean showDialog, String msg);//显示错误信息
    }

    @Override
    public void setListener(ItemListPresenter.ListListener<CommentData> listener) {
        // A plain ListListener clears callback, so a previously registered callback cannot keep
        // receiving messages.
        if (listener instanceof CommentViewCallback) {
            callback = (CommentViewCallback)listener;
        }
        else {
            callback = null;
        }
        super.setListener(listener);
    }

    public GuessCommentDataSource(TitleBarActivity activity, String cateId) {
        super(activity);
        this.cateId = cateId;
        this.activity = activity;
    }

    /**
     * Gate order is in-flight guard, then login (opens the login screen and stops), then the
     * cached or fetched permission; a null node means a new top-level comment, otherwise a reply
     * to node.
     */
    public final void checkCommentAble(final CommentNode<CommentData> node) {
        if(pendingRequest != null){
            return;
        }
        if(!UserLoginManager.getInstance(activity).isLoggedIn()){
            UserLoginActivity.showLoginRequired(activity);
            return;
        }
        if(this.commAbleEntity != null){
            loadOrShowError(node);
        }
        else{
            activity.setProgressVisible(true);
            pendingRequest = ApiClient.getInstance(activity).getIsAllowAddGuessComment(userInfo.getMemberId(), cateId);
            pendingRequest.continueWith(new LoggingContinuation<CheckCommAbleResult, Object>(){

                @Override
                public Object onSuccess(CheckCommAbleResult result) {
                    pendingRequest = null;
                    activity.dismissUiState();
                    // On a null or failed result only the progress is dismissed and the cache
                    // stays null, so the next call asks the server again.
                    if(result != null && result.isSucceed()){
                        commAbleEntity = result.getData();
                        loadOrShowError(node);
                    }
                    return null;
                }
            },Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void reload(CommentNode<CommentData> node) {
        // Routes reloads through the permission gate; the base reload runs only from
        // loadOrShowError once the server allowed it.
        checkCommentAble(node);
    }

    @Override
    public Task<CommentData> requestPage(CommentNode<CommentData> node, String text) {
        activity.setProgressVisible(true);
        Task<Result<CommedResult>> task;
        if(node == null){
            task = ApiClient.getInstance(activity).postAddGuessComment(userInfo.getMemberId(), cateId, text);
        }
        else{
            task = ApiClient.getInstance(activity).postReplyGuessComment(userInfo.getMemberId(), node.getId(), text);
        }
        return task.continueWith(new LoggingContinuation<CommedResult, CommentData>() {
            @Override
            public CommentData onSuccess(CommedResult t) {
                activity.dismissUiState();
                if(t != null){
                    if(t.isSucceed()){
                        CommedEntity ce = t.getData();
                        ItemCommEntity ice = new ItemCommEntity();
                        ice.setId(ce.getComment_id());
                        ice.setContent(text);
                        ice.setReal_name(ce.getReal_name());
                        // A fresh comment is the user's own, unpraised, and starts with zero
                        // replies and praises.
                        ice.setIs_mine("1");
                        ice.setIs_reply("0");
                        ice.setIs_user_had_praised("0");
                        ice.setReply_source_nick_name(ce.getReplay_other_real_name());
                        // Only top-level comments get extend properties (option, time, icon,
                        // portrait, agent and staff flags); replies need only their thread links.
                        if (node == null) {
                            ice.setTop_comment_id("0");
                            ice.setReply_source_id("0");
                            ItemCommEntity.ExtendPropertiesBean epb = new ItemCommEntity.ExtendPropertiesBean();
                            ice.setExtend_properties(epb);
                            epb.setGuess_id(ce.getComment_id());
                            epb.setOption_name(ce.getOption_name());
                            epb.setComment_reply_count("0");
                            epb.setFormat_create_time(ce.getCreatetime_remark());
                            epb.setUser_praised_count("0");
                            epb.setUser_guess_icon(ce.getUser_guess_icon());
                            epb.setIs_deleted("0");
                            epb.setIs_hot("0");
                            epb.setPortrait_path(ce.getUser_portrait_path());
                            AgentStatusGetter agentStatus = AgentStatusManager.getInstance(activity).getAgentStatusGetter();
                            String is_agent = "0";
                            // is_agent is "1" only when the agent is both activated and usable;
                            // activated but unusable gives "0".
                            if (agentStatus.isActivateAgent() && agentStatus.isCanUsedAgent()) {
                                is_agent = "1";
                            }
                            epb.setIs_agent(is_agent);
                            String is_staff = "0";
                            if (userInfo.isStaff()) {
                                is_staff = "1";
                            }
                            epb.setIs_user_cat(is_staff);
                        } else {
                            // Replying to a root sets both ids to the root's id; replying to a
                            // reply keeps the thread's root (getRootId2) as top and the replied
                            // node as source.
                            if (node.isRoot2()) {
                                ice.setTop_comment_id(node.getId());
                                ice.setReply_source_id(node.getId());
                            } else {
                                ice.setTop_comment_id(node.getRootId2());
                                ice.setReply_source_id(node.getId());
                            }
                        }
                        return ice;
                    }
                    else{
                        activity.showToast(t.getMsg());
                    }
                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);
        
    }

    @Override
    public Task<Boolean> requestToggle(CommentNode<CommentData> node) {
        activity.setProgressVisible(true);
        Task<Result<SimpleData>> task = ApiClient.getInstance(activity).postDeleteGuessComment(userInfo.getMemberId(), node.getId());
        return task.continueWith(new LoggingContinuation<SimpleData, Boolean>() {
            @Override
            public Boolean onSuccess(SimpleData t) {
                activity.dismissUiState();
                return t != null && t.isSucceed();
            }
        },Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Task<List<? extends CommentData>> requestItems(CommentNode<CommentData> node) {
        final CommentNode<CommentData> target = node;
        Task<Result<GuessSubCommResult>> task;
        String eid = node.getId();
        String last_id = "0";
        List<CommentNode<CommentData>> items = node.getChildren();
        boolean hasSubItems = items != null && !items.isEmpty();
        if (hasSubItems) {
            CommentNode<CommentData> lastChild = items.get(items.size() - 1);
            last_id = lastChild.getId();
        }
        activity.setProgressVisible(true);
        task = ApiClient.getInstance(activity).getGuessSubCommentList(eid, userInfo.getMemberId(), last_id, "20");

        return task.continueWith(new LoggingContinuation<GuessSubCommResult, List<? extends CommentData>>() {
            @Override
            public List<? extends CommentData> onSuccess(GuessSubCommResult t) {
                activity.dismissUiState();
                if (t != null && t.isSucceed() && t.getData() != null) {
                    GuessSubCommEntity data = t.getData();
                    // Stores the server's reply count on the parent's comment data before the page
                    // is returned.
                    target.getComment().setMoreCsCount(data.getComment_reply_count());
                    return data.getSub_comment_array();
                }
                // A failed response, a null response or missing data all yield null rather than an
                // empty list.
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
    
    /**
     * Needs commAbleEntity to be non-null; both callers set or check it first. Result code "1"
     * allows the base reload; any other code shows its message, as a dialog for a new comment
     * (node null) or a toast for a reply.
     */
    public final void loadOrShowError(final CommentNode<CommentData> node){
        if("1".equals(commAbleEntity.getResult_code())){
            super.reload(node);
        }
        else {
            if (node == null) {
                notifyView(true, commAbleEntity.getResult_msg());
            }
            else {
                notifyView(false, commAbleEntity.getResult_msg());
            }
        }
    }

    public void notifyView(boolean isDialog, String msg){
        if(callback != null){
            callback.showMessage(isDialog, msg);
        }
    }

    public void clearCommAble(){
        // Forces the next checkCommentAble to query the server again; GuessDetailCommentPresenter
        // calls it after a cathectic dialog closes.
        this.commAbleEntity=null;
    }
}
