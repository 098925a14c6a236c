/*
 * Adapter that fills a RecyclerView grid with one GoodsItemView per goods item and acts as each
 * item view's measure listener. When it is attached, it keeps the GridLayoutManager so that the
 * height rule can follow the current column count.
 */
package app.goods.list.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.list.item.GoodsItemView;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import appframe.view.OnMeasureView;

import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

public class GoodsGridAdapter extends DefaultItemsAdapter implements OnMeasureView.MeasureListener {


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setId(position);

        GoodsItemView itemView = (GoodsItemView) holder.itemView;

        // Every item is cast to ItemGoodEntity, so the item list must hold only that type.
        ItemGoodEntity item = (ItemGoodEntity) itemAt(position);
        itemView.setData(item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsItemView itemView = new GoodsItemView(parent.getContext());
        itemView.setOnMeasureListener(this);
        return new ItemViewHolder(itemView);
    }

    public GridLayoutManager gridLayoutManager;

    @Override
    public int adjustHeight(int position) {
        // Two columns are assumed until a grid layout manager is known. Example: two columns
        // return MATCH_PARENT, and four columns return an EXACTLY spec of size 0.
        int spanCount = 2;
        if (gridLayoutManager != null) {
            spanCount = gridLayoutManager.getSpanCount();
        }
        if (spanCount == 2) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
    }

    @Override
    public int adjustWidth(int position) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        // Any other layout manager leaves the field as it was, so height may fall back to the
        // two-column rule.
        if (lm instanceof GridLayoutManager) {
            this.gridLayoutManager = (GridLayoutManager) lm;
        }
    }
}
