/*
 * Serves a list to an AdapterView. The count and items come from mList, and getView hands row
 * creation to an OnCreateViewListener, which receives the whole list. A null list counts as empty.
 */
package appframe.widget.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of any items: rows come from a subclass's getView or from an
 * OnCreateViewListener.
 */
public class StandardAdapter extends BaseAdapter {

    public List<?> mList;
    public OnCreateViewListener onCreateViewListener;

    public StandardAdapter() {
    }

    public StandardAdapter(List<?> mList) {
        this.mList = mList;
    }

    public void setData(List<?> mList) {
        this.mList = mList;
        // Tells the attached views to ask again for the count and the rows.
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return mList;
    }

    public void setOnCreateViewListener(OnCreateViewListener onCreateViewListener) {
        this.onCreateViewListener = onCreateViewListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Without a list, or for a position out of range, returns null rather than throwing.
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow places in the list, not items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a listener the recycled view is returned as it is, which may be null.
        return onCreateViewListener == null ? convertView
                : onCreateViewListener.CreateView(position, convertView, parent, mList);
    }

    public interface OnCreateViewListener {
        View CreateView(int position, View convertView, ViewGroup parent, List<?> mList);
    }
}
