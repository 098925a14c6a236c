/*
 * A recycler adapter that builds one ItemSecsKillView per row and passes each row's item entity to
 * it when the row is bound.
 */
package com.brivivio.mo2o.ui.widget.discountsale;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

public class SecsKillAdapter extends StandardAdapter {
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSecsKillView itemSecsKillView = new ItemSecsKillView(parent.getContext());
        // Rows fill the parent's width and wrap their own height.
        itemSecsKillView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemSecsKillView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every item in this adapter must be an ItemGoodEntity, or the cast throws.
        ItemGoodEntity itemGood = (ItemGoodEntity) getItem(position);
        ((ItemSecsKillView)holder.itemView).setData(itemGood);
    }
}
