/*
 * Builds full-width, content-height GoodsItemView rows, and on each bind hands the item at that
 * position, cast to ItemHomeGoodsEntity, to the view's setData.
 */
package h.f.a.f0.adapter;

import android.view.ViewGroup;

import app.dig.view.GoodsItemView;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

public class HomeGoodsAdapter extends DefaultItemsAdapter
{
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        GoodsItemView itemView = (GoodsItemView) holder.itemView;
        // The cast throws ClassCastException if the adapter holds any other item type.
        ItemHomeGoodsEntity entity = (ItemHomeGoodsEntity) itemAt(position);

        itemView.setData(entity);
    }//onBindViewHolder

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        GoodsItemView itemView = new GoodsItemView(parent.getContext());
        // Row width fills the parent and height follows the content.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }//onCreateViewHolder
}
