package com.brivivio.mo2o.ui.widget.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.tree.adapter.holder.NodeViewHolder;

/**
 * Views of one left-menu tree row: the open/closed indicator, the name and the summary.
 */
public class TreeHolder extends NodeViewHolder {
    ImageView icon;
    TextView name;
    TextView summ;

    public TreeHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        name = (TextView) itemView.findViewById(R.id.item_name);
        summ = (TextView) itemView.findViewById(R.id.item_summ);
    }

    /**
     * Gives out the row's root view, the one passed to the constructor.
     */
    public View getView() {
        return itemView;
    }
}
