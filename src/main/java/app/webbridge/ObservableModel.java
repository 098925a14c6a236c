/*
 * Extends BaseObservable with per-field callback registries, kept in a SparseArray keyed by field
 * id alongside the base class's own callback list. notifyPropertyChanged reaches only the registry
 * for that id, while notifyChange reaches every registry with field id 0. PropertyChangedCallback
 * moves delivery onto the main thread.
 */
package app.webbridge;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public class ObservableModel extends BaseObservable
{
    /**
     * Transient, so serializers skip it. It is created in the constructor, before any callback can
     * be added.
     */
    public transient SparseArray<PropertyChangeRegistry> sparseArray;

    public synchronized void addOnPropertyChangedCallback(int fieldId, Observable.OnPropertyChangedCallback callback)
    {
        PropertyChangeRegistry registry = sparseArray.get(fieldId);
        // A registry is created lazily, on the first callback added for a field id.
        if (registry == null)
        {
            registry = new PropertyChangeRegistry();
            sparseArray.put(fieldId, registry);
        }
        registry.add(callback);
    }

    public ObservableModel()
    {
        sparseArray = new SparseArray<>();
    }

    @Override
    public synchronized void notifyChange()
    {
        super.notifyChange();
        // Iterates over a clone, so callbacks that add or remove registrations during notification
        // do not shift the indexes being walked.
        SparseArray<PropertyChangeRegistry> snapshot = sparseArray.clone();
        int count = snapshot.size();
        PropertyChangeRegistry i = null;
        for (int index = 0; index < count; index++)
        {
            i = snapshot.valueAt(index);
            if (i != null)
            {
                // Field id 0 tells listeners that every property may have changed.
                i.notifyChange(this, 0);
            }
        }
    }

    @Override
    public void notifyPropertyChanged(int fieldId)
    {
        super.notifyPropertyChanged(fieldId);
        PropertyChangeRegistry registry = sparseArray.get(fieldId);
        if (registry != null)
        {
            registry.notifyChange(this, fieldId);
        }
    }

    public synchronized void removeOnPropertyChangedCallback(int fieldId)
    {
        // Drops every callback registered for the field at once.
        sparseArray.remove(fieldId);
    }

    public synchronized void removeOnPropertyChangedCallback(int fieldId, Observable.OnPropertyChangedCallback callback)
    {
        PropertyChangeRegistry registry = sparseArray.get(fieldId);
        if (registry != null)
        {
            registry.remove(callback);
            // Empty registries are removed so that notifyChange does not visit them.
            if (registry.isEmpty())
            {
                sparseArray.remove(fieldId);
            }
        }
    }

    public static abstract class PropertyChangedCallback extends Observable.OnPropertyChangedCallback
    {

        @Override
        public void onPropertyChanged(final Observable sender, final int fieldId)
        {
            // On the main thread, delivery is synchronous. From any other thread it is posted, so
            // it happens later, after the caller has returned.
            if (Looper.getMainLooper() == Looper.myLooper())
            {
                onChangedOnMain(sender, fieldId);
            }
            else
            {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onChangedOnMain(sender, fieldId);
                    }
                });
            }
        }

        public abstract void onChangedOnMain(Observable sender, int fieldId);
    }
}
