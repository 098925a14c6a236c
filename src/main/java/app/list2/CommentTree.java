/*
 * A two-level comment list is built and maintained for display. Top-level comments live in roots,
 * and every node is indexed by id in nodesById. buildInto makes nodes only for ids not yet
 * indexed, appends root nodes to a target list, and groups every reply under its root id, into
 * children or, when isZZ is true, into threadReplies. addComment puts a single new comment at the
 * front, and removeComment drops a node, sometimes taking its root with it. reset empties the
 * index and swaps in a freshly built roots list.
 */
package app.list2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.webbridge.ObservableModel;

public class CommentTree<T extends CommentTree.CommentData> {

    /**
     * The data the tree reads: getId keys the index, isRoot picks top level, getRootId picks the
     * grouping, and isZZ chooses between children and threadReplies.
     */
    public interface CommentData {
        String getId();

        boolean isRoot();

        String getRootId();

        String getParentId();

        String getRealName();

        boolean isZZ();

        int getPraisedCount();

        void setPraisedCount(String value);

        boolean hasMinepraised();

        void setHasMinepraised(boolean value);

        int getMoreCsCount();

        void setMoreCsCount(String commentCount);

        void setDeleteState(boolean b);

        boolean isDeleteState();
    }

    /**
     * parent holds the node's root as shown in the list, not its direct parent; the per-node lists
     * are plain ArrayLists, unlike the concurrent collections of the tree.
     */
    public static class CommentNode<T extends CommentData>
            extends ObservableModel {
        /** 实体数据 */
        public T comment;
        /** 楼中楼回复 */
        public List<CommentNode<T>> children;
        /** 楼中楼的楼中楼 */
        public List<CommentNode<T>> threadReplies;
        /** 列表上显示的根节点 */
        public CommentNode<T> parent;

        public CommentNode(T comment) {
            this.comment = comment;
        }

        public T getComment() {
            return comment;
        }

        public int getMoreCount() {
            return comment.getMoreCsCount();
        }

        public String getParentId2() {
            return comment.getParentId();
        }

        public String getRootId2() {
            return comment.getRootId();
        }

        public boolean isRoot2() {
            return comment.isRoot();
        }

        public CommentNode<T> getParent() {
            return parent;
        }

        public void setParent(CommentNode<T> value) {
            parent = value;
        }

        /**
         * The body is empty, so the direct-parent node passed here is not stored anywhere.
         */
        public void setRootNode(CommentNode<T> value) {
        }

        public String getRealName2() {
            return comment.getRealName();
        }

        public boolean isSubComment() {
            return comment.isZZ();
        }

        public String getId() {
            return comment.getId();
        }

        public boolean isDeleteState2() {
            return comment.isDeleteState();
        }

        public void setDeleteState2(boolean b) {
            comment.setDeleteState(b);
        }

        public List<CommentTree.CommentNode<T>> getChildren() {
            return children;
        }

        public void setChildren(List<CommentTree.CommentNode<T>> children) {
            this.children = children;
        }

        public List<CommentTree.CommentNode<T>> getThreadReplies() {
            return threadReplies;
        }

        public void setThreadReplies(List<CommentTree.CommentNode<T>> _3level) {
            threadReplies = _3level;
        }
    }

    /**
     * Top-level nodes in display order; addComment inserts at index 0, so the newest root is shown
     * first.
     */
    public CopyOnWriteArrayList<CommentNode<T>> roots;
    /**
     * Every node ever built or added is indexed here by comment id; removeComment does not take
     * entries out, and only reset clears it.
     */
    public ConcurrentHashMap<String, CommentNode<T>> nodesById;

    public CommentTree() {
        nodesById = new ConcurrentHashMap<>();
        roots = new CopyOnWriteArrayList<>();
    }

    /**
     * Appends to the current roots; ids already indexed are skipped, so loading the same page
     * twice adds nothing.
     */
    public void load(List<? extends T> result) {
        buildInto(roots, result);
    }

