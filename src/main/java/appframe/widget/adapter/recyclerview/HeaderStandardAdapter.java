/*
 * Puts header views, held as plain Views or data bindings, ahead of a wrapped StandardAdapter's
 * items. Positions below the header count are headers; later positions are shifted down by that
 * count before they go to the wrapped adapter in getItemIndex, getItem, remove, view creation and
 * binding. Data reads and writes are forwarded to the wrapped adapter, and observers are
 * registered on both adapters. In a grid, headers take a full row.
 */
package appframe.widget.adapter.recyclerview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderStandardAdapter extends StandardAdapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * Holds View or ViewDataBinding objects in display order; onCreateViewHolder casts any entry
     * that is not a View to ViewDataBinding.
     */
    private List<Object> mHeaderViews;
    StandardAdapter standardAdapter;


    public HeaderStandardAdapter(StandardAdapter standardAdapter) {
        this.standardAdapter = standardAdapter;
        mHeaderViews = new ArrayList<>();
    }

    public HeaderStandardAdapter addHeaderView(View headerView) {
        if (headerView != null) {
            mHeaderViews.add(headerView);
            // Each header is appended to the list, so the insert is reported at its last position.
            notifyItemInserted(mHeaderViews.size() - 1);
        }
        return this;
    }

    public HeaderStandardAdapter addHeaderView(ViewDataBinding headerView) {
        if (headerView != null) {
            mHeaderViews.add(headerView);
            notifyItemInserted(mHeaderViews.size() - 1);
        }
        return this;
    }

    @Override
    public int getItemIndex(Object object) {
        int size = standardAdapter.getItemIndex(object);
        // With 2 headers, an object at wrapped index 3 is reported at 5; a negative index from the
        // wrapped adapter gives -1.
        return size >= 0 ? mHeaderViews.size() + size : -1;
    }

    public List<Object> getHeaderViews() {
        return mHeaderViews;
    }

    @Override
    public void setData(List<?> mList) {
        standardAdapter.setData(mList);
        // The whole-set change is reported on this adapter, so headers are rebound too.
        notifyDataSetChanged();
    }

    @Override
    public List<?> getData() {
        return standardAdapter.getData();
    }

    @Override
    public void remove(int index) {
        if (standardAdapter != null) {
            List<?> mList = standardAdapter.getData();
            if (mList != null && index >= 0 && mList.size() > index) {
                mList.remove(index);
                // The removal is reported at the position shifted past the headers.
                notifyItemRemoved(mHeaderViews.size() + index);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives the position and uses
        // it to pick a header or map to a wrapped item.
        return position;
    }

    public int getViewType(int position) {
        return position < mHeaderViews.size() ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemViewHolder holder;
        if (getViewType(type) == TYPE_NORMAL) {
            // With 2 headers, type 4 is wrapped position 2, and the wrapped adapter's own view
            // type at 2 decides the holder.
            holder = standardAdapter.onCreateViewHolder(parent, standardAdapter.getItemViewType(type - mHeaderViews.size()));
        } else {
            // The stored header object itself backs the holder, so each header view is used at its
            // one position only.
            Object obj = mHeaderViews.get(type);
            if (obj instanceof View) {
                holder = new ItemViewHolder((View) obj, false);
            } else {
                holder = new ItemViewHolder((ViewDataBinding) obj, false);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The base bind runs for every position, but only items are bound by the wrapped adapter
        // at the shifted position and given thisOnItemClickListener.
        super.onBindViewHolder(holder, position);
        if (getViewType(position) == TYPE_NORMAL) {
            standardAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            holder.setItemClickListener(thisOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The count is items plus headers, e.g. 10 items and 2 headers give 12 positions.
        return standardAdapter.getItemCount() + mHeaderViews.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 headers, position 2 is the wrapped adapter's item 0.
        return standardAdapter.getItem(position - mHeaderViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With spanCount 3, a header fills all 3 columns while each item takes 1.
                    return getViewType(position) != TYPE_NORMAL ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (standardAdapter != null) {
            standardAdapter.unregisterAdapterDataObserver(observer);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer is also added to the wrapped adapter, so change events it sends reach the
        // same observer.
        super.registerAdapterDataObserver(observer);
        if (standardAdapter != null) {
            standardAdapter.registerAdapterDataObserver(observer);
        }
    }
}
