/*
 * Extends a data-binding BaseObservable with callback registries kept per field id, so a callback
 * can follow a single property. notifyPropertyChanged informs the base listeners, then only that
 * field's registry, while notifyChange informs the base listeners and then every field registry
 * with id 0. The nested OnPropertyChangedUICallback makes a callback run on the main thread
 * whichever thread raised the change.
 */
package com.brivivio.mo2o.core_base.helper;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class MyObservable extends BaseObservable {

    /**
     * Maps a field id to its registry; transient keeps it out of Java serialization.
     */
    private transient SparseArray<PropertyChangeRegistry> sparseArray = new SparseArray<PropertyChangeRegistry>();

    public synchronized void addOnPropertyChangedCallback(int fieldId, Observable.OnPropertyChangedCallback callback) {
        // The registry for a field is created lazily when its first callback is added.
        PropertyChangeRegistry propertyChangeRegistry = sparseArray.get(fieldId);
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
            sparseArray.put(fieldId, propertyChangeRegistry);
        }
        propertyChangeRegistry.add(callback);
    }

    public synchronized void removeOnPropertyChangedCallback(int fieldId) {
        // Drops every callback registered for that field at once.
        sparseArray.remove(fieldId);
    }

    public synchronized void removeOnPropertyChangedCallback(int fieldId, Observable.OnPropertyChangedCallback callback) {
        PropertyChangeRegistry propertyChangeRegistry = sparseArray.get(fieldId);
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
            // An emptied registry is removed so notifyChange no longer visits that field.
            if (propertyChangeRegistry.isEmpty()) {
                sparseArray.remove(fieldId);
            }
        }
    }

    @Override
    public synchronized void notifyChange() {
        super.notifyChange();
        // Iterates a clone so callbacks that add or remove registrations while being notified do
        // not disturb the loop.
        SparseArray<PropertyChangeRegistry> snapshot = sparseArray.clone();
        int n = snapshot.size();
        for (int i = 0; i < n; i++) {
            PropertyChangeRegistry propertyChangeRegistry = snapshot.valueAt(i);
            if (propertyChangeRegistry != null) {
                // Field id 0 is the data-binding convention for "all properties changed".
                propertyChangeRegistry.notifyChange(this, 0);
            }
        }
    }

    @Override
    public void notifyPropertyChanged(int fieldId) {
        super.notifyPropertyChanged(fieldId);
        PropertyChangeRegistry propertyChangeRegistry = sparseArray.get(fieldId);
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.notifyChange(this, fieldId);
        }
    }

    public static abstract class OnPropertyChangedUICallback extends OnPropertyChangedCallback {

        @Override
        public void onPropertyChanged(final Observable observable, final int fieldId) {
            // On the main thread the callback runs at once; on any other thread it is posted to
            // the main looper and runs later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                onPropertyChangedUI(observable, fieldId);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPropertyChangedUI(observable, fieldId);
                    }
                });
            }
        }

        public abstract void onPropertyChangedUI(Observable observable, int fieldId);
    }
}
