/*
 * Base adapter for the scroll boxes: it holds the item list and the host a box assigns through
 * setHost, and setItems notifies observers, which in the boxes rebuilds every item view.
 */
package app.scroller;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BoxAdapter<T extends BoxHost, K> extends BaseAdapter {
	public T host;

	public List<? extends K> items;

	public T getHost() {
		return host;
	}

	public void setItems(List<? extends K> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setHost(T host) {
		this.host = host;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public K getItem(int position) {
		// A null or empty list gives null; otherwise List.get throws for an out-of-range position.
		return this.items == null || this.items.isEmpty() ? null
				: this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
