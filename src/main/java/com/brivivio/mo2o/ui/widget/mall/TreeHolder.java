/*
 * Holds the child views of one tree row. It looks up only the views present in that row's layout:
 * type 0 gets the image, and any other type gets the name, summary and padded container. The
 * unused fields stay null.
 */
package com.brivivio.mo2o.ui.widget.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import app.tree.adapter.holder.NodeViewHolder;

public class TreeHolder extends NodeViewHolder {
    ImageView image;
    TextView name;
    TextView summ;
    int type;
    View cevView;

    public TreeHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        // Type 0 matches SimpleTreeAdapter.ROOT_TYPE and the root layout it inflates.
        if (type == 0) {
            //root
            image = (ImageView) itemView.findViewById(R.id.image);
        } else {
            name = (TextView) itemView.findViewById(R.id.item_name);
            summ = (TextView) itemView.findViewById(R.id.item_summ);
            cevView = itemView.findViewById(R.id.cevView);
        }
    }
}
