package widget.pager.base.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter over a data list: one page an item; subclasses make each page's fragment
 * (getItem) and title from getDataItem.
 */
public abstract class DataFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    public List<? extends T> data;

    public DataFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<? extends T> data) {
        this.data = data;
        // Updates the page count; the list is held, not copied.
        notifyDataSetChanged();
    }

    public List<? extends T> getData() {
        return data;
    }

    /** The item of a page, null when out of range. */
    public T getDataItem(int position) {
        // Returns null for a null list too.
        return data == null || position < 0 || position >= data.size() ? null : data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }
}
