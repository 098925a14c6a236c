package app.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Baed adapter for simple item that base on passed layout id of xml
 * This type of adapter normally relies on direct logic in the holder items, as it only takes
 * items and attaches a listener
 * */
public class BindingItemAdapter<T extends ViewDataBinding> extends ItemsAdapter<BindingViewHolder> {

    public int layoutRes;

    public BindingItemAdapter(int layoutRes) {
        super();
        this.layoutRes = layoutRes;
    }

    @Override
    public final BindingViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        // The row is inflated unattached so the list can add it itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(vg.getContext()), layoutRes, vg, false);
        return new BindingViewHolder(dataBinding);
    }

}
