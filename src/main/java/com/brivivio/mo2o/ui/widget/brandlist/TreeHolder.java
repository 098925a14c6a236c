package com.brivivio.mo2o.ui.widget.brandlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.tree.adapter.holder.NodeViewHolder;

/**
 * Views of one brand tree row: a root row (type 0) shows the brand logo and name, a category row
 * only the name.
 */
public class TreeHolder extends NodeViewHolder {
    ImageView image;
    TextView name;
    int type;

    public TreeHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        // The image is looked up only for root rows. It stays null for other types, so check type
        // before using it.
        if (type == 0) {
            image = (ImageView) itemView.findViewById(R.id.image);
        }
        name = (TextView) itemView.findViewById(R.id.item_name);
    }
}
