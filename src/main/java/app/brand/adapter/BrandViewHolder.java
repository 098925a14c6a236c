/*
 * Finds the row views for the two brand list view types: type 0 looks up the icon and the name
 * inside the layout, and type 1 uses the whole item view as the name TextView.
 */
package app.brand.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.tree.adapter.holder.NodeViewHolder;

/**
 * 描  述：品牌馆列表多选项使用的子类ViewHolder
 */
public class BrandViewHolder extends NodeViewHolder {
    public ImageView icon;
    public TextView nameText;

    public BrandViewHolder(View itemView, int viewType) {
        super(itemView);
        if (viewType == 0) {
            icon = (ImageView) (itemView.findViewById(R.id.item_icon));
            nameText = (TextView) (itemView.findViewById(R.id.item_name));
        } else {
            nameText = (TextView) itemView;
        }
    }
}
