/*
 * Puts header rows ahead of an ItemsAdapter's rows in one RecyclerView adapter, shifting every
 * inner position by the header count. The observer relays the inner adapter's change events with
 * that shift, so inner code keeps notifying in its own positions. Headers get view types of -1000
 * and below, and creating a holder for such a type hands back the stored header holder rather than
 * inflating one. On a grid, headers span the whole row.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that wraps an items adapter and shows header views before its items
 * */
public class HeaderFooterAdapter<T extends ItemViewHolder> extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Current headers in display order; their count is the offset between outer and inner
     * positions.
     */
    public List<ItemViewHolder> headers;
    /**
     * Every header holder shown so far, in the order first shown: a holder's view type is its
     * place here, so a holder the list recycles after setHeaders comes back only as itself.
     */
    public List<ItemViewHolder> headerTypes;
    public ItemsAdapter<T> innerAdapter;
    /**
     * Example: with 2 headers, an inner insert at 0 is relayed as an insert at 2.
     */
    public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + HeaderFooterAdapter.this.headers.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + HeaderFooterAdapter.this.headers.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + HeaderFooterAdapter.this.headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Both ends are shifted by the header count, e.g. inner 0 to 4 becomes 2 to 6 with 2
            // headers.
            HeaderFooterAdapter.this.notifyItemMoved(fromPosition + HeaderFooterAdapter.this.headers.size(), toPosition + HeaderFooterAdapter.this.headers.size());
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + HeaderFooterAdapter.this.headers.size(), itemCount);
        }
    };


    public HeaderFooterAdapter(ItemsAdapter<T> adapter) {
        this.headers = new ArrayList<>();
        this.headerTypes = new ArrayList<>();
        this.innerAdapter = adapter;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (this.innerAdapter != null)
            this.innerAdapter.registerAdapterDataObserver(this.observer);

        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (this.innerAdapter != null)
            this.innerAdapter.unregisterAdapterDataObserver(this.observer);
    }

    /**
     * Wraps the view in a holder with item clicks off, so taps on it reach no ItemClickListener.
     */
    public HeaderFooterAdapter addHeaderView(View view) {
        if (view == null)
            return this;

        if (this.headers.add(new ItemViewHolder(view, false)))
            this.notifyItemInserted(this.headers.size() - 1);

        return this;
    }

    public HeaderFooterAdapter addHeader(ItemViewHolder holder) {
        if (holder == null)
            return this;

        if (this.headers.add(holder))
            this.notifyItemInserted(this.headers.size() - 1);

        return this;
    }

    public <K> List<K> getItems() {
        return this.innerAdapter.getItems();
    }

    public List<ItemViewHolder> getHeaders() {
        return headers;
    }

    public ItemsAdapter<T> getInnerAdapter() {
        return this.innerAdapter;
    }

    /**
     * Gets the item at the given adapter position, skipping the headers
     * */
    public <K> K getItemAt(int position) {
        // Example: with 2 headers, position 3 maps to inner item 1; header positions map below 0
        // and yield null. ItemViewHolder click positions count the headers, so they can be passed
        // straight here.
        return this.innerAdapter.itemAt(position - this.headers.size());
    }

    /**
     * Checks if the position is placed int the header
     * */
    public boolean isHeaderPosition(int position) {
        return position < this.headers.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Header holders are never rebound; their views show whatever the caller put in them.
        if (this.isHeaderPosition(position))
            return;

        // Holders at non-header positions are created by innerAdapter below, which is what the
        // cast to T relies on.
        this.innerAdapter.onBindViewHolder((T) holder, position - this.headers.size());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        // The stored header holder itself is returned, so its view is not inflated again.
        if (this.isHeaderType(type))
            return this.headerTypes.get(headerIndexOf(type));

        return this.innerAdapter.onCreateViewHolder(vg, type);
    }

    public void setItems(List<?> list) {
        this.innerAdapter.setItems(list);
    }
    /**
     * Sets some headers to represent header view items
     * @param headers the holders
     * */
    public HeaderFooterAdapter setHeaders(ItemViewHolder[] headers) {
        this.headers.clear();

        // A null or empty array, or null entries, just leave fewer headers.
        if (headers != null && headers.length > 0) {
            for (ItemViewHolder header : headers) {
                if (header != null)
                    this.headers.add(header);
            }
        }

        // A full change is signalled because every item position moves when the header count
        // changes.
        this.notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.innerAdapter.setOnItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return this.innerAdapter.getItemCount() + this.headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.isHeaderPosition(position))
            return this.headerTypeOf(position);

        // Inner view types pass through unchanged, so the inner adapter must keep them above -1000
        // or isHeaderType would claim them.
        return this.innerAdapter.getItemViewType(position - this.headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView r) {
        super.onAttachedToRecyclerView(r);

        RecyclerView.LayoutManager layoutManager = r.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header takes all spans, so it fills a row; every other row takes one span.
                    return HeaderFooterAdapter.this.isHeaderPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

        // The inner adapter is attached after the span lookup is set, so its own
        // onAttachedToRecyclerView can replace it.
        if (this.innerAdapter != null)
            this.innerAdapter.onAttachedToRecyclerView(r);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView r) {
        if (this.innerAdapter != null)
            this.innerAdapter.onDetachedFromRecyclerView(r);

        super.onDetachedFromRecyclerView(r);
    }

    public boolean isHeaderType(int type) {
        return type <= -1000;
    }

    public int headerIndexOf(int typeCode) {
        // Inverse of headerTypeOf: type -1002 gives index 2 of headerTypes.
        return -(1000 + typeCode);
    }

    public int headerTypeOf(int headerIndex) {
        // The third holder ever shown has type -1002, wherever setHeaders puts it.
        ItemViewHolder header = this.headers.get(headerIndex);
        // Example: with headers [A, B] and no types yet, if position 1 is queried first B gets
        // -1000 and A later gets -1001; types follow first query, not position.
        if (!this.headerTypes.contains(header))
            this.headerTypes.add(header);
        return -1000 - this.headerTypes.indexOf(header);
    }
}
