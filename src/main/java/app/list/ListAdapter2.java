/*
 * Backs an AdapterView adapter with an untyped list, counting and fetching items from it and
 * handing row views to an optional renderer.
 */
package app.list;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ListAdapter2 extends BaseAdapter {

    public interface ItemRenderer {
        View render(int position, View v, ViewGroup vg, List<?> items);
    }

    public List<?> items;
    public ItemRenderer renderer;

    public ListAdapter2(List<?> items) {
        this.items = items;
    }

    public ListAdapter2() {}

    public <K> List<K> getItems() {
        // Unchecked cast: a wrong K only fails when the caller uses an element.
        return (List<K>) items;
    }

    public <K> K itemAt(int position) {
        // Null for a null list or any position outside 0..size-1.
        return items == null || items.size() <= position || position < 0 ? null : (K) items.get(position);
    }

    public void setItems(List<?> items) {
        this.items = items;
        // Notifying makes the list re-read getCount and rebuild its rows.
        notifyDataSetChanged();
    }

    public void setRenderer(ItemRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null || items.size() <= position || position < 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {
        if (this.renderer != null)
            return this.renderer.render(position, view, vg, this.items);

        // Without a renderer each row is a blank View, so getView never returns null.
        return new View(vg.getContext());
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // The framework's observable throws on a null observer, so null is ignored here.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }
}
