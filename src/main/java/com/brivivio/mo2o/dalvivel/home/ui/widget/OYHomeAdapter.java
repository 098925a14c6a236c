/*
 * Builds every list row as an ItemOYHomeGoods that fills the parent's width and wraps its height,
 * then binds the entity at each position into it.
 */
package com.brivivio.mo2o.dalvivel.home.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

public class OYHomeAdapter extends StandardAdapter {


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOYHomeGoods itemOYHomeGoods = new ItemOYHomeGoods(parent.getContext());
        itemOYHomeGoods.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT
                , RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemOYHomeGoods);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemOYHomeGoods itemView = (ItemOYHomeGoods) holder.itemView;

        // The casts assume every row view is an ItemOYHomeGoods and every item an
        // ItemHomeGoodsEntity; anything else throws ClassCastException.
        itemView.setData((ItemHomeGoodsEntity) getItem(position));
    }
}