    /**
     * 1. 把root提取出来，存为顶部叶子节点 2. 把楼中楼的数据，都聚合在父级的楼主元素下
     */
    public final void buildInto(CopyOnWriteArrayList<CommentNode<T>> leaves,
                           List<? extends T> result) {

        // A null target list or a null or empty result leaves the tree unchanged.
        if (leaves == null)
            return;

        if (result == null
                || result.isEmpty())
            return;

        // 存储楼中楼的
        HashMap<String, List<CommentNode<T>>> nestedReplies = new HashMap<String, List<CommentNode<T>>>();
        // 存储楼中楼的楼中楼
        HashMap<String, List<CommentNode<T>>> nestedSubReplies = new HashMap<String, List<CommentNode<T>>>();

        int resultSize = result.size();

        List<CommentNode<T>> tempNodes = new ArrayList<>();

        // 1 >>>>>>>>>>>>>>>>>>> 先构建所有的节点，并存档
        // 层级关系的模型对象在此
        for (int i = 0; i < resultSize; i++) {
            // The containsKey check also drops duplicates inside one result, because the first
            // copy is indexed before the second is reached.
            T comment = result.get(i);
            // 已经存在的暂时不处理该数据
            if (nodesById.containsKey(comment.getId()))
                continue;

            CommentNode<T> node = new CommentNode<>(comment);
            nodesById.put(node.getId(), node);
            // 存为叶子数据
            tempNodes.add(node);
        }
        // 2 >>>>>>>>>>>>>>>>>> 把所有的节点，分拨隶属与roots, 或者楼中楼的映射
        // 把楼中楼的所有数据，整理，提取出关系映射
        int addNodeCount = tempNodes.size();
        // The second pass runs after every new node is indexed, so a reply that comes before its
        // root in the same result still finds the root.
        for (int i = 0; i < addNodeCount; i++) {
            CommentNode<T> item = tempNodes.get(i);
            if (item.isRoot2())
                leaves.add(item);
            else {
                String rootId = item.getRootId2();
                String parentId = item.getParentId2();
                // rootNode is null when the root has never been loaded; setParent(null) then
                // leaves the reply without a list position.
                CommentNode<T> rootNode = nodesById.get(rootId);
                CommentNode<T> parentNode = nodesById.get(parentId);
                // 为了在列表上显示
                item.setParent(rootNode);
                // 为了删除否检测方便
                item.setRootNode(parentNode);
                //先设定子项之间的映射
                if(item.isSubComment()){
                    // Replies are grouped by root id, not parent id, so every reply in a thread
                    // ends up flat under its root.
                    List<CommentNode<T>> listOfsubs =
                            getOrCreateThreadReplies(nestedSubReplies, rootId);
                    listOfsubs.add(item);
                }else{
                    List<CommentNode<T>> listOfPath =
                            getOrCreateReplies(nestedReplies, rootId);
                    listOfPath.add(item);
                }
            }
        }

        //把楼中楼的数据做个映射关系
        // 父item的id
        Set<String> keys = nestedReplies.keySet();
        // getOrCreateReplies returned the root's existing children list when it had one, so new
        // replies were appended to it and this set keeps the same list. Groups whose root id is
        // not indexed are dropped.
        for(String key : keys){
            CommentNode<T> item = nodesById.get(key);
            if(item == null)continue;
            item.setChildren(nestedReplies.get(key));
        }
        //把楼中楼的数据做个映射关系
        // 父item的id
        keys = nestedSubReplies.keySet();
        // Same attachment step for the isZZ replies, into threadReplies.
        for(String key : keys){
            CommentNode<T> item = nodesById.get(key);
            if(item == null)continue;
            item.setThreadReplies(nestedSubReplies.get(key));
        }

    }

    /**
     * @param comment 新加的评论
     * @return 是否是根节点
     */
    public boolean addComment(T comment) {
        // The id is indexed without a duplicate check, so an existing node with the same id is
        // replaced. A root goes to the front of roots; a reply goes to the front of its root's
        // children, even when isZZ is true. A reply whose root is not indexed is indexed but
        // placed in no list.
        if (roots == null)
            return false;

        CommentNode<T> node = new CommentNode<>(comment);
        nodesById.put(node.getId(), node);
        if (node.isRoot2())
            roots.add(0, node);
        else {
            // 定义的逻辑限制
            // 子评论可能是楼中楼的父节点，为了混合显示效果，把他作为父存储
            CommentNode<T> parent = nodesById.get(node.getParentId2());
            // 还是为要在列表上归类而重要
            String rootId = comment.getRootId();
            CommentNode<T> rootNode = nodesById.get(rootId); // 在列表上，单独显示的父，也就是层级上的根
            if (rootNode != null) {
                node.setParent(rootNode);
                node.setRootNode(parent);
                List<CommentNode<T>> list = rootNode.getChildren();
                if (list == null) {
                    list = new ArrayList<>();
                    rootNode.setChildren(list);
                }
                list.add(0, node);
            }
        }

        // True means a new top-level row was inserted at index 0, and false means a reply went
        // into its root or nowhere.
        return node.isRoot2();
    }

