package app.core.ui.common.widget.layout.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;

/**
 * Adapter that supplies the child items of an {@link AutoLayoutView}.
 */
public abstract class LayoutAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Add a DataSetObserver for this adapter. The observer is notified
     * when {@link #notifyDataChanged()} is called.
     *
     * @param observer the observer to register
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws for a null observer and for one already registered.
        observable.registerObserver(observer);
    }

    /**
     * Notifies all registered observers that the data has changed.
     */
    public void notifyDataChanged() {
        // Each registered observer's onChanged runs synchronously on the calling thread.
        observable.notifyChanged();
    }

    /**
     * @return the number of items this adapter contains.
     */
    public abstract int getCount();

    /**
     * Creates the item for the given position.
     *
     * @param index       the requested item's position.
     * @param parent      the parent layout that will eventually contain the view
     * @return an item representing the data at the specified position
     */
    public abstract AutoLayoutView.ChildItem createView(int index, ViewGroup parent);

}
