/*
 * Creates an ExclusiveActItem for every row regardless of viewType, sized full width and content
 * height. It binds each row to the item at its position.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;

public class ExclusiveAdapter extends StandardAdapter {
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExclusiveActItem item = new ExclusiveActItem(parent.getContext());
        // The row is built in code with no parent, so layout params are supplied here to make it
        // fill the RecyclerView's width.
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The base bind runs first; the row then casts the item, which must be an
        // InternalSaleListIsEntities.
        super.onBindViewHolder(holder, position);
        ((ExclusiveActItem)(holder.itemView)).setData((InternalSaleListIsEntities)getItem(position));
    }
}
