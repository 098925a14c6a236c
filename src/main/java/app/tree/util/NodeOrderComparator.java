package app.tree.util;

import app.tree.model.TreeNode;

import java.util.Comparator;

public class NodeOrderComparator implements Comparator<TreeNode> {
    @Override // java.util.Comparator
    public int compare(TreeNode o1, TreeNode o2) {
        // Nodes are grouped by parent first, so siblings are ordered relative to each other.
        if (o1.getParentId() != o2.getParentId()) {
            return Integer.compare(o1.getParentId(), o2.getParentId());
        }
        int order1 = o1.getOrder();
        int order2 = o2.getOrder();
        if (order2 > order1) {
            return -1;
        }
        return order2 == order1 ? 0 : 1;
    }
}
