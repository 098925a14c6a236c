/*
 * Sends comment actions to the server: new comments and replies, deletion, praise, and loading
 * more replies of a comment. Each goes through ApiClient as a bolts Task whose continuation runs
 * on the UI thread. Every request first shows the activity's progress state, and its continuation
 * dismisses that state before reading the response. After a successful post it builds a local
 * ItemCommEntity shaped like a server record, so the list can show the new comment. When the
 * listener given to setListener is a CommentListener, it is told of new comments and praises.
 */
package info.comment;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.agent.AgentStatusGetter;
import com.brivivio.mo2o.core_model.info.infomsg.CommedEntity;
import com.brivivio.mo2o.core_model.info.infomsg.CommedResult;
import com.brivivio.mo2o.core_model.info.infomsg.InfosSubCommEntity;
import com.brivivio.mo2o.core_model.info.infomsg.InfosSubCommResult;
import com.brivivio.mo2o.core_model.info.infomsg.ItemCommEntity;

import bolts.Task;

import app.api.ApiClient;

import app.core.page.TitleBarActivity;

import app.list2.CommentTree;
import app.list2.ItemListPresenter;

import app.startup.AgentStatusManager;

import app.task.LoggingContinuation;

import com.mall.app.info.comment.ui.widget.item.CommentItemView;

import java.util.List;

public class CommentPresenter extends ItemListPresenter<CommentItemView.CommentItemData> {

    /**
     * Adds post and praise callbacks; setListener keeps a listener here only if it implements this
     * interface.
     */
    public interface CommentListener extends ItemListPresenter.ListListener<CommentItemView.CommentItemData> {

        void onPraised();

        void onCommented(CommedEntity comment);
    }

    public String infoId;

    public CommentListener commentListener;

    /**
     * When false and a CommentListener is set, a new top-level comment goes only to the listener
     * and requestPage returns no entity; replies always return one.
     */
    public boolean requireResult = true;

    public CommentPresenter(TitleBarActivity context, String infoId,boolean requireResult) {
        super(context);
        this.infoId = infoId;
        this.context = context;
        this.requireResult = requireResult;
    }

