/*
 * Binds a tree of brand entities to list rows. Root nodes use one layout and show a logo plus the
 * brand name, while other nodes use a second layout and show a category name indented by depth.
 * getItemViewType picks the type per position, onCreateViewHolder inflates the matching layout,
 * and bindNode fills the holder. Both use the same root test, so image loading only happens on
 * holders built from the root layout.
 */
package com.brivivio.mo2o.ui.widget.brandlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.ItemBrandEntity;
import app.tree.adapter.TreeAdapter;
import app.tree.model.TreeNode;

/**
 * 简单展开布局
 *
 */
public class SimpleTreeAdapter extends TreeAdapter<TreeHolder, ItemBrandEntity> {

    public static final int ROOT_TYPE = 0;
    public static final int ANOTDER_TYPE = 1;

    /**
     * Pixel sizes are computed once in the constructor: left from 78dp and top from 15dp, where
     * top also serves as the indent step per depth level.
     */
    int left = 0;
    int top = 0;

    public SimpleTreeAdapter(Context mContext) {
        top = SystemConfig.dip2px(mContext, 15);
        left = SystemConfig.dip2px(mContext, 78);
    }

    /**
     * A position with no node is treated as a root, so getItemViewType still returns a valid type.
     */
    private boolean isRoot(int position) {
        TreeNode node = getNode(position);
        if (node == null || node.isRoot())
            return true;
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isRoot = isRoot(position);
        if (isRoot) {
            return ROOT_TYPE;
        } else {
            return ANOTDER_TYPE;
        }
    }

    @Override
    public void bindNode(TreeNode node, final TreeHolder holder, int position) {
        ItemBrandEntity entity = (ItemBrandEntity) node.getData();
        if (node.isRoot()) {
            GlideUtil.loadImage(entity.getBrand_logo(),holder.image);
            holder.name.setText(entity.getBrand_name());
        } else {
            // Indent grows with depth. A depth-2 node gets left padding of 78 + 2 * 15 = 108dp (in
            // pixels) and 15dp on the other three sides.
            holder.name.setPadding(left + node.getDepth() * top, top, top, top);
            holder.name.setText(entity.getCat_name());
        }
    }

    @Override
    public TreeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ROOT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_root_brands, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brands, parent, false);
        }
        return new TreeHolder(view, viewType);
    }
}
