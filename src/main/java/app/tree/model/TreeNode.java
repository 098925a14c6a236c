/*
 * Represents one node of a tree, holding its children, a parent link, a data object, the holder
 * that shows it and an expanded flag. Expanding a node also opens every ancestor, and collapsing
 * it closes every descendant, so an open node always has an open path up to its root.
 * getVisibleChildren lists the rows that sit below a node when it is open, in the order the
 * adapter shows them.
 */
package app.tree.model;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    public List<TreeNode> children;
    public Object data;
    public boolean expanded = false;
    public int id;
    public TreeNode parent;
    public int order = 0;
    public int parentId = 0;
    public RecyclerView.ViewHolder holder;

    public TreeNode() {
        this.children = new ArrayList<>();
    }

    public TreeNode(int id, int parentId, int order, String title) {
        this.children = new ArrayList<>();
        this.id = id;
        this.parentId = parentId;
        this.order = order;
    }

    public List<TreeNode> getChildren() {
        return this.children;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Counts parent links recursively: a root is 0 and a child of a root is 1.
     */
    public int getDepth() {
        TreeNode parent = this.parent;
        if (parent == null) {
            return 0;
        }
        return parent.getDepth() + 1;
    }

    /** The holder that shows this node now; it is kept for getHolder. */
    public void onBind(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    public RecyclerView.ViewHolder getHolder() {
        return this.holder;
    }

    public TreeNode getParent() {
        return this.parent;
    }

    public int getOrder() {
        return this.order;
    }

    /**
     * Returns nothing while this node is collapsed; otherwise all descendants in pre-order,
     * entering only children that are themselves open.
     */
    public List<TreeNode> getVisibleChildren() {
        ArrayList<TreeNode> result = new ArrayList<>();
        if (isExpanded()) {
            addVisible(result, getChildren());
        }
        return result;
    }

    public static void addVisible(List<TreeNode> result, List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            result.add(node);
            if (node.isExpanded()) {
                addVisible(result, node.getChildren());
            }
        }
    }

    public int getParentId() {
        return this.parentId;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isLeaf() {
        return this.children.size() == 0;
    }

    public boolean isRoot() {
        return this.parent == null;
    }

    // Expanding also expands all parents; collapsing also collapses all children.
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            // expandParents calls setExpanded(true) on the parent, which repeats upward to the
            // root; a collapse recurses down, so reopening a node shows only its direct children.
            expandParents(expanded);
        } else {
            for (TreeNode child : this.children) {
                child.setExpanded(expanded);
            }
        }
    }

    public void attachTo(TreeNode node) {
        node.getChildren().add(this);
        this.parent = node;
    }

    public void expandParents(boolean expanded) {
        TreeNode parent = this.parent;
        if (parent != null) {
            parent.setExpanded(expanded);
        }
    }

}
