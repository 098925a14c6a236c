/*
 * Adapter for a list of MineShareEntity items, each shown by an ItemOYShareView. getView reuses
 * the row it is given or creates one, then rebinds that row to the item at the position.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.dalvivel.share.ui.widget.ItemOYShareView;

public class ShareListAdapter extends StandardAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast directly, so a view of any other type would throw
        // ClassCastException.
        ItemOYShareView itemOYShareView = (ItemOYShareView) (convertView == null ? new ItemOYShareView(parent.getContext()) : convertView);
        MineShareEntity entity = (MineShareEntity) getItem(position);
        itemOYShareView.setData(entity);
        return itemOYShareView;
    }
}
