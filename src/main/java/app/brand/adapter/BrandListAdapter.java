/*
 * Binds a tree of ItemBrandEntity nodes to rows of two view types. Root nodes (type 0) show the
 * brand logo and name in item_root_brands, and every other node (type 1) shows its category name
 * in item_brands, indented by depth. getItemViewType picks the type through isRoot,
 * onCreateViewHolder inflates the matching layout, and bindNode fills it.
 */
package app.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.ItemBrandEntity;

import app.anim.DisplayUtils;
import app.tree.adapter.TreeAdapter;
import app.tree.model.TreeNode;

/**
 * 描  述：适用于品牌馆列表的多选项树的适配类
 */
public class BrandListAdapter extends TreeAdapter<BrandViewHolder, ItemBrandEntity> {
    //缩进的单位大小
    public int indentStep = 0;
    //非根节点的基础左侧缩进
    public int baseIndent = 0;

    public BrandListAdapter(Context context) {
        // Both values are converted from dp to pixels once, here, for the padding set in bindNode.
        this.indentStep = DisplayUtils.dpToPx(context, 15);
        this.baseIndent = DisplayUtils.dpToPx(context, 78);
    }

    /**
     * 根据position判断是否为一级类目
     *
     * @param position 列表位置
     * @return true表示是根, false表示不是
     */
    public final boolean isRoot(int position) {
        TreeNode node = getNode(position);
        // A position with no node counts as a root, so it gets view type 0.
        return (node == null || node.isRoot());
    }

    @Override
    public void bindNode(TreeNode node, BrandViewHolder holder, int position) {
        ItemBrandEntity data = (ItemBrandEntity) node.getData();
        if (node.isRoot()) {

            ImageLoader.display(holder.icon,data.getBrand_logo());
            holder.nameText.setText(data.getBrand_name());

        } else {
            // Left padding grows with depth: at depth 2 it is 78dp + 2 × 15dp = 108dp, while top,
            // right and bottom padding stay at 15dp.
            holder.nameText.setPadding(baseIndent + node.getDepth() * indentStep, indentStep, indentStep, indentStep);
            holder.nameText.setText(data.getCat_name());
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_root_brands, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brands, parent, false);
        }
        return new BrandViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return isRoot(position) ? 0 : 1;
    }
}
