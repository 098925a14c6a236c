/*
 * Base RecyclerView adapter over an untyped list. Binding installs a forwarder on each holder that
 * calls the adapter's current listener, and an optional empty view is shown or hidden through an
 * observer the adapter registers on itself. moveItem and removeItem change the list in place, then
 * notify.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Base adapter
 */
public abstract class ItemsAdapter<T extends ItemViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Kept as passed to the constructor or setItems; moveItem and removeItem change this same
     * list, so it must allow them.
     */
    public List<?> items;
    public ItemClickListener listener;
    public View headerView;
    //this handles showing hiding managing the header visibility
    public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        // Only full changes and removals re-check the empty view.
        @Override
        public void onChanged() {
            super.onChanged();
            updateHeaderVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateHeaderVisibility();
        }
    };
    /**
     * Null when built with needListener false; binding then installs no click forwarder.
     */
    public ListenerForwarder forwarder;
    /**
     * Prevents registering observer twice, which RecyclerView's observable rejects with an
     * exception.
     */
    private boolean observerRegistered;

    public ItemsAdapter() {
        this(true);
    }

    public ItemsAdapter(boolean needListener) {
        this(null, needListener);
    }

    public ItemsAdapter(List<?> items) {
        this(items, true);
    }

    public ItemsAdapter(List<?> items, boolean needListener) {
        this.items = items;
        if (needListener)
            this.forwarder = new ListenerForwarder();
    }

    public <K> List<K> getItems() {
        return (List<K>) items;
    }

    public <K> K itemAt(int position) {
        // Null for a null list or a position outside 0..size-1.
        return (K) (items == null || items.size() <= position || position < 0 ? null : items.get(position));
    }

    /**
     * Example: [A,B,C,D] moved 1 to 3 rotates [B,C,D] to [C,D,B], giving [A,C,D,B]; moved 3 to 1
     * gives [A,D,B,C]. Out-of-range positions throw from subList.
     */
    public void moveItem(int position, int newPosition) {
        if (items == null)
            return;

        // Moving shifts the items in between by one place toward the old position.
        if (position < newPosition)
            Collections.rotate(items.subList(position, newPosition + 1), -1);
        else
            Collections.rotate(items.subList(newPosition, position + 1), 1);
        // Notified after the list changes so the list view sees the new order.
        this.notifyItemMoved(position, newPosition);
    }

    public void onBindViewHolder(final T holder, final int position) {
        // Overrides that skip super leave holders without the forwarder.
        if (this.forwarder != null)
            holder.setOnItemClickListener(this.forwarder);
    }

    public void removeItem(int position) {
        if (this.items == null)
            return;

        // Out-of-range positions throw from the list before any notification.
        this.items.remove(position);
        // With an empty view set, this removal event makes the observer re-check it.
        this.notifyItemRemoved(position);
    }

    public void setItems(List<?> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    /**
     * Shows the given view only while the adapter has no items
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        if (view != null) {
            // Set at once, since the observer only reacts to later changes.
            this.headerView.setVisibility(this.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            if (!observerRegistered) {
                this.registerAdapterDataObserver(observer);
                observerRegistered = true;
            }
        } else if (observerRegistered) {
            // Passing null unregisters the observer; the old view keeps its last visibility.
            this.unregisterAdapterDataObserver(observer);
            observerRegistered = false;
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Returns the item click listener of the given adapter
     * */
    public static ItemClickListener listenerOf(ItemsAdapter<?> adapter) {
        return adapter.listener;
    }

    public void updateHeaderVisibility() {
        if (this.headerView != null)
            this.headerView.setVisibility(this.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public class ListenerForwarder implements ItemClickListener {
        @Override
        public void onItemClick(View view, int adapterPosition) {
            // The listener is read at each click, so setOnItemClickListener takes effect without
            // rebinding.
            if (ItemsAdapter.listenerOf(ItemsAdapter.this) != null)
                ItemsAdapter.listenerOf(ItemsAdapter.this).onItemClick(view, adapterPosition);
        }
    }
}
