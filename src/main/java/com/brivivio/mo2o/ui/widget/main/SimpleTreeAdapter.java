/*
 * Binds menu tree nodes to rows with an expand icon, a name and an English name, indenting rows
 * and sizing their text by depth. bindNode fills in the text and calls setStyle; the expand and
 * collapse overrides let the base adapter change the tree, then swap the row's icon to match.
 */
package com.brivivio.mo2o.ui.widget.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.home.leftmenu.ItemMenuTree;
import app.tree.adapter.TreeAdapter;
import app.tree.model.TreeNode;

public class SimpleTreeAdapter extends TreeAdapter<TreeHolder, ItemMenuTree> {

    /**
     * Text sizes 14, 12 and 10, passed to setTextSize, which reads them as sp.
     */
    int bigTestSize = 0;
    int testSize = 0;
    int smTestSize = 0;
    int pp = 0;
    Context context;

    public SimpleTreeAdapter(Context context) {
        this.context = context;
        bigTestSize = 14;
        testSize = 12;
        smTestSize = 10;
        // Indent unit: 10 dp converted to pixels.
        pp = SystemConfig.dip2px(context, 10);
    }


    private void setStyle(int type, TreeHolder viewHolder, TreeNode node) {
        // Left padding grows by one unit per level: at depth 2 with a 30 px unit, the left inset
        // is 90 px.
        viewHolder.getView().setPadding((node.getDepth() + 1) * pp, pp, pp, pp);
        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the icon's space, so leaf text lines up with its
            // siblings.
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }

        if (node.isExpanded()) {
            viewHolder.icon.setImageResource(R.drawable.indicator_tree_item_open);
        } else {
            viewHolder.icon.setImageResource(R.drawable.indicator_tree_item_close);
        }

        // type is the node depth: roots get the larger sizes, and every deeper level gets the
        // smaller pair.
        if (type == 0) {
            viewHolder.name.setTextSize(bigTestSize);
            viewHolder.summ.setTextSize(testSize);

        } else if (type == 1) {
            viewHolder.name.setTextSize(testSize);
            viewHolder.summ.setTextSize(smTestSize);
        } else {
            viewHolder.name.setTextSize(testSize);
            viewHolder.summ.setTextSize(smTestSize);
        }
    }

    @Override
    public void bindNode(TreeNode node, TreeHolder holder, int position) {

        ItemMenuTree itemMenuTree = (ItemMenuTree) node.getData();

        holder.name.setText(itemMenuTree.get_func_name());
        holder.summ.setText(itemMenuTree.get_func_name_en());
        setStyle(node.getDepth(), holder, node);
    }

    @Override
    public TreeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout
                .item_main_left_treeview, parent, false);
        return new TreeHolder(itemView);
    }

    @Override
    public int collapseNode(View v, TreeNode n, int position) {
        // The count from the base call is returned unchanged; only the icon on the node's holder
        // is updated afterwards.
        int count = super.collapseNode(v, n, position);
        TreeHolder viewHolder = (TreeHolder) n.getHolder();
        viewHolder.icon.setImageResource(R.drawable.indicator_tree_item_close);
        return count;
    }

    @Override
    public int expandNode(View v, TreeNode n, int position) {
        // Mirrors collapseNode, setting the open icon instead.
        int count = super.expandNode(v, n, position);
        TreeHolder viewHolder = (TreeHolder) n.getHolder();
        viewHolder.icon.setImageResource(R.drawable.indicator_tree_item_open);
        return count;
    }

}
