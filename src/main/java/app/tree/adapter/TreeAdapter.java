/*
 * Shows a tree of TreeNode rows in a RecyclerView as one flat list, nodes, which holds every row
 * now visible. setData fills it through TreeBuilder. Clicks forwarded by NodeViewHolder reach
 * onItemClick, which expands a branch by inserting its visible descendants right after its row, or
 * collapses it by removing them, and tells RecyclerView the exact range each time.
 * expandedPosition tracks the branch opened last so that, with singleExpand, opening a branch
 * first closes the open one at the same depth. Subclasses draw each row in bindNode.
 */
package app.tree.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tree.adapter.holder.NodeViewHolder;
import app.tree.model.TreeNode;
import app.tree.util.TreeBuilder;

import java.util.List;

public abstract class TreeAdapter<VH extends NodeViewHolder, T> extends RecyclerView.Adapter<VH> implements NodeViewHolder.OnItemClickListener {
    /**
     * When true, the clicked row is also notified as changed on expand or collapse, so its own
     * view is rebound.
     */
    public boolean expandAll = false;
    public OnNodeExpandListener expandListener;
    public OnNodeLongClickListener longClickListener;
    public OnNodeClickListener clickListener;
    public OnLeafClickListener leafClickListener;
    public List<TreeNode> nodes;
    public boolean singleExpand = true;
    /**
     * Index in nodes of the branch opened last, or -1 when none is tracked; it is only used while
     * singleExpand is set.
     */
    public int expandedPosition = -1;
    /**
     * Depth handed to buildTreeToDepth: 0 opens nothing and shows roots only, 1 opens the roots so
     * their children show.
     */
    public int expandLevel = 0;

    public void setData(List<T> dataList) {
        // Rebuilds the flattened list with branches opened down to expandLevel; no branch is
        // tracked in expandedPosition afterwards.
        List<TreeNode> list = TreeBuilder.buildTreeToDepth(dataList, expandLevel);
        this.nodes = list;
        this.expandedPosition = -1;
    }

    public abstract void bindNode(TreeNode node, VH vh, int position);

    /**
     * Expanding first makes getVisibleChildren non-empty; for a row at 2 with three visible
     * descendants, rows 3 to 5 are inserted and 3 is returned.
     */
    public int expandNode(View view, TreeNode node, int position) {
        node.setExpanded(true);
        List<TreeNode> children = node.getVisibleChildren();
        int childSize = children.size();
        this.nodes.addAll(position + 1, children);
        if (this.expandAll) {
            notifyItemChanged(position);
        }
        notifyItemRangeInserted(position + 1, childSize);
        notifyNodeExpand(view, node, position);
        return childSize;
    }

    /**
     * Children are read before collapsing, because getVisibleChildren returns nothing once the
     * node is collapsed; removeAll matches by identity, since TreeNode does not override equals.
     */
    public int collapseNode(View view, TreeNode node, int position) {
        List<TreeNode> children = node.getVisibleChildren();
        int childSize = children.size();
        node.setExpanded(false);
        this.nodes.removeAll(children);
        if (this.expandAll) {
            notifyItemChanged(position);
        }
        notifyItemRangeRemoved(position + 1, childSize);
        notifyNodeClick(view, node, position);
        return childSize;
    }

    /**
     * Returns null for a null list or any position outside 0 to size - 1.
     */
    public TreeNode getNode(int position) {
        List<TreeNode> list = this.nodes;
        if (list == null || list.size() <= position || position < 0) {
            return null;
        }
        return this.nodes.get(position);
    }

