/*
 * Base presenter for a tree of comments. Subclasses supply the network tasks, and this class
 * checks login, shows dialogs, merges results into the shared CommentTree and tells a
 * ListListener. Replying runs the input dialog, then requestPage, then addComment. Deleting runs
 * DeleteCommentDialog, then requestToggle, then removeComment. loadMore merges the children
 * fetched by requestItems. Each refresh either redraws a node, or its parent if it is a child, and
 * notifies the listener.
 */
package app.list2;

import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import bolts.Task;
import bolts.Continuation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ItemListPresenter<T extends CommentTree.CommentData> {
    public TitleBarActivity context;
    public UserInfosGeter userInfo;
    public CommentInputDialog requester;
    public ListListener<T> listener;
    /**
     * The one tree shared by every flow in this class.
     */
    public CommentTree<T> items;

    public ItemListPresenter(TitleBarActivity context) {
        this.context = context;
        // Read once here, so a later login or logout does not update this field.
        userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
        items = new CommentTree<>();
        requester = new CommentInputDialog(context);
    }

    public abstract Task<List<? extends T>> requestItems(final CommentTree.CommentNode<T> node);

    public abstract Task<T> requestPage(CommentTree.CommentNode<T> node, String lastId);

    /**
     * The default null tells togglePraise that praising is unsupported, and it then does nothing.
     */
    public Task<String> requestPraiseCount(CommentTree.CommentNode<T> node) {
        return null;
    }

    public abstract Task<Boolean> requestToggle(CommentTree.CommentNode<T> node);


    /**
     * Unlike wrapItems, which calls reset and notifies no one, this calls load and then fires
     * onDataChanged.
     */
    public void addItems(List<? extends T> items) {
        this.items.load(items);
        notifyDataChanged();
    }

    public void reload(final CommentTree.CommentNode<T> node) {
        if (UserLoginManager.getInstance(context).isLoggedIn()) {
            Task<String> task = requester.showWithReply(node);
            // continueWithTask runs whatever the dialog outcome; the dialog's string result is
            // passed as requestPage's second argument, on the UI thread.
            final Task<T> task2 = task.continueWithTask(new Continuation<String, Task<T>>() {
                @Override
                public Task<T> then(Task<String> task3) {
                    return requestPage(node, task3.getResult());
                }
            }, Task.UI_THREAD_EXECUTOR);
            task2.continueWith(new Continuation<T, Object>() {
                @Override
                public Object then(Task<T> task4) {
                    if (!task4.isFaulted() && !task4.isCancelled()) {
                        // If addComment reports true the whole list refreshes; otherwise only the
                        // replied-to node refreshes, and nothing happens when node is null.
                        if (items.addComment(task4.getResult())) {
                            notifyDataChanged();
                        } else if (node != null)
                            notifyItem(node);
                    }
                    return null;
                }
            });
        } else {
            UserLoginActivity.showLoginRequired(context);
        }
    }

    public final void toggleCollect(final CommentTree.CommentNode<T> node) {
        if (UserLoginManager.getInstance(context).isLoggedIn()) {
            Task<Boolean> task = new DeleteCommentDialog(context).showForComment(node);
            // The dialog's Boolean is not read; requestToggle runs once the dialog task completes.
            task.continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                @Override
                public Task<Boolean> then(Task<Boolean> task) {
                    return requestToggle(node);
                }
            }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) {
                    // The node is removed only when requestToggle succeeds with true. A true from
                    // removeComment refreshes the whole list; otherwise only the node refreshes.
                    if (!task.isFaulted() && !task.isCancelled() && task.getResult()) {
                        if (items.removeComment(node)) {
                            notifyDataChanged();
                        } else {
                            notifyItem(node);
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        } else {
            UserLoginActivity.showLoginRequired(context);
        }
    }

    public final void togglePraise(final CommentTree.CommentNode<T> node) {
        if (UserLoginManager.getInstance(context).isLoggedIn()) {
            Task<String> task = this.requestPraiseCount(node);
            // A null task means the subclass does not support praise, so no state changes.
            if (task == null) return;
            task.continueWith(new Continuation<String, Object>() {
                @Override
                public Object then(Task<String> task) {
                    if (!task.isFaulted() && !task.isCancelled()) {
                        // The praised flag is flipped locally, and the count is replaced by the
                        // server's string before the node redraws itself.
                        node.getComment().setHasMinepraised(!node.getComment().hasMinepraised());
                        node.getComment().setPraisedCount(task.getResult());
                        node.notifyChange();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            UserLoginActivity.showLoginRequired(context);
        }
    }

    public CommentTree<T> getItems() {
        return items;
    }

    /**
     * Returns the ID of the last root, or "0" when there are no roots; with roots a, b, c it
     * returns "c".
     */
    public String getLastId() {
        List<CommentTree.CommentNode<T>> root = items.getRoots();
        if (root == null || root.isEmpty()) return "0";
        return root.get(root.size() - 1).getId();
    }

    public final void loadMore(final CommentTree.CommentNode<T> node) {
        requestItems(node).continueWith(new Continuation<List<? extends T>, Object>() {
            @Override
            public Object then(Task<List<? extends T>> task) {
                // An empty result list leaves the tree and views untouched.
                if (!task.isFaulted() && !task.isCancelled() && !task.getResult().isEmpty()) {
                    items.load(task.getResult());
                    notifyItem(node);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void notifyItem(CommentTree.CommentNode<T> node) {
        // A root redraws itself, while a child redraws its parent so the parent's reply list is
        // rebuilt. The listener is told in either case.
        if (node.isRoot2())
            node.notifyChange();
        else if (node.getParent() != null)
            node.getParent().notifyChange();
        if (listener != null)
            listener.onItemUpdated(node);
    }

    public void notifyDataChanged() {
        if (listener != null)
            listener.onDataChanged();
    }

    /**
     * Replaces the tree's contents and returns the list that reset produces, without notifying the
     * listener.
     */
    public CopyOnWriteArrayList<CommentTree.CommentNode<T>> wrapItems(List<? extends T> items) {
        return this.items.reset(items);
    }

    public interface ListListener<T extends CommentTree.CommentData> {

        void onItemUpdated(CommentTree.CommentNode<T> item);

        void onDataChanged();
    }

    public void setListener(ListListener<T> listener) {
        // The listener may stay null; each notify method then skips the callback.
        this.listener = listener;
    }
}
