/*
 * Binds ItemGoodEntity rows to full-width, wrap-height SecsKillGoodItemView cells in a
 * RecyclerView.
 */
package app.seckill.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import app.recycler.ItemViewHolder;
import app.recycler.DefaultItemsAdapter;

/**
 * 秒杀商品适配器
 *
 */

public class SecsKillGoodAdapter extends DefaultItemsAdapter {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only creates SecsKillGoodItemView cells; every
        // item must be an ItemGoodEntity.
        SecsKillGoodItemView secsKillGoodItemView = (SecsKillGoodItemView) holder.itemView;
        secsKillGoodItemView.setData((ItemGoodEntity) itemAt(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = new SecsKillGoodItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ItemViewHolder(itemView);
    }
}
