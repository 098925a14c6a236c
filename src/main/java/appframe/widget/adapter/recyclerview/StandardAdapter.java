/*
 * Backs a RecyclerView with a list of any items; a subclass must override onCreateViewHolder to
 * make the rows. Binding gives each holder the adapter's fixed relay listener, which looks up
 * onItemClickListener at the moment of the click, so the listener can be set or changed after rows
 * are bound. Each holder reports a click with getAdapterPosition, the row's current place in the
 * adapter.
 */
package appframe.widget.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of any items; a subclass makes and binds the rows, and each
 * row's clicks go to the adapter's OnItemClickListener with the row's position.
 */
public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.ItemViewHolder> {

    public List<?> mList;
    public OnItemClickListener onItemClickListener;

    /** Hands a row's click on to the listener that is set when it happens. */
    public final OnItemClickListener thisOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    };

    public void setData(List<?> mList) {
        this.mList = mList;
        // A full refresh: every visible row is bound again.
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return mList;
    }

    public Object getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    public int getItemIndex(Object object) {
        // Matches by equals through List.indexOf; returns -1 when the item is absent or there is
        // no list.
        return mList == null ? -1 : mList.indexOf(object);
    }

    public void remove(int index) {
        // Only a valid index removes anything; notifyItemRemoved updates just that row and shifts
        // the positions after it.
        if (mList != null && index >= 0 && index < mList.size()) {
            mList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows must come from a subclass; this base version always throws.
        throw new UnsupportedOperationException("a subclass makes the rows");
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A subclass that overrides this without calling it leaves its holders without the relay,
        // so their clicks reach no listener.
        holder.setItemClickListener(thisOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewDataBinding binding;
        public OnItemClickListener itemClickListener;

        public ItemViewHolder(View itemView) {
            this(itemView, true);
        }

        public ItemViewHolder(View itemView, boolean clickable) {
            super(itemView);
            if (clickable) {
                // Only clickable holders register themselves, so the others never report clicks.
                itemView.setOnClickListener(this);
            }
        }

        public ItemViewHolder(ViewDataBinding binding, boolean clickable) {
            this(binding.getRoot(), clickable);
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION when the row is being
                // removed or the data changed before the next layout.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