    /**
     * @param node item中相对应的node
     * @return 是否删除了父节点
     */
    public boolean removeComment(CommentNode<? extends T> node) {
        if (roots == null)
            return false;
        // A root with no children list, or an empty one, is removed and true is returned;
        // threadReplies are not checked here. A root that still has children is only flagged as
        // deleted and stays listed, so false is returned.
        if (node.isRoot2()) {
            if (node.getChildren() != null) {
                if(node.getChildren().isEmpty())
                    roots.remove(node);
                else {
                    // 子评论不为空，只标记为删除状态
                    node.setDeleteState2(true);
                    return false;
                }
            }else{
                roots.remove(node);
            }
            return true; //当前是父节点，且子评集合已空
        } else {
            // For a reply, parent is its root. The reply is taken out of both of the root's lists,
            // and the root itself goes only when both lists are empty, getMoreCount is 0 or less,
            // and it was flagged deleted earlier.
            if (node.getParent() != null && (node.getParent().getChildren() != null
                    || node.getParent().getThreadReplies() != null)) {
                CommentNode<? extends T> parent = node.getParent();
                if (parent.getChildren() != null)
                    parent.getChildren().remove(node);
                if (parent.getThreadReplies() != null)
                    parent.getThreadReplies().remove(node);
                // 父楼主的子回复为空，父楼主已是删除的数据，就移除父楼主
                if ((parent.getChildren() == null || parent.getChildren().isEmpty())
                        && (parent.getThreadReplies() == null || parent.getThreadReplies().isEmpty())
                        && parent.getMoreCount() <= 0 && parent.isDeleteState2()) {
                    roots.remove(parent);
                    // True tells the caller that a top-level row disappeared, not only the reply.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lookup order: the group map first, then the root node's existing children list, then a new
     * list. The map entry is created in every case, so later calls for the same root id return the
     * same list.
     */
    public final List<CommentNode<T>> getOrCreateReplies(
            HashMap<String, List<CommentNode<T>>> nestedReplies, String rootId) {
        List<CommentNode<T>> ret = nestedReplies.get(rootId);
        if (ret == null) {
            CommentNode target = nodesById.get(rootId);
            if (target != null && target.getChildren() != null) {
                ret = target.getChildren();
                nestedReplies.put(rootId, ret);
            }
        }
        if (ret == null) {
            ret = new ArrayList<>();
            nestedReplies.put(rootId, ret);
        }
        return ret;
    }

    /**
     * Same lookup as getOrCreateReplies, using the root's threadReplies list.
     */
    public final List<CommentNode<T>> getOrCreateThreadReplies(
            HashMap<String, List<CommentNode<T>>> nestedReplies, String rootId) {
        List<CommentNode<T>> ret = nestedReplies.get(rootId);
        if (ret == null) {
            CommentNode target = nodesById.get(rootId);
            if (target != null && target.getThreadReplies() != null) {
                ret = target.getThreadReplies();
                nestedReplies.put(rootId, ret);
            }
        }
        if (ret == null) {
            ret = new ArrayList<>();
            nestedReplies.put(rootId, ret);
        }
        return ret;
    }

    public CommentNode<T> getNode(String commentId) {
        return nodesById.get(commentId);
    }

    public CopyOnWriteArrayList<CommentNode<T>> getRoots() {
        return roots;
    }

    /**
     * A reply maps to its root's row. It returns -1 for an unknown id, and also when the root is
     * not in roots.
     */
    public int indexOfComment(String itemId) {
        CommentNode<T> item = getNode(itemId);
        if (item != null) {
            item = item.getParent() != null
                    ? item.getParent() : item;
            return roots.indexOf(item);
        }
        return -1;
    }

    /**
     * nodesById is cleared first so every id in result counts as new, and the rows are built into
     * a separate list before roots is swapped, so readers of the old list never see a half-built
     * one.
     */
    public CopyOnWriteArrayList<CommentNode<T>> reset(List<? extends T> result) {
        nodesById.clear();
        CopyOnWriteArrayList<CommentNode<T>> ret = new CopyOnWriteArrayList<>();
        buildInto(ret, result);
        roots = ret;
        return ret;
    }
}
