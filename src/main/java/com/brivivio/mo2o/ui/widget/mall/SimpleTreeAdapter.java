/*
 * Binds tree nodes carrying ItemMallTreeEntity data to list rows in two layouts. Root nodes show
 * only a picture; other nodes show a name and an English name, indented by their depth.
 * getItemViewType picks the type from the node. onCreateViewHolder inflates the matching layout
 * and builds a TreeHolder for that type. bindNode then fills only the views that this holder type
 * looked up.
 */
package com.brivivio.mo2o.ui.widget.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.main.mall.ItemMallTreeEntity;
import app.tree.adapter.TreeAdapter;
import app.tree.model.TreeNode;

public class SimpleTreeAdapter extends TreeAdapter<TreeHolder, ItemMallTreeEntity> {

    public SimpleTreeAdapter(Context mContext) {
        // Converts 10 dp to pixels once. The result is the indent step and the padding used for
        // every child row.
        pp = SystemConfig.dip2px(mContext, 10);
    }

    public static final int ROOT_TYPE = 0;
    public static final int ANOTDER_TYPE = 1;

    private boolean isRoot(int pos) {
        TreeNode node = getNode(pos);
        // A position with no node counts as a root, so it gets the picture layout.
        return node == null || node.isRoot();
    }

    @Override
    public int getItemViewType(int pos) {
        return isRoot(pos) ? ROOT_TYPE : ANOTDER_TYPE;
    }

    int pp = 0;

    @Override
    public void bindNode(TreeNode node, TreeHolder holder, int position) {
        ItemMallTreeEntity itemMenuTree = (ItemMallTreeEntity) node.getData();
        if (node.isRoot()) {
                GlideUtil.loadImage(itemMenuTree.get_pic_path(),holder.image);
        } else {
            holder.name.setText(itemMenuTree.get_func_name());
            holder.summ.setText(itemMenuTree.get_func_name_en());
            // Left padding grows with depth while the other sides stay at pp. For example, with pp
            // = 30 px and depth 2, the row gets 60 px on the left and 30 px elsewhere.
            holder.cevView.setPadding(node.getDepth() * pp, pp, pp, pp);
        }

    }

    @Override
    public TreeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // ROOT_TYPE is 0, which is the value TreeHolder checks to look up the image view instead
        // of the text views.
        if (viewType == ROOT_TYPE) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mall_root, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mall, parent, false);
        }
        return new TreeHolder(itemView, viewType);
    }

}
