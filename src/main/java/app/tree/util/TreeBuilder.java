/*
 * Turns a list of annotated objects into TreeNodes by reflection, links each node to its parent by
 * id, and flattens the trees into the row list the adapter shows. The flat list comes either from
 * opening every branch down to a depth, or from opening only the path to one node. Every
 * flattening starts from the nodes with no parent, in pre-order.
 */
package app.tree.util;

import app.tree.annotation.NodeId;
import app.tree.annotation.Order;
import app.tree.annotation.ParentId;
import app.tree.annotation.Title;
import app.tree.model.TreeNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TreeBuilder {
    // Builds nodes from the annotated fields of each item and links children to their parents.
    public static <T> List<TreeNode> buildTree(List<T> data) throws IllegalAccessException {
        List<TreeNode> nodes = new ArrayList<>();
        Iterator<T> it = data.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            // -1 marks a value not yet found; only fields declared by the item's own class are
            // searched.
            int id = -1;
            int parentId = -1;
            int order = -1;
            String title = null;
            for (Field field : obj.getClass().getDeclaredFields()) {
                if (field.getAnnotation(NodeId.class) != null) {
                    field.setAccessible(true);
                    // getInt throws for a field that is not int-compatible; buildTreeToDepth
                    // catches this and yields an empty list.
                    id = field.getInt(obj);
                }
                if (field.getAnnotation(ParentId.class) != null) {
                    field.setAccessible(true);
                    parentId = field.getInt(obj);
                }
                if (field.getAnnotation(Order.class) != null) {
                    field.setAccessible(true);
                    order = field.getInt(obj);
                }
                if (field.getAnnotation(Title.class) != null) {
                    field.setAccessible(true);
                    title = (String) field.get(obj);
                }
                // A field that holds -1 does not count as found, so the scan then goes on over the
                // remaining fields.
                if (id != -1 && parentId != -1 && order != -1 && title != null) {
                    break;
                }
            }
            TreeNode node = new TreeNode(id, parentId, order, title);
            node.setData(obj);
            nodes.add(node);
        }
        // Nodes end up grouped by parent id, and siblings ordered by order.
        Collections.sort(nodes, new NodeOrderComparator());
        // Each pair is checked once with j after i, so the link is made whichever of parent and
        // child sorts first; parent id 0 never links. Example: A with id 5 and B with parent id 5
        // puts B under A.
        int i = 0;
        while (i < nodes.size()) {
            TreeNode node = nodes.get(i);
            i++;
            for (int j = i; j < nodes.size(); j++) {
                TreeNode other = nodes.get(j);
                if (other.getParentId() == node.getId() && other.getParentId() != 0) {
                    other.attachTo(node);
                } else if (other.getId() == node.getParentId() && node.getParentId() != 0) {
                    node.attachTo(other);
                }
            }
        }
        return nodes;
    }

    /**
     * Adds nodes in pre-order, entering the children only of branches that are open.
     */
    public static void flattenExpanded(List<TreeNode> result, List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            result.add(node);
            if (!node.isLeaf() && node.isExpanded()) {
                flattenExpanded(result, node.getChildren());
            }
        }
    }

    /**
     * Any failure while building gives an empty list instead of an exception.
     */
    public static <T> List<TreeNode> buildTreeToDepth(List<T> data, int depth) {
        List<TreeNode> nodes = null;
        try {
            nodes = buildTree(data);
        } catch (Exception ex) {
        }
        if (nodes == null) {
            nodes = new ArrayList<>();
        }
        return flattenVisible(nodes, depth);
    }

    /**
     * Keeps nodes with no parent link, which includes any node whose parent id matched no other
     * node.
     */
    public static List<TreeNode> filterRoots(List<TreeNode> nodes) {
        List<TreeNode> roots = new ArrayList<>();
        for (TreeNode node : nodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        return roots;
    }

    /**
     * A branch is opened only if its children, at currentDepth + 1, would not exceed maxDepth;
     * with maxDepth 1, roots open and their children show closed.
     */
    public static void flattenToDepth(List<TreeNode> result, List<TreeNode> nodes, int maxDepth, int currentDepth) {
        for (TreeNode node : nodes) {
            result.add(node);
            if (!node.isLeaf() && maxDepth >= currentDepth + 1) {
                node.setExpanded(true);
                flattenToDepth(result, node.getChildren(), maxDepth, currentDepth + 1);
            }
        }
    }

    public static List<TreeNode> flattenVisible(List<TreeNode> nodes, int maxDepth) {
        List<TreeNode> roots = filterRoots(nodes);
        ArrayList<TreeNode> result = new ArrayList<>();
        flattenToDepth(result, roots, maxDepth, 0);
        return result;
    }

    public static List<TreeNode> expandAndFlatten(List<TreeNode> nodes, int id) {
        List<TreeNode> roots = filterRoots(nodes);
        expandNodeById(roots, id);
        ArrayList<TreeNode> result = new ArrayList<>();
        flattenExpanded(result, roots);
        return result;
    }

    // Collapses every branch except the path leading to the node with the given id.
    public static void expandNodeById(List<TreeNode> nodes, int id) {
        for (TreeNode node : nodes) {
            if (node.getId() == id) {
                // The matched node keeps its own open state; only its ancestors are opened, after
                // they were closed while the search passed through them.
                node.expandParents(true);
            } else if (node.isLeaf()) {
                node.setExpanded(false);
            } else {
                node.setExpanded(false);
                expandNodeById(node.getChildren(), id);
            }
        }
    }
}
