package ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter over a list: one page an item; subclasses make the pages (instantiateItem).
 */
public abstract class ListPagerAdapter<T> extends PagerAdapter {

    public List<? extends T> items;

    public ListPagerAdapter<T> setItems(List<? extends T> items) {
        // The list is kept, not copied; edits to it need another notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    public List<? extends T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Returns null for a null list or a position out of range.
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /** Removes the page view of a page that has gone out of reach. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            // Only view pages are removed, so instantiateItem must add and return the page view
            // itself, as isViewFromObject compares identity.
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