    @Override
    public Task<CommentItemView.CommentItemData> requestPage(final CommentTree.CommentNode<CommentItemView.CommentItemData> node, final String content) {
        context.setProgressVisible(true);
        // A null node means a top-level comment on infoId; otherwise the text is posted as a reply
        // to the node's id.
        return (node == null ? ApiClient.getInstance(context).postInfoComment(infoId, userInfo.getMemberId(), content)
                : ApiClient.getInstance(context).postReplyInfoComment(userInfo.getMemberId(), node.getId(), content))
                .continueWith(new LoggingContinuation<CommedResult, CommentItemView.CommentItemData>() {
                    @Override
                    public CommentItemView.CommentItemData onSuccess(CommedResult res) {
                        context.dismissUiState();
                        // A null response returns null without a toast; a failed one shows the
                        // server message and also returns null.
                        if (res != null) {
                            if (!res.isSucceed()) {
                                context.showToast(res.getMsg());
                            } else {
                                context.showToast(context.getString(R.string.comment_success));

                                CommedEntity data = res.getData();
                                // The sent text is stored on the response data, and the local
                                // entity's content is then read back from it.
                                data.setCev(content);
                                if (commentListener != null) {
                                    commentListener.onCommented(data);
                                    if (!requireResult && node == null)
                                        return null;
                                }

                                final ItemCommEntity entity = new ItemCommEntity();
                                entity.setId(data.getInfoCommentId());
                                entity.setContent(data.getCev());
                                entity.setReal_name(data.getReal_name());
                                // The local entity is marked as the user's own comment, not a
                                // reply, and not yet praised.
                                entity.setIs_mine("1");
                                entity.setIs_reply("0");
                                entity.setIs_user_had_praised("0");
                                entity.setReply_source_nick_name(data.getReplay_other_real_name());
                                // A top-level comment uses "0" for its top comment and reply
                                // source, starts with zero reply and praise counts, and takes its
                                // time, icon and portrait from the response.
                                if (node == null) {
                                    entity.setTop_comment_id("0");
                                    entity.setReply_source_id("0");
                                    final ItemCommEntity.ExtendPropertiesBean extend = new ItemCommEntity.ExtendPropertiesBean();
                                    entity.setExtend_properties(extend);

                                    extend.setInfo_id(infoId);
                                    extend.setComment_reply_count("0");
                                    extend.setFormat_create_time(data.getFormat_create_time());
                                    extend.setUser_praised_count("0");
                                    extend.setUser_info_icon(data.getUser_info_icon());
                                    extend.setIs_deleted("0");
                                    extend.setIs_hot("0");
                                    extend.setPortrait_path(data.getUser_portrait_path());

                                    final AgentStatusGetter agentStatus = AgentStatusManager.getInstance(context).getAgentStatusGetter();
                                    // The agent flag is "1" only when the agent is both activated
                                    // and usable.
                                    final boolean isAgent = agentStatus.isActivateAgent()
                                            && agentStatus.isCanUsedAgent() ? true : false;
                                    extend.setIs_agent(isAgent ? "1" : "0");

                                    extend.setIs_user_cat(userInfo.isStaff() ? "1" : "0");
                                } else {
                                    // A reply to a root uses the root's id for both fields. A
                                    // reply to a nested comment takes the top id from the root:
                                    // replying to comment 42 under root 7 gives top 7 and source
                                    // 42.
                                    if (node.isRoot2()) {
                                        entity.setTop_comment_id(node.getId());
                                        entity.setReply_source_id(node.getId());
                                    } else {
                                        entity.setTop_comment_id(node.getRootId2());
                                        entity.setReply_source_id(node.getId());
                                    }
                                }
                                return entity;
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Task<Boolean> requestToggle(CommentTree.CommentNode<CommentItemView.CommentItemData> node) {
        context.setProgressVisible(true);
        // Deletes by the node id for the current member; the result is TRUE only for a non-null,
        // succeeded response, otherwise FALSE.
        return ApiClient.getInstance(context).postInfoCommentDelete(node.getId(), userInfo.getMemberId()).
                continueWith(new LoggingContinuation<SimpleData, Boolean>() {

                    @Override
                    public Boolean onSuccess(SimpleData res) {
                        context.dismissUiState();

                        if (res != null && res.isSucceed()) {
                            return Boolean.TRUE;
                        }

                        return Boolean.FALSE;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Task<String> requestPraiseCount(CommentTree.CommentNode<CommentItemView.CommentItemData> node) {
        context.setProgressVisible(true);
        return ApiClient.getInstance(context).postInfoCommentPraised(node.getId(), userInfo.getMemberId(),
                node.getComment().hasMinepraised() ? "1" : "0").continueWith(new LoggingContinuation<SimpleData, String>() {

            @Override
            public String onSuccess(SimpleData res) {
                context.dismissUiState();
                // On success the listener is notified and the response data string is returned; a
                // failed response shows its message, and either failure case returns null.
                if (res != null && res.isSucceed()) {
                    if(commentListener != null) {
                        commentListener.onPraised();
                    }
                    return res.getData();
                } else if (res != null) {
                    context.showToast(res.getMsg());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Task<List<? extends CommentItemView.CommentItemData>> requestItems(final CommentTree.CommentNode<CommentItemView.CommentItemData> node) {

        List<CommentTree.CommentNode<CommentItemView.CommentItemData>> children = node.getChildren();
        boolean hassubcoms = children != null && !children.isEmpty();

        // Paging cursor: the id of the last loaded reply, or "0" when none are loaded. With child
        // ids a, b, c, the next 20 are requested after c.
        String timestamp = hassubcoms ? children.get(children.size() - 1).getId() : "0";

        context.setProgressVisible(true);
        return ApiClient.getInstance(context).getInfoSubCommentList(node.getId(),userInfo.getMemberId(), timestamp, "20")
                .continueWith(new LoggingContinuation<InfosSubCommResult, List<? extends CommentItemView.CommentItemData>>() {

                    @Override
                    public List<? extends CommentItemView.CommentItemData> onSuccess(InfosSubCommResult res) {
                        context.dismissUiState();
                        if (res != null && res.isSucceed() && res.getData() != null) {
                            InfosSubCommEntity subComms = res.getData();
                            // The node's comment takes the reply count reported by the server
                            // before the new replies are returned.
                            node.getComment().setMoreCsCount(subComms.getComment_reply_count());
                            return subComms.getSub_comment_array();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void setListener(ListListener<CommentItemView.CommentItemData> listener) {
        // Any other listener, null included, clears commentListener so a previous CommentListener
        // stops receiving callbacks; the superclass still gets the listener.
        if (listener instanceof CommentListener) {
            commentListener = (CommentListener) listener;
        } else {
            commentListener = null;
        }

        super.setListener(listener);
    }
}
