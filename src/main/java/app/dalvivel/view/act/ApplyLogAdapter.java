/*
 * Binds a list of participation records to RecyclerView rows, creating one ApplyLogItemView per
 * row and filling it from the item at that position.
 */
package app.dalvivel.view.act;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;

import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

public class ApplyLogAdapter extends DefaultItemsAdapter {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every item must be an ItemActPartInList. The cast of holder.itemView holds because
        // onCreateViewHolder builds only ApplyLogItemView rows, whatever the view type.
        ItemActPartInList item = (ItemActPartInList) itemAt(position);
        ApplyLogItemView itemView = (ApplyLogItemView) holder.itemView;
        itemView.setData(item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApplyLogItemView itemView = new ApplyLogItemView(parent.getContext());
        // Each row takes the full width, and its height wraps its content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        return new ItemViewHolder(itemView);
    }
}
