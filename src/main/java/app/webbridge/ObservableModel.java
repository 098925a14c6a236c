package app.webbridge;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import d.j.h_2;
import d.j.i_2;

public class ObservableModel extends d.j.a
{
    public transient SparseArray<i_2> sparseArray;

    public synchronized void addOnPropertyChangedCallback(int fieldId, h_2.a callback)
    {
        i_2 registry = sparseArray.get(fieldId);
        if (registry == null)
        {
            registry = new i_2();
            sparseArray.put(fieldId, registry);
        }
        registry.a(callback);
    }

    public ObservableModel()
    {
        sparseArray = new SparseArray<>();
    }

    @Override
    public synchronized void notifyChange()
    {
        super.notifyChange();
        int count = sparseArray.size();
        i_2 i = null;
        for (int index = 0; index < count; index++)
        {
            i = sparseArray.valueAt(index);
            if (i != null)
            {
                i.m(this, 0);
            }
        }
    }

    @Override
    public void notifyPropertyChanged(int fieldId)
    {
        super.notifyPropertyChanged(fieldId);
        i_2 registry = sparseArray.get(fieldId);
        if (registry != null)
        {
            registry.m(this, fieldId);
        }
    }

    public synchronized void removeOnPropertyChangedCallback(int fieldId)
    {
        sparseArray.remove(fieldId);
    }

    public synchronized void removeOnPropertyChangedCallback(int fieldId, h_2.a callback)
    {
        i_2 registry = sparseArray.get(fieldId);
        if (registry != null)
        {
            registry.j(callback);
            if (registry.c())
            {
                sparseArray.remove(fieldId);
            }
        }
    }

    public static abstract class PropertyChangedCallback extends h_2.a
    {

        @Override
        public void d(final h_2 sender, final int fieldId)
        {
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

        public abstract void onChangedOnMain(h_2 sender, int fieldId);
    }
}
