/*
 * Creates RecordItemView rows that fill the parent's width, and on bind passes the item at the
 * position, cast to RecordItemEntity, to the view's setData.
 */
package h.f.a.f0.adapter;

import android.view.ViewGroup;

import app.dig.view.RecordItemView;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import com.brivivio.mo2o.core_model.dig.RecordItemEntity;

public class RecordAdapter extends DefaultItemsAdapter
{

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        RecordItemView itemView = (RecordItemView) holder.itemView;

        // Any item that is not a RecordItemEntity makes this cast throw ClassCastException.
        itemView.setData((RecordItemEntity) itemAt(position));
    }//onBindViewHolder

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecordItemView itemView = new RecordItemView(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }//onCreateViewHolder
}
