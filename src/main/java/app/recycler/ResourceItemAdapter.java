package app.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Baed adapter for simple item that base on passed layout id of xml
 * This type of adapter normally relies on direct logic in the holder items, as it only takes
 * items and attaches a listener
 * */
public class ResourceItemAdapter extends ItemsAdapter<ItemViewHolder> {

    public int layoutRes;

    public ResourceItemAdapter(int layoutRes) {
        super();
        this.layoutRes = layoutRes;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        // The view type is ignored; every row is inflated from layoutRes.
        return new ItemViewHolder(LayoutInflater.from(vg.getContext()).inflate(this.layoutRes, vg, false));
    }
}