    @Override
    public int getItemCount() {
        List<TreeNode> list = this.nodes;
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    // Expands the path to the node with the given id and returns that node.
    public TreeNode expandToNode(int id) {
        // The list is rebuilt from the roots in the current list, so the node must lie in a tree
        // those roots reach; otherwise null is returned.
        if (this.nodes != null) {
            this.nodes = TreeBuilder.expandAndFlatten(this.nodes, id);
            notifyDataSetChanged();
            int size = this.nodes.size();
            int i = 0;
            while (i < size) {
                TreeNode treeNode = this.nodes.get(i);
                if (treeNode.getId() == id) {
                    if (this.singleExpand) {
                        TreeNode parent = treeNode.getParent();
                        if (parent != null) {
                            // Pointing at the parent's row makes a later expand of the parent's
                            // sibling close it.
                            this.expandedPosition = this.nodes.indexOf(parent);
                        } else {
                            this.expandedPosition = -1;
                        }
                    }
                    return treeNode;
                }
                i++;
            }
        }
        return null;
    }

    public void notifyNodeExpand(View view, TreeNode node, int position) {
        OnNodeExpandListener onNodeExpandListener = this.expandListener;
        if (onNodeExpandListener != null) {
            onNodeExpandListener.onNodeExpand(view, node, position);
        }
    }

    public void setExpandListener(OnNodeExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setLeafClickListener(OnLeafClickListener leafClickListener) {
        this.leafClickListener = leafClickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder is stored on the node and the adapter is set as click listener again on every
        // bind.
        TreeNode n = this.nodes.get(position);
        n.onBind(holder);
        bindNode(n, holder, position);
        holder.setClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        int collapseCount = 0;
        // getAdapterPosition gives -1 for a holder with no current position, so such clicks are
        // ignored.
        if (position < 0) {
            return;
        }
        TreeNode node = this.nodes.get(position);
        if (node == null) {
            return;
        }
        if (!node.isLeaf()) {
            if (node.isExpanded()) {
                collapseNode(view, node, position);
                TreeNode collapsedParent = node.getParent();
                // After a collapse, the tracked branch becomes the parent's row, or none at root
                // level.
                this.expandedPosition = collapsedParent != null ? this.nodes.indexOf(collapsedParent) : -1;
            } else {
                // With singleExpand, the branch expanded before at the same depth is collapsed first.
                int i = this.expandedPosition;
                if (i >= 0 && this.singleExpand) {
                    TreeNode expandedNode = this.nodes.get(i);
                    // Climbs from the open branch to the node whose parent is the clicked node's
                    // parent; only when that node is at the clicked node's depth, a sibling, is it
                    // collapsed.
                    TreeNode ancestor = findAncestor(node.getParent(), expandedNode);
                    if (ancestor.getDepth() == node.getDepth()) {
                        collapseCount = collapseNode(view, ancestor, this.expandedPosition = this.nodes.indexOf(ancestor));
                        // Rows removed above the clicked row shift it up: with a sibling at 1
                        // showing four rows and a click at 7, rows 2 to 5 go and the click becomes
                        // 3.
                        if (position > this.expandedPosition) {
                            position -= collapseCount;
                        }
                    }
                }
                // The node is fetched again at the possibly shifted position.
                expandNode(view, this.nodes.get(position), position);
                this.expandedPosition = position;
            }
            OnNodeLongClickListener onNodeLongClickListener = this.longClickListener;
            if (onNodeLongClickListener == null || !onNodeLongClickListener.onNodeLongClick(view, node, position)) {
            }
        } else if (this.leafClickListener != null) {
            this.leafClickListener.onLeafClick(view, node, position);
        }
    }

    public List<TreeNode> getNodes() {
        return this.nodes;
    }

    /**
     * Climbs from ancestor until its parent is parent, or until it reaches a root.
     */
    public final TreeNode findAncestor(TreeNode parent, TreeNode ancestor) {
        while (ancestor.getParent() != null && parent != ancestor.getParent()) {
            ancestor = ancestor.getParent();
        }
        return ancestor;
    }

    public void notifyNodeClick(View view, TreeNode node, int position) {
        OnNodeClickListener onNodeClickListener = this.clickListener;
        if (onNodeClickListener != null) {
            onNodeClickListener.onNodeClick(view, node, position);
        }
    }

    public interface OnNodeClickListener {
        void onNodeClick(View view, TreeNode node, int position);
    }

    public interface OnLeafClickListener {
        void onLeafClick(View view, TreeNode node, int position);
    }

    public interface OnNodeExpandListener {
        void onNodeExpand(View view, TreeNode node, int position);
    }

    public interface OnNodeLongClickListener {
        boolean onNodeLongClick(View view, TreeNode node, int position);
    }
}
