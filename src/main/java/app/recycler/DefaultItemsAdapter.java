package app.recycler;

import java.util.List;

/**
 * Items adapter that uses plain {@link ItemViewHolder}s
 * */
public abstract class DefaultItemsAdapter extends ItemsAdapter<ItemViewHolder> {

    public DefaultItemsAdapter() {
        super();
    }

    public DefaultItemsAdapter(List<?> items) {
        super(items);
    }
}
