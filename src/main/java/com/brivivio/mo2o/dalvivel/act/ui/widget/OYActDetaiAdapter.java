/*
 * Binds participation-log items to rows. Every view type gets a new ItemOYActApplyLog sized to
 * full width and content height. Each bind casts the item at that position to ItemActPartInList
 * and hands it to the row.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;

public class OYActDetaiAdapter extends StandardAdapter {


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOYActApplyLog itemOYActApplyLog = new ItemOYActApplyLog(parent.getContext());
        itemOYActApplyLog.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemOYActApplyLog);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Base-class binding runs first, then the row's own views are filled from the item.
        super.onBindViewHolder(holder, position);
        ItemActPartInList itemActPartInList = (ItemActPartInList) getItem(position);
        ((ItemOYActApplyLog) holder.itemView).setData(itemActPartInList);
    }
}
